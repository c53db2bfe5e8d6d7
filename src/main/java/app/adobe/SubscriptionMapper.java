/*
 * Turns the app-state subscription into a stream of each `AppEvent`'s flag state, passing a value
 * on only when it differs from the previous one.
 */
package app.adobe;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import app.states.Event2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubscriptionMapper extends Lambda<Subscription<Event2>> implements Function1<Subscription<AppEvent>, Subscription<Event2>> {

    public static final SubscriptionMapper INSTANCE = new SubscriptionMapper();

    SubscriptionMapper() {
        super(1);
    }

    @Override
    public final Subscription<Event2> invoke(Subscription<AppEvent> subscription) {
        // `skipRepeats` keeps a repeated consent value from reaching `newState` again.
        return subscription.select(ValueExtractor.INSTANCE).skipRepeats();
    }
}
