/*
 * Probes a fixed table of library marker classes on the given class loader and reports, in table
 * order, whether each one loads.
 */
package app.collector;

import java.util.LinkedHashMap;
import java.util.Map;

/** Which libraries the host app carries, found by class name on its class loader. */
public final class DependencyScanner {
    private static final String[][] LIBRARIES = {
            {"compose", "androidx.compose.ui.platform.AndroidComposeView"},
            {"material", "com.google.android.material.button.MaterialButton"},
            {"okhttp", "okhttp3.OkHttpClient"},
            {"volley", "com.android.volley.RequestQueue"},
            {"glide", "com.bumptech.glide.Glide"},
            {"webkit", "androidx.webkit.WebViewCompat"},
    };
    private final ClassLoader classLoader;

    public DependencyScanner(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public Map<String, Boolean> scan() {
        // LinkedHashMap keeps the table's order; the result always has one entry per row.
        Map<String, Boolean> found = new LinkedHashMap<>();
        for (String[] library : LIBRARIES) {
            boolean present;
            try {
                // Passing false for initialize means the probe runs no static initializer; a class
                // that exists but fails to link counts as absent.
                Class.forName(library[1], false, classLoader);
                present = true;
            } catch (ClassNotFoundException | LinkageError e) {
                present = false;
            }
            found.put(library[0], present);
        }
        return found;
    }
}
