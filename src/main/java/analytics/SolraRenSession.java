package analytics;

import android.app.Activity;

import autostart.AutoStart;

/** The app's switch for session recording, turned by the user's consent. */
public final class SolraRenSession {
    private SolraRenSession() {
    }

    /** Consent given: the SDK (started if it was not) records and sends the screens queued so far. */
    public static void start(Activity activity) {
        AutoStart autoStart = AutoStart.start(activity);
        autoStart.getConfiguration().setEnabled(true);
        autoStart.flush();
    }

    /** Consent withdrawn: later screens are dropped. */
    public static void stop(Activity activity) {
        AutoStart autoStart = AutoStart.getInstance();
        if (autoStart != null) {
            autoStart.getConfiguration().setEnabled(false);
        }
    }
}
