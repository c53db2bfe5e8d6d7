/*
 * Checks the resume-booking reminder. RemindersTriggerService schedules one alarm per cart, the
 * configured number of hours after it runs, and stores one key for it. shouldResumeBooking accepts
 * a cart only if its departure parses and lies more than the delay ahead. The delay comes from
 * site parameters stored in setUp.
 */
package com.dalrotia.mdesmdp.services.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.cart2.Cart;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import preferences.AppPreferences;
import strings.RemoteConfig;

/** The resume-booking reminder: one alarm a cart, after the configured delay, only for a departure beyond it. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTriggerServiceTest {
    @Before
    public void setUp() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Sets the delay to 12 hours, given as a string. That is 12 × 3,600,000 = 43,200,000 ms.
        RemoteConfig.saveSiteParams("{\"resumeBookingReminderDelayHours\": \"12\"}");
    }

    @Test
    public void savedCartGetsOneReminderAfterTheDelay() {
        // The time is taken before scheduling, so the trigger time minus it is at least the delay.
        long before = System.currentTimeMillis();
        remind(cart("CART1", "2030-01-10T08:00:00.000Z"));
        // A second request for the same cart must not add another alarm or key.
        remind(cart("CART1", "2030-01-10T08:00:00.000Z"));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = org.robolectric.Shadows.shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        long delay = scheduled.get(0).getTriggerAtMs() - before;
        // The alarm may fire from 43,200,000 ms up to 60 s later, to allow for the time the test
        // itself takes.
        assertTrue(delay >= 12 * 3_600_000L && delay < 12 * 3_600_000L + 60_000L);
        assertTrue(AppPreferences.INSTANCE.prefs().getStringSet("REMINDERS_KEY", null).size() == 1);
    }

    @Test
    public void onlyADepartureBeyondTheDelayIsWorthAReminder() {
        assertTrue(RemindersTriggerService.Companion.shouldResumeBooking(cart("C", "2030-01-10T08:00:00.000Z")));
        // Builds "now + 1 hour" in the same UTC ISO form as the cart dates. One hour is inside the
        // 12-hour delay, so it is rejected.
        String soon = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH) {{
            setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        }}.format(new java.util.Date(System.currentTimeMillis() + 3_600_000L));
        assertFalse(RemindersTriggerService.Companion.shouldResumeBooking(cart("C", soon)));
        // A departure that cannot be parsed is rejected rather than throwing.
        assertFalse(RemindersTriggerService.Companion.shouldResumeBooking(cart("C", "not a date")));
    }

    private static void remind(Cart cart) {
        Bundle data = new Bundle();
        data.putString("REMINDER_TYPE", "ResumeBooking");
        data.putParcelable("CART", cart);
        RemindersTriggerService service = Robolectric.buildService(RemindersTriggerService.class).create().get();
        service.onHandleWork(new Intent().putExtra("dataBundle", data));
    }

    private static Cart cart(String id, String departure) {
        // Only the id and the sixth argument, the departure, vary between calls. Every other field
        // is fixed.
        return new Cart(id, "O", "JFK", "New York", "2030-01-10T08:00", departure, "LHR", "London",
                "2030-01-10T20:00", 2, 1, 12345, "USD", "US", 2, 0L);
    }
}
