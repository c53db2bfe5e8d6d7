/*
 * Tests NotificationStore against NotificationDatabase and holds await, the polling helper the
 * other storage tests share. The first test saves a ScreenContent and lists it back, checking
 * which fields are kept. The second test writes a version-2 notificationTable by hand and clears
 * the cached database instance by reflection, so the next getDatabase opens that file and upgrades
 * it. It then checks that the old row is still listed.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.model.ScreenContent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification saved through NotificationStore is listed back from notificationDatabase.db. */
@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {
    /**
     * Polls at most 500 rounds of 10 ms, about 5 seconds; on timeout it returns silently and
     * leaves the caller's asserts to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Robolectric holds back tasks posted to the main looper until it is idled, so each
            // round runs any callbacks that are waiting.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void savedNotificationIsListed() throws Exception {
        DatabaseHolder.setNotificationDatabase(NotificationDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()));
        ScreenContent notification = new ScreenContent();
        notification.setTitle("Gate change");
        notification.setBody("Your flight now boards at B12");
        notification.setSecondaryText("Flightstatus");
        notification.setTimestamp(1700000000000L);
        notification.setCount(7);

        AtomicReference<Long> insertedId = new AtomicReference<>();
        // The second argument is passed as true, and the callback receives the inserted row id.
        NotificationStore.companion.saveNotification(notification, true, id -> { insertedId.set(id); return Unit.INSTANCE; });
        await(() -> insertedId.get() != null);
        assertNotNull(insertedId.get());

        AtomicReference<List<ScreenContent>> listed = new AtomicReference<>();
        NotificationStore.companion.loadAllNotifications(list -> { listed.set(list); return Unit.INSTANCE; });
        await(() -> listed.get() != null);

        // Exactly one row is expected, so the notification table holds only this test's insert.
        assertEquals(1, listed.get().size());
        ScreenContent stored = listed.get().get(0);
        assertEquals(notification.getLocale(), stored.getLocale());
        assertEquals("Gate change", stored.getTitle());
        assertEquals("Your flight now boards at B12", stored.getBody());
        // The secondary text is expected back as "flight", not the "Flightstatus" that was set.
        assertEquals("flight", stored.getSecondaryText());
        assertEquals(Integer.valueOf(7), stored.getCount());
        // The stored locale must equal the locale of the saved object and be 36 characters long.
        assertEquals(36, stored.getLocale().length());
    }

    @Test
    public void notificationOfVersion2DatabaseIsListedAfterUpgrade() throws Exception {
        // Written through plain SQLiteDatabase at the path NotificationDatabase opens, so the file
        // already exists with the old schema.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("notificationDatabase.db"), null);
        old.execSQL("CREATE TABLE notificationTable (key TEXT PRIMARY KEY NOT NULL, dId TEXT, title TEXT, body TEXT, timeStamp INTEGER NOT NULL, ctaType TEXT, ctaAction TEXT, mediaAttachmentUrl TEXT, cta1Type TEXT, cta1Label TEXT, cta1Action TEXT, cta2Type TEXT, cta2Label TEXT, cta2Action TEXT, isRead INTEGER NOT NULL, badge TEXT, sound TEXT, category TEXT, languageCode TEXT, notificationIdentifier TEXT, bigText TEXT, smallIcon TEXT, largeIcon TEXT, pageTitle TEXT)");
        old.execSQL("INSERT INTO notificationTable (key, title, body, timeStamp, isRead) VALUES ('k1', 'Gate change', 'Boards at B12', 1700000000000, 0)");
        // Marking the file as version 2 makes the next open run the database's upgrade from
        // version 2.
        old.setVersion(2);
        old.close();
        // Nulling the static instance field makes getDatabase open the file again instead of
        // returning one opened earlier in the process.
        Field instance = NotificationDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DatabaseHolder.setNotificationDatabase(NotificationDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()));

        AtomicReference<List<ScreenContent>> listed = new AtomicReference<>();
        NotificationStore.companion.loadAllNotifications(list -> { listed.set(list); return Unit.INSTANCE; });
        await(() -> listed.get() != null);

        // The single row inserted at version 2 must survive the upgrade with its title.
        assertEquals(1, listed.get().size());
        assertEquals("Gate change", listed.get().get(0).getTitle());
    }
}
