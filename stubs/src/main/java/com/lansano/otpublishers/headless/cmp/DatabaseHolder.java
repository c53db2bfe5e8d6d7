// Stand-in for the consent SDK core's user-data encoder (outside code no registry serves): Base64 of the UTF-8 text.
package com.lansano.otpublishers.headless.cmp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class DatabaseHolder {
    private DatabaseHolder() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
