/*
 * Immutable action pairing a raw JSON string with a boolean flag; the JSON is held as text and is
 * not parsed in this class.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Carries JSON data and a flag
 */
public final class JsonDataEvent implements Action {
    private final String jsonData;

    private final boolean enabled;

    public JsonDataEvent(String jsonData, boolean enabled) {
        this.jsonData = jsonData;
        this.enabled = enabled;
    }

    public final String getJsonData() {
        return jsonData;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
