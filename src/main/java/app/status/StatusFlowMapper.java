/*
 * Turns a subscription over the whole app event into one over its toggle state that fires only
 * when that state changes.
 */
package app.status;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;
import app.states.ToggleState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatusFlowMapper extends Lambda<Subscription<ToggleState>> implements Function1<Subscription<AppEvent>, Subscription<ToggleState>> {
    public static final StatusFlowMapper INSTANCE = new StatusFlowMapper();

    StatusFlowMapper() {
        super(1);
    }

    @Override
    public final Subscription<ToggleState> invoke(Subscription<AppEvent> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        // select maps each event through StatusExtractor, and skipRepeats then drops any value
        // StatusEquality finds equal to the previous one. For example, active, active, inactive
        // reaches subscribers as active, inactive.
        return subscription.select(StatusExtractor.INSTANCE).skipRepeats(StatusEquality.INSTANCE);
    }
}
