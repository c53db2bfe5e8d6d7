package app.webview;

import app.screen.ScreenTracker;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Filter for screen view events.
 */
public final class ScreenViewEventFilter {
    public static final List<Integer> EVENT_IDS_TO_TRACK = CollectionsKt.listOf(new Integer[]{
            25,
            26,
            21,
            SessionRecordingV1.Event.EventCase.CUSTOM_ERROR.getNumber(),
            SessionRecordingV1.Event.EventCase.JS_ERROR.getNumber(),
            SessionRecordingV1.Event.EventCase.NETWORK_REQUEST_METRIC.getNumber(),
    });
    public final ScreenTracker screenViewTracker;
    /**
     * Counts per event id for the current screen only.
     */
    public final LinkedHashMap<Integer, Integer> eventCounts;

    public ScreenViewEventFilter(ScreenTracker screenViewTracker) {
        this.screenViewTracker = screenViewTracker;
        this.eventCounts = new LinkedHashMap<>();
    }

    /**
     * Returns true when the event is of a limited type and its count on the current screen
     * has reached 20. The counts are reset whenever the screen changes.
     */
    public final boolean isTrackedEvent(int eventId) {
        // Untracked types return false before the screen check, so they never clear the counts or
        // store the screen number.
        if (!EVENT_IDS_TO_TRACK.contains(eventId)) {
            return false;
        }

        if (screenViewTracker.hasScreenChanged()) {
            eventCounts.clear();
            screenViewTracker.rememberScreenNumber();
        }

        // An id with no stored count is not limited; the limit applies at 20 or more.
        Integer eventCount = eventCounts.get(eventId);
        return eventCount != null && eventCount.intValue() >= 20;
    }
}
