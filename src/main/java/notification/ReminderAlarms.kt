/*
 * Cancels reminder alarms by rebuilding each alarm's broadcast PendingIntent from its id and the
 * shared reminder Intent, so that AlarmManager can match the alarm and cancel it.
 */
package notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dalrotia.mdesmdp.services.localnotifications.RemindersAlarmReceiver

fun cancelReminders(context: Context, ids: Set<String>?) {
    // A null set cancels nothing, and an id that is not a decimal integer makes Integer.parseInt
    // throw.
    ids?.forEach { id ->
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(
            getReminderPendingIntent(
                context,
                Integer.parseInt(id),
                createReminderIntent(context)
            )
        )
    }
}

fun getReminderPendingIntent(context: Context, id: Int, intent: Intent): PendingIntent {
    return PendingIntent.getBroadcast(
        context,
        id,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun createReminderIntent(context: Context): Intent {
    // Action, target class and category take part in PendingIntent matching, so they must stay the
    // same as when the alarms were set.
    val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
    intent.setClass(
        context,
        RemindersAlarmReceiver::class.java
    )
    intent.addCategory("android.intent.category.DEFAULT")
    return intent
}
