/*
 * JobIntentService that schedules local reminder alarms from a data bundle and keeps the set of
 * scheduled reminder keys in AppPreferences. startReminderWork enqueues the bundle. onHandleWork
 * loads the stored keys, then passes the work to the check-in or resume-booking handler according
 * to REMINDER_TYPE. Each scheduled reminder's key is moved from storedReminderKeys into
 * pendingReminderKeys, and its alarm is set through a PendingIntent aimed at
 * RemindersAlarmReceiver. Finally, updateStoredReminders saves the new key set and cancels stored
 * reminders of the handled type that were not scheduled again.
 */
package com.dalrotia.mdesmdp.services.localnotifications

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.JobIntentService
import app.cart2.Cart
import com.dalrotia.mdesmdp.utils.TripTimeParser
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.hoursToMillis
import com.dalrotia.mdp.parser.TripListStore
import strings.RemoteConfig
import app.text.StringUtilsKt.parseDate
import logging.Logger2 as Logger
import notification.cancelReminders
import notification.getReminderPendingIntent
import app.session2.SessionInfo
import preferences.AppPreferences
import app.booking.model2.TripObject
import java.util.Date
import java.util.Locale

class RemindersTriggerService : JobIntentService() {

    /**
     * Keys scheduled during this service instance's work.
     */
    private val pendingReminderKeys = mutableSetOf<String>()
    /**
     * Loaded from preferences at the start of each onHandleWork. After the handlers run, it holds
     * only the keys that were not scheduled again.
     */
    private var storedReminderKeys: MutableSet<String>? = null

