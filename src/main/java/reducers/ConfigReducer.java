package reducers;

import app.events4.TimeTableWebViewData;
import app.timetable3.TimeTableWebViewKt;
import org.rekotlin.Action;
import states.WebState;

public final class ConfigReducer {
    /**
     * The timetable's web view request (TimeTableWebViewData) becomes the web view to open. Like
     * the other single-purpose reducers, any other action yields null, so it is delivered once.
     */
    public static WebState reduce(Action action, WebState webState) {
        if (action instanceof TimeTableWebViewData) {
            TimeTableWebViewData data = (TimeTableWebViewData) action;
            return new WebState(TimeTableWebViewKt.createWebViewData(data.getTitle(), data.getType(), data.getTimeTableWebViewData()));
        }
        return null;
    }
}
