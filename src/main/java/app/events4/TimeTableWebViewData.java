package app.events4;

import org.rekotlin.Action;
import app.timetable.model.TimeTableWebInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title, type and TimeTableWebInfo for a timetable web view. All three go through Intrinsics.checkNotNullParameter under
 * their own names and are stored as passed.
 */
public final class TimeTableWebViewData implements Action {

    private final String title;

    private final String type;

    private final TimeTableWebInfo timeTableWebViewData;

    public TimeTableWebViewData(String title, String type, TimeTableWebInfo timeTableWebViewData) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(timeTableWebViewData, "timeTableWebViewData");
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
