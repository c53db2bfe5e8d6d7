/*
 * Action carrying an analytics event key and an untyped payload. Both are null-checked before
 * either field is set, so a missing key or payload fails at construction, and readers must cast
 * the Object payload themselves.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventData implements Action {

    private final String eventKey;

    private final Object eventData;

    public AnalyticsEventData(String eventKey, Object eventData) {
        Intrinsics.checkNotNullParameter(eventKey, "eventKey");
        Intrinsics.checkNotNullParameter(eventData, "eventData");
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
