/*
 * Provides one shared instance whose setEnabled call accepts a flag and changes nothing.
 */
package notification2;

public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();
    private static final String notificationProvider = "";

    private NotificationHelper() {
    }

    public void setEnabled(boolean z) {
        // No-op.
    }
}