    private fun scheduleAlarm(requestCode: Int, time: Long, data: Intent) {
        val pendingIntent = getReminderPendingIntent(
            context = this,
            id = requestCode,
            intent = data
        )

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling the matching PendingIntent first makes a new schedule replace the old alarm.
        // A time of zero or less only cancels it.
        alarmManager.cancel(pendingIntent)

        if (time > 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    private fun scheduleCheckIn(tripObject: TripObject) {
        // On-hold trips get no reminders. A missing, empty or "0" checkinWindow disables check-in
        // alarms.
        if (tripObject.onHold) return

        val currentTime = Date()
        val checkinWindow = RemoteConfig.getValue("checkinWindow")

        if (checkinWindow.isEmpty() || checkinWindow == "0") {
            return
        }

        val tripJson = tripObject.getAllTripJson() ?: return
        val bookingRef = tripObject.bookingRef ?: return
        val notificationTimes = TripTimeParser.INSTANCE.buildNotificationTimes(
            tripJson,
            currentTime, checkinWindow
        )

        for ((index, checkInOpenTime) in notificationTimes.withIndex()) {
            // The request code hashes the booking reference and the time's index, for example "ABC
            // - 0". The same trip therefore yields the same codes on every run, and scheduleAlarm
            // replaces its alarms instead of duplicating them.
            val requestCode = ("$bookingRef - $index").hashCode()
            val reminderKey =
                ReminderType.buildKey(type = ReminderType.CheckInOpen, id = requestCode)

            pendingReminderKeys.add(reminderKey)
            // Taking the key out of the stored set keeps updateStoredReminders from cancelling the
            // alarm that was just set.
            storedReminderKeys?.remove(reminderKey)

            val reminderIntent = buildCheckInIntent(this, checkInOpenTime.second, bookingRef)
            // first is the alarm time and second is the destination shown in the reminder.
            scheduleAlarm(requestCode, checkInOpenTime.first, reminderIntent)
        }
    }

    private fun buildCheckInIntent(
        context: Context,
        destination: String,
        bookingRef: String
    ): Intent {
        val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
        intent.setClass(context, RemindersAlarmReceiver::class.java)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(
            "REMINDER_TYPE",
            "CheckInOpen"
        )
        intent.putExtra(
            "intent_key_destination",
            destination
        )
        intent.putExtra(
            "intent_key_booking_ref",
            bookingRef
        )
        return intent
    }

    /**
     * Carries the Cart as a Parcelable and the session language under MARKET, so the receiver can
     * build the reminder.
     */
    private fun buildResumeBookingIntent(
        context: Context,
        cart: Cart
    ): Intent {
        val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
        intent.setClass(context, RemindersAlarmReceiver::class.java)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(
            "REMINDER_TYPE",
            "ResumeBooking"
        )
        intent.putExtra(
            "MARKET",
            SessionInfo.language
        )
        intent.putExtra(
            "CART",
            cart
        )
        return intent
    }

    private fun handleCheckInReminders(bundleData: Bundle?) {
        // A missing trip list becomes an empty string before parsing.
        val tripList = bundleData?.getString("UPDATED_TRIP_LIST") ?: ""
        val reminderType = RemoteConfig.getValue("checkinType")

        // An empty checkinType remote value disables all check-in scheduling.
        if (reminderType.isNotEmpty()) {
            val tripListJsonArray = TripListStore.INSTANCE.parseTripList(tripList, true, false)
            for (tripObject in tripListJsonArray) {
                Logger.log("Notification : Calling Checkin Status For " + tripObject.eLoc)
                scheduleCheckIn(tripObject)
            }
        }
    }

    private fun handleResumeBookingReminder(bundleData: Bundle?) {
        val cart = bundleData?.let {
            // API 33 added the typed getParcelable. Older versions use the deprecated untyped call
            // plus a safe cast, and a wrong type yields null and returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return@let it.getParcelable("CART", Cart::class.java)
            } else {
                @Suppress("DEPRECATION") val any = it.getParcelable<Parcelable>("CART")
                return@let any as? Cart
            }
        } ?: return

        Logger.log("Notification : Calling resume booking reminder for cart " + cart.id)
        val requestCode = cart.id.hashCode()
        val reminderKey =
            ReminderType.buildKey(type = ReminderType.ResumeBooking, id = requestCode)

        // Unlike check-in reminders, a stored resume key is not scheduled again. The method
        // returns without adding it to pendingReminderKeys.
        if (isReminderScheduled(reminderKey)) {
            Logger.log("A reminder for cart ${cart.id} already exists")
            return
        }

        pendingReminderKeys.add(reminderKey)
        storedReminderKeys?.remove(reminderKey)

        // A missing or non-integer value such as "abc" falls back to 24 hours.
        val resumeDelay = RemoteConfig
            .getValue("resumeBookingReminderDelayHours")
            .toIntOrNull() ?: 24

        val notificationTimeMillis = System.currentTimeMillis() + hoursToMillis(resumeDelay)
        val reminderIntent = buildResumeBookingIntent(this, cart)

        scheduleAlarm(requestCode, notificationTimeMillis, reminderIntent)
    }

    private fun isReminderScheduled(reminderKey: String): Boolean {
        // A null stored set counts as nothing scheduled.
        return storedReminderKeys?.contains(reminderKey) == true
    }

    private fun updateStoredReminders(reminderType: ReminderType) {
        // Splits stored keys by this type's prefix. For example, stored {CheckIn-B, Resume-C}
        // after CheckIn-A was rescheduled gives removed {CheckIn-B} and remaining {Resume-C}. The
        // saved set is then {CheckIn-A, Resume-C}, and CheckIn-B is cancelled.
        val removedReminders =
            storedReminderKeys?.filter { it.startsWith(reminderType.prefix) }?.toMutableSet()
        val remainingReminders =
            storedReminderKeys?.filterNot { it.startsWith(reminderType.prefix) }?.toMutableSet()

        // Keys of other types are merged in so that saving does not drop them.
        remainingReminders?.let { pendingReminderKeys.addAll(it) }

        AppPreferences.preferences.edit().putStringSet(
            "REMINDERS_KEY",
            pendingReminderKeys
        ).apply()

        cancelReminders(
            this,
            removedReminders?.map { it.removePrefix(reminderType.prefix) }?.toMutableSet()
        )
    }

    override fun onHandleWork(intent: Intent) {
        val bundleData = intent.getBundleExtra("dataBundle")
        val reminderType =
            bundleData?.getString("REMINDER_TYPE")?.let { ReminderType.fromValue(it) }

        storedReminderKeys =
            AppPreferences.preferences.getStringSet("REMINDERS_KEY", setOf())?.toMutableSet()

        when (reminderType) {
            ReminderType.CheckInOpen -> {
                handleCheckInReminders(bundleData)
            }

            ReminderType.ResumeBooking -> {
                handleResumeBookingReminder(bundleData)
            }

            else -> {
                Logger.log("Reminders : Unknown Reminder Type $reminderType")
            }
        }

        // If nothing was scheduled or the type is unknown, the stored keys and alarms are left
        // unchanged.
        if (pendingReminderKeys.isNotEmpty() && reminderType != null) {
            updateStoredReminders(reminderType)
        }
    }

    companion object {
        // Job id used when enqueueing work
        private var requestCode: Int = 333

        /**
         * Returns true only if the departure parses with the ISO pattern and falls after now plus
         * the delay hours. With a delay of 24, a departure 30 hours away passes and one 10 hours
         * away fails. An unparseable date returns false.
         */
        fun shouldResumeBooking(cart: Cart): Boolean {
            val dateToCheck = parseDate(
                cart.getDepDateTimeConsideringTimezone(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.ENGLISH,
                true
            )

            if (dateToCheck == null) {
                return false
            }

            val decisionDelayFromNow =
                RemoteConfig.getValue("resumeBookingReminderDelayHours").toIntOrNull() ?: 24

            val minimumDeliveryTime = Date(
                System.currentTimeMillis() + hoursToMillis(decisionDelayFromNow)
            )

            return dateToCheck.after(minimumDeliveryTime)
        }

        fun startReminderWork(
            context: Context,
            dataBundle: Bundle
        ) {
            val reminderIntent = Intent(context, RemindersTriggerService::class.java)
            // Wrapped under "dataBundle", the key onHandleWork reads.
            reminderIntent.putExtra("dataBundle", dataBundle)
            // JobIntentService expects the same job id for every enqueue of a given service class.
            enqueueWork(context, RemindersTriggerService::class.java, requestCode, reminderIntent)
        }
    }
}
