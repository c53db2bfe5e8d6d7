/*
 * Sets or clears single bits in a TextView's paint flags, changing only the target bit and
 * preserving all other flags.
 */
package app.text;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtensionsKt {
    public static final void applyUnderline(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Bit 8 is ORed in, and removeUnderline clears it with & -9, which equals ~8.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
    }

    public static final void removeUnderline(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setPaintFlags(textView.getPaintFlags() & -9);
    }

    /**
     * Mask bit 1 makes strikeThrough default to true.
     */
    public static void setStrikeThrough$default(TextView textView, boolean strikeThrough, int mask, Object marker) {
        if ((mask & 1) != 0) {
            strikeThrough = true;
        }
        setStrikeThrough(textView, strikeThrough);
    }

    public static final void setStrikeThrough(TextView textView, boolean strikeThrough) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Bit 16 is set when strikeThrough is true and cleared with & -17, which equals ~16.
        textView.setPaintFlags(strikeThrough ? textView.getPaintFlags() | 16 : textView.getPaintFlags() & -17);
    }
}
