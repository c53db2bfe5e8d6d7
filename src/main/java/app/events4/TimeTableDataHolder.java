/*
 * Action wrapping one SearchDetailState for timetable data. The constructor rejects null, so
 * getTimeTableData always returns the same object that was passed in.
 */
package app.events4;

import org.rekotlin.Action;
import app.timetable.model.SearchDetailState;

import kotlin.jvm.internal.Intrinsics;

public final class TimeTableDataHolder implements Action {

    private final SearchDetailState timeTableData;

    public TimeTableDataHolder(SearchDetailState searchDetailState) {
        Intrinsics.checkNotNullParameter(searchDetailState, "timeTableData");
        this.timeTableData = searchDetailState;
    }

    public final SearchDetailState getTimeTableData() {
        return timeTableData;
    }
}
