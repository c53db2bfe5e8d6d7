package com.dalrotia.mdesmdp.services.localnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalrotia.mdesmdp.R
import strings.RemoteConfig

/**
 * Receives the alarms RemindersTriggerService sets (check-in open, resume booking) and posts the
 * reminder; a tap opens the app with the alarm's extras (intent_key_destination, the booking
 * reference or the cart), so the start routes to the screen the reminder names.
 */
class RemindersAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val type = ReminderType.fromValue(intent.getStringExtra("REMINDER_TYPE") ?: "") ?: return
        val text = when (type) {
            ReminderType.CheckInOpen ->
                "${RemoteConfig.getText("tx_merciapps_mytrip_checkin")} ${intent.getStringExtra("intent_key_booking_ref") ?: ""}".trim()
            ReminderType.ResumeBooking -> RemoteConfig.getText("tx_resume_booking_section_title")
        }
        val open = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return).apply {
            putExtras(intent)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val id = text.hashCode()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_shortcut_default)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(id, notification)
    }

    companion object {
        const val CHANNEL_ID = "reminders"
    }
}
