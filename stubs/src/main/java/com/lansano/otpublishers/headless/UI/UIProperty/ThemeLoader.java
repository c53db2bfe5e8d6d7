// Stand-in for the consent SDK core's theme loader (outside code no registry serves); this SDK has one theme.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.content.Context;

public class ThemeLoader {
    public ThemeLoader(Context context) {
    }

    public ThemeLoader(int themeMode, Context context) {
    }
}
