/*
 * Null-aware equality used by TimeTableStateSelector to skip repeated DetailState values: two
 * nulls are equal, a null and a non-null are not, otherwise DetailState.equals decides.
 */
package timetable;

import state.DetailState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class TimeTableStateEquality extends Lambda<Boolean> implements Function2<DetailState, DetailState, Boolean> {
    public static final TimeTableStateEquality INSTANCE = new TimeTableStateEquality();

    TimeTableStateEquality() {
        super(2);
    }

    @Override
    public final Boolean invoke(DetailState detailState, DetailState detailState2) {
        return Boolean.valueOf(detailState == null ? detailState2 == null : detailState.equals(detailState2));
    }
}
