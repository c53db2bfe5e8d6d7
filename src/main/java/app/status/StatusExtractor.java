/*
 * Provides one shared one-argument function that picks the toggle state out of an app event, so a
 * store subscription can narrow down to that part.
 */
package app.status;

import app.appstate.AppEvent;
import app.states.ToggleState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatusExtractor extends Lambda<ToggleState> implements Function1<AppEvent, ToggleState> {
    public static final StatusExtractor INSTANCE = new StatusExtractor();

    StatusExtractor() {
        super(1);
    }

    @Override
    public final ToggleState invoke(AppEvent appEvent) {
        // Throws on a null event, then returns the event's toggle state as is.
        Intrinsics.checkNotNullParameter(appEvent, "it");
        return appEvent.getToggleState();
    }
}
