/*
 * Posts one notification. On API 26 and up it first registers the default channel, then builds an
 * auto-cancelling, big-text notification on that channel, tinted with the style's primary color,
 * and hands it to the system under the caller's id.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.dalrotia.mdesmdp.R
import app.notifications.PushNotificationHandler
import app.notifications.WarmUp
import app.style.StyleKit

object NotificationHelper {

    private fun buildNotification(context: Context, title : String, text: String, intent: PendingIntent): Notification {

        // This id must equal the channel id that createChannel registers, or on API 26 and up the
        // notification is not shown.
        val builder = NotificationCompat.Builder(context, "channel_default_id")
        // Falls back to black when the style has no primary color; Color.parseColor throws on a
        // string it cannot parse.
        val defaultColor = StyleKit.getColor("primaryColor").let {
            it ?: "#000000"
        }

        return builder.setContentTitle(title)
            .setSmallIcon(
                PushNotificationHandler(context
                ).getNotificationIcon(R.drawable.ic_stat_name))
            .setColor(Color.parseColor(defaultColor))
            .setContentText(text)
            .setTicker(text)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(intent)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        WarmUp.init()
        // Creating a channel whose id already exists does not reset its importance, so repeating
        // this before each notification keeps the user's channel settings.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "channel_default_id",
                context.getString(R.string.default_notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )

    }

    fun showNotification(context: Context, id: Int, title : String, notificationText : String, pendingIntent : PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context)
        }

        val notification = buildNotification(context, title, notificationText, pendingIntent)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with the same id replaces the earlier notification.
        notificationManager.notify(id, notification)
    }
}
