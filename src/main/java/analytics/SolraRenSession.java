package analytics;

import android.app.Activity;

import autostart.AutoStart;

import preferences.FeatureFlags;

/** The app's switch for session recording, turned by the user's consent. */
public final class SolraRenSession {
    private SolraRenSession() {
    }

    /** Consent given: the SDK (started if it was not) records, sends the screens queued so far, and the user is no longer opted out. */
    public static void start(Activity activity) {
        AutoStart autoStart = AutoStart.start(activity);
        autoStart.getComponent().getPreferencesStore().putBoolean(FeatureFlags.IS_OPT_OUT, false);
        autoStart.getConfiguration().setEnabled(true);
        autoStart.flush();
    }

    /** Consent withdrawn: later screens are dropped. */
    public static void stop(Activity activity) {
        AutoStart autoStart = AutoStart.getInstance();
        if (autoStart != null) {
            autoStart.getComponent().getPreferencesStore().putBoolean(FeatureFlags.IS_OPT_OUT, true);
            autoStart.getConfiguration().setEnabled(false);
        }
    }
}
