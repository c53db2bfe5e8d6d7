/*
 * Builds the store subscription TimeTablePresenter uses. It maps each AppEvent to its DetailState
 * with TimeTableStateMapper, then drops values that TimeTableStateEquality finds equal to the
 * previous one, so the presenter's newState sees changes only.
 */
package timetable;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import state.DetailState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TimeTableStateSelector extends Lambda<Subscription<DetailState>> implements Function1<Subscription<AppEvent>, Subscription<DetailState>> {
    public static final TimeTableStateSelector INSTANCE = new TimeTableStateSelector();

    TimeTableStateSelector() {
        super(1);
    }

    @Override
    public final Subscription<DetailState> invoke(Subscription<AppEvent> appEventStream) {
        Intrinsics.checkNotNullParameter(appEventStream, "it");
        return appEventStream.select(TimeTableStateMapper.INSTANCE).skipRepeats(TimeTableStateEquality.INSTANCE);
    }
}
