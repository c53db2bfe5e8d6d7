/*
 * Covers two reminder paths. RemindersCancelerService, given a cart id and reminder type, cancels
 * that cart's alarm and removes its key from the stored REMINDERS_KEY set. RemindersAlarmReceiver,
 * given a due CheckInOpen alarm, posts a notification whose tap opens the launcher with the
 * alarm's destination. Alarms are built with ReminderAlarmsKt, using the cart id's hashCode as the
 * request code.
 */
package com.dalrotia.mdesmdp.services.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import notification.ReminderAlarmsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** A cancelled cart's resume-booking alarm goes, with its stored key; a due alarm posts its reminder. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The Robolectric application, fetched fresh before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppPreferences must be initialised before either test reads or writes reminder keys.
        AppPreferences.INSTANCE.init(app);
    }

    @Test
    public void cancellingACartDropsItsAlarmAndKeyOnly() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Both carts get alarms from the same intent and differ only in request code, so
        // cancelling one must match on that code.
        for (String cart : new String[]{"cart-1", "cart-2"}) {
            alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3_600_000L,
                    ReminderAlarmsKt.getReminderPendingIntent(app, cart.hashCode(), ReminderAlarmsKt.createReminderIntent(app)));
        }
        Set<String> keys = new HashSet<>();
        keys.add("ResumeBooking_" + "cart-1".hashCode());
        keys.add("ResumeBooking_" + "cart-2".hashCode());
        // A CheckInOpen key for cart-1 is stored too, to show that cancelling ResumeBooking leaves
        // the other type's key alone.
        keys.add("CheckInOpen_" + "cart-1".hashCode());
        // commit writes synchronously, so the service reads the set straight away.
        AppPreferences.INSTANCE.getPreferences().edit().putStringSet("REMINDERS_KEY", keys).commit();

        Bundle data = new Bundle();
        data.putString("REMINDER_TYPE", "ResumeBooking");
        data.putString("CART_ID", "cart-1");
        RemindersCancelerService service = Robolectric.buildService(RemindersCancelerService.class).create().get();
        // onHandleWork is called directly, and the service reads its cart id and type from the
        // "dataBundle" extra.
        service.onHandleWork(new Intent().putExtra("dataBundle", data));

        // Only cart-2's alarm is left scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        Set<String> left = AppPreferences.INSTANCE.getPreferences().getStringSet("REMINDERS_KEY", null);
        // Three keys minus the one ResumeBooking key for cart-1 leaves two.
        assertEquals(2, left.size());
        assertTrue(left.contains("ResumeBooking_" + "cart-2".hashCode()));
        assertTrue(left.contains("CheckInOpen_" + "cart-1".hashCode()));
    }

    @Test
    public void dueCheckInAlarmPostsReminderOpeningTheApp() throws Exception {
        // The app's launcher activity, which the reminder opens.
        ComponentName launcher = new ComponentName(app, "com.dalrotia.mdesmdp.activities.LaunchActivity");
        // The package manager gets a launcher activity to resolve, because the notification's tap
        // intent opens the app through it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        Intent alarm = ReminderAlarmsKt.createReminderIntent(app)
                .putExtra("REMINDER_TYPE", "CheckInOpen")
                .putExtra("intent_key_destination", "CHECKIN_HOME")
                .putExtra("intent_key_booking_ref", "ABC123");
        // This alarm carries the reminder type, the destination and the booking reference the
        // notification shows.
        new RemindersAlarmReceiver().onReceive(app, alarm);
        // An unknown type posts nothing.
        new RemindersAlarmReceiver().onReceive(app, new Intent().putExtra("REMINDER_TYPE", "Other"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two receives yield one notification, so the unknown type posted nothing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(shadowOf(posted).getContentText().toString().endsWith("ABC123"));
        // The saved intent behind the notification's PendingIntent keeps the alarm's destination.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("CHECKIN_HOME", open.getStringExtra("intent_key_destination"));
    }
}
