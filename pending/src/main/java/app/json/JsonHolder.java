package app.json;

import com.google.gson.f_2;

/**
 * Holds one shared instance that getGson hands out.
 */
public final class JsonHolder {
    private f_2 gson;

    /**
     * Returns the stored reference itself, so every caller shares one instance.
     */
    public final f_2 getGson() {
        return gson;
    }
}
