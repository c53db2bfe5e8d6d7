// Stand-in for the consent SDK core's boolean text helper (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal;

public final class BooleanUtils {
    private BooleanUtils() {
    }

    /** "true" in any case. */
    public static boolean isTrue(String value) {
        return "true".equalsIgnoreCase(value == null ? null : value.trim());
    }
}
