/*
 * Writes inbox changes to NotificationStore. clearAll and delete call publish from the store's
 * completion callback, so the reload sees the finished write; clear publishes at once.
 */
package app.notification.db

import app.eventbus.EventBus
import app.events4.NotificationsEvent
import app.model.ScreenContent
import app.notification.NotificationDatabaseHelper
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationStore
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage

/**
 * NotificationDatabaseHelper on the app's notification database (NotificationStore). Rows are
 * matched by the message's notificationId.
 */
class LocalNotificationDatabaseHelper : NotificationDatabaseHelper {
    private val store = NotificationStore.companion

    /**
     * The row holds only the message's id, in count, and its other fields keep their defaults.
     */
    private fun row(message: InboxMessage) = ScreenContent().apply { count = message.notificationId }

    /**
     * A null load result is sent as an empty list, copied into a new ArrayList for the event.
     */
    private fun publish() = store.loadAllNotifications { rows ->
        EventBus.getDispatcher().dispatch(NotificationsEvent(ArrayList(rows.orEmpty())))
    }

    override fun clear() = publish()

    override fun clearAll() = store.clearAll { publish() }

    /**
     * isVisible carries the read flag, and the empty callback means no reload follows.
     */
    override fun markRead(message: InboxMessage, read: Boolean) =
        store.updateNotification(row(message).apply { isVisible = read }) {}

    override fun delete(message: InboxMessage) = store.deleteNotification(row(message)) { publish() }
}
