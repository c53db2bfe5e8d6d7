/*
 * Action with a final field carrying a list of ScreenContent notifications; the constructor's
 * notificationList is stored by reference and returned as is by getNotifications.
 */
package app.events4;

import app.model.ScreenContent;
import org.rekotlin.Action;
import java.util.ArrayList;

/**
 * Action class
 */
public final class NotificationsEvent implements Action {
    private final ArrayList<ScreenContent> notifications;

    public NotificationsEvent(ArrayList<ScreenContent> notificationList) {
        this.notifications = notificationList;
    }

    public final ArrayList<ScreenContent> getNotifications() {
        return notifications;
    }
}
