package com.dalrotia.mdesmdp.services.localnotifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrotia.mdesmdp.R
import notification.NotificationHelper
import strings.RemoteConfig

/**
 * Receives the alarms RemindersTriggerService sets (check-in open, resume booking) and posts the
 * reminder through NotificationHelper; a tap opens the app with the alarm's extras
 * (intent_key_destination, the booking reference or the cart), so the start routes to the screen
 * the reminder names.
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
        val id = (text + intent.toUri(0)).hashCode()
        NotificationHelper.showNotification(context, id, context.getString(R.string.app_name), text,
            PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}
