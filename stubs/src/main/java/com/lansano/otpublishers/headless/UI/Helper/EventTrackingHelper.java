// Stand-in for the consent SDK core's UI styling/event helper (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.Helper;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

public final class EventTrackingHelper {
    private EventTrackingHelper() {
    }

    /** Shows the text as a link in the color. */
    public static void applyLinkText(TextView textView, String color) {
        textView.setTextColor(Color.parseColor(color));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
