package app.events4;

import store.Action;
import timetable.SearchDetailState;

import yg.t_2;

/**
 * Wraps one SearchDetailState, stored as passed in and returned through getTimeTableData.
 */
public final class TimeTableDataHolder implements Action {

    private final SearchDetailState timeTableData;

    public TimeTableDataHolder(SearchDetailState searchDetailState) {
        t_2.f(searchDetailState, "timeTableData");
        this.timeTableData = searchDetailState;
    }

    public final SearchDetailState getTimeTableData() {
        return timeTableData;
    }
}
