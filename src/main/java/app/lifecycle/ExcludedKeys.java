package app.lifecycle;

import java.util.Set;

/** Attribute keys left out of telemetry reports. */
public final class ExcludedKeys {
    private ExcludedKeys() {
    }

    public static void add(Set<String> keys, String key) {
        keys.add(key);
    }

    public static void remove(Set<String> keys, String key) {
        keys.remove(key);
    }
}
