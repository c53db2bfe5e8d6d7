package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory values the telemetry parts share for one process, by key. */
public final class Store {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
