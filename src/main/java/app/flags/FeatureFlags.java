/*
 * Holds one process-wide enabled flag behind a singleton; the setter writes a static field that
 * every caller shares.
 */
package app.flags;

import org.jetbrains.annotations.NotNull;

public final class FeatureFlags {
    @NotNull
    public static final FeatureFlags instance = new FeatureFlags();

    private static boolean enabled;

    private FeatureFlags() {
    }

    public final void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }
}
