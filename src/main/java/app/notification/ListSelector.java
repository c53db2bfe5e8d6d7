/*
 * Turns a subscription on the whole app state into one on its FilterState by passing StateSelector
 * to select; NotificationListObserver.subscribe hands this singleton to the EventBus.
 */
package app.notification;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;
import app.state.FilterState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Narrows the app state subscription to the notification list state.
final class ListSelector extends Lambda<Subscription<FilterState>> implements Function1<Subscription<AppEvent>, Subscription<FilterState>> {
    public static final ListSelector instance = new ListSelector();

    ListSelector() {
        // Arity 1 for the Kotlin Lambda base, matching the single subscription argument.
        super(1);
    }

    @Override
    @NotNull
    public final Subscription<FilterState> invoke(@NotNull Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(StateSelector.instance);
    }
}
