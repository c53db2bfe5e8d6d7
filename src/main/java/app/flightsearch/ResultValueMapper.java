/*
 * Picks the toggle state out of an app event. DistinctValueMapper uses it as the selector that
 * narrows an AppEvent subscription to ToggleState values.
 */
package app.flightsearch;

import app.appstate.AppEvent;

import app.states.ToggleState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ResultValueMapper extends Lambda<ToggleState> implements Function1<AppEvent, ToggleState> {

    public static final ResultValueMapper INSTANCE = new ResultValueMapper();

    ResultValueMapper() {
        super(1);
    }

    @Override
    public final ToggleState invoke(AppEvent it) {
        return it.getToggleState();
    }
}
