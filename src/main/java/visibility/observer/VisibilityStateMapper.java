/*
 * Shapes an app-event subscription into one that delivers only visibility states.
 */
package visibility.observer;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import app.states.VisibilityState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VisibilityStateMapper extends Lambda<Subscription<VisibilityState>> implements Function1<Subscription<AppEvent>, Subscription<VisibilityState>> {
    public static final VisibilityStateMapper INSTANCE = new VisibilityStateMapper();

    VisibilityStateMapper() {
        super(1);
    }

    @Override
    public final Subscription<VisibilityState> invoke(Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Selecting first and then skipping repeats means that app events leaving visibility
        // unchanged never reach the subscriber.
        return it.select(VisibilityStateSelector.INSTANCE).skipRepeats(VisibilityStateEquals.INSTANCE);
    }
}
