package com.dalrotia.mdesmdp.services.localnotifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.JobIntentService
import notification.cancelReminders
import preferences.AppPreferences

/**
 * Cancels a scheduled reminder (a cancelled cart's resume-booking alarm) and drops its key from the
 * stored REMINDERS_KEY set, the counterpart of RemindersTriggerService.
 */
class RemindersCancelerService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        val bundleData = intent.getBundleExtra("dataBundle") ?: return
        val type = ReminderType.fromValue(bundleData.getString("REMINDER_TYPE") ?: "") ?: return
        val cartId = bundleData.getString("CART_ID") ?: return
        // The trigger service keys a cart's alarm by cartId.hashCode().
        val requestCode = cartId.hashCode()
        cancelReminders(this, setOf(requestCode.toString()))
        val stored = AppPreferences.preferences.getStringSet("REMINDERS_KEY", setOf())!!.toMutableSet()
        if (stored.remove(ReminderType.buildKey(type, requestCode))) {
            AppPreferences.preferences.edit().putStringSet("REMINDERS_KEY", stored).apply()
        }
    }

    companion object {
        private const val JOB_ID = 334

        fun cancel(context: Context, dataBundle: Bundle) {
            val intent = Intent(context, RemindersCancelerService::class.java).putExtra("dataBundle", dataBundle)
            enqueueWork(context, RemindersCancelerService::class.java, JOB_ID, intent)
        }
    }
}
