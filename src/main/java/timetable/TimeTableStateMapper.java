/*
 * Selects the DetailState out of each AppEvent for TimeTableStateSelector; a null event fails the
 * parameter check before getDetailsState runs.
 */
package timetable;

import app.appstate.AppEvent;

import state.DetailState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TimeTableStateMapper extends Lambda<DetailState> implements Function1<AppEvent, DetailState> {
    public static final TimeTableStateMapper INSTANCE = new TimeTableStateMapper();

    TimeTableStateMapper() {
        super(1);
    }

    @Override
    public final DetailState invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDetailsState();
    }
}
