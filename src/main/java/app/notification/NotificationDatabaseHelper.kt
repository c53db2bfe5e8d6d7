package app.notification

import com.dalrotia.mdp.notificationCenter.ui.InboxMessage

/**
 * The inbox's work on the stored notifications. Each change ends with the inbox list being sent
 * to the store again (as NotificationsEvent), except markRead, whose message the list already
 * shows as read.
 */
interface NotificationDatabaseHelper {
    /** Drops the inbox list shown so far and sends the stored messages anew. */
    fun clear()

    /** Deletes every stored message. */
    fun clearAll()

    fun markRead(message: InboxMessage, read: Boolean)

    fun delete(message: InboxMessage)
}
