// Stand-in for the consent SDK core's typeface helper (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.Helper;

import android.widget.TextView;

public final class TypefaceHelper {
    private TypefaceHelper() {
    }

    /** The view's typeface in the given Typeface style. */
    public static void applyStyle(TextView textView, int style) {
        textView.setTypeface(textView.getTypeface(), style);
    }
}
