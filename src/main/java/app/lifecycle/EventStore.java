package app.lifecycle;

import app.log.AppLog;

import com.solraren.android.internal.core.telemetry.event.CustomEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Custom telemetry events by name (the last value of each), kept until a report takes them. */
public final class EventStore {
    public final Map<String, CustomEvent> events = Collections.synchronizedMap(new LinkedHashMap<>());
    public final AppLog logger = new AppLog("EventStore");
}
