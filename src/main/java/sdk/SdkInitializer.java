package sdk;

import android.content.Context;

import autostart.AutoStart;

/** Entry the auto-start callbacks call on the first activity: starts the replay SDK. */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void start(Context context) {
        AutoStart.start(context);
    }
}
