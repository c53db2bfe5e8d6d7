/*
 * Turns a byte array into a single-line Base64 string. Flag 2 is Base64.NO_WRAP, so no line breaks
 * are inserted, and an empty array gives an empty string.
 */
package app.capture;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class Base64Encoder {
    public static String encode(byte[] imageByteArray) {
        Intrinsics.checkNotNullParameter(imageByteArray, "imageByteArray");
        String encodeToString = Base64.encodeToString(imageByteArray, 2);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(imageByteArray, Base64.NO_WRAP)");
        return encodeToString;
    }
}
