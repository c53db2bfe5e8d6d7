/*
 * Picks the FilterState out of an AppEvent app state; ListSelector passes this singleton to
 * select, so notification list subscribers receive only that part of the state.
 */
package app.notification;

import app.appstate.AppEvent;
import app.state.FilterState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class StateSelector extends Lambda<FilterState> implements Function1<AppEvent, FilterState> {
    public static final StateSelector instance = new StateSelector();

    StateSelector() {
        super(1);
    }

    @Override
    @NotNull
    public final FilterState invoke(@NotNull AppEvent appState) {
        Intrinsics.checkNotNullParameter(appState, "appState");
        return appState.getFilterState();
    }
}
