package app.events4;

import store.Action;
import timetable.TimeTableWebInfo;

import yg.t_2;

/**
 * Title, type and TimeTableWebInfo for a timetable web view. All three go through t_2.f under
 * their own names and are stored as passed.
 */
public final class TimeTableWebViewData implements Action {

    private final String title;

    private final String type;

    private final TimeTableWebInfo timeTableWebViewData;

    public TimeTableWebViewData(String title, String type, TimeTableWebInfo timeTableWebViewData) {
        t_2.f(title, "title");
        t_2.f(type, "type");
        t_2.f(timeTableWebViewData, "timeTableWebViewData");
        this.title = title;
        this.type = type;
        this.timeTableWebViewData = timeTableWebViewData;
    }

    public final TimeTableWebInfo getTimeTableWebViewData() {
        return timeTableWebViewData;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }
}
