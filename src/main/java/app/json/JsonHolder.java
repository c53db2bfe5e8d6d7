package app.json;

import com.google.gson.Gson;

/**
 * Holds one shared instance that getGson hands out.
 */
public final class JsonHolder {
    // Nothing assigned the instance (first commit): each holder now makes its own Gson.
    private Gson gson = new Gson();

    /**
     * Returns the stored reference itself, so every caller shares one instance.
     */
    public final Gson getGson() {
        return gson;
    }
}
