package app.events4;

import store.Action;

import yg.t_2;

/**
 * An event key plus a payload typed Object, so any payload fits and readers must cast eventData
 * themselves.
 */
public final class AnalyticsEventData implements Action {

    private final String eventKey;

    private final Object eventData;

    public AnalyticsEventData(String eventKey, Object eventData) {
        t_2.f(eventKey, "eventKey");
        t_2.f(eventData, "eventData");
        this.eventKey = eventKey;
        this.eventData = eventData;
    }

    public final Object getEventData() {
        return eventData;
    }

    public final String getEventKey() {
        return eventKey;
    }
}
