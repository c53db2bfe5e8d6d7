/*
 * Hands push payloads to the app through PushService.deliver and checks three things: what the
 * notification manager shows, what the inbox stores, and where a tap leads. A detail message with
 * a record locator stores an inbox row, and its tap opens the launcher, then the main screen, then
 * the detail activity for that row. A message without a call to action opens the inbox fragment,
 * and a link message opens the web view. A payload with only a title posts nothing. The unread
 * counter in preferences is the sign that a message has been handled.
 */
package app.notifications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.eventbus.EventBus;
import app.model.ScreenContent;
import app.notification2.NotificationFragment;
import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.utils.NavigationHandler;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationStore;
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import com.dalrotia.mdp.notificationCenter.ui.NotificationDetailActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import kotlin.Unit;
import notification2.PushNotification;
import preferences.AppPreferences;
import standin.PushService;

/** A push message handed over by the push service becomes a notification, an inbox entry and the screen its tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationHandlerTest {
    private Application app;
    /**
     * Its Robolectric shadow lists the notifications the handler posted.
     */
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        // The router's last screen is kept for the process (a repeated screen would be skipped).
        NavigationHandler.Companion.setCurrentTag("");
        // The notification database must be set before deliveries store inbox rows or the tests
        // read them.
        DatabaseHolder.setNotificationDatabase(NotificationDatabase.Companion.getDatabase(app));
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Polls for up to 15 seconds and runs the main looper each turn; on timeout it returns, and
     * the assertions that follow fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The unread count kept in preferences, 0 if never written; each test waits for it to reach 1
     * after its first delivery.
     */
    private int unread() {
        return AppPreferences.INSTANCE.getPreferences().getInt("unread_messages", 0);
    }

    /** Taps the notification: its intent starts the launcher, which hands on to the main screen. */
    private MainActivity tap(Notification notification) throws InterruptedException {
        // The first-run country choice is done by then.
        AppPreferences.INSTANCE.getPreferences().edit().putBoolean("isSelectionScreenShown", true).commit();
        // Replays the intent saved in the notification's PendingIntent as the launcher's start
        // intent.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent once found, and the ||
        // short-circuits so a found intent is not replaced by a later null.
        await(() -> next[0] != null || (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        // The main activity starts with the intent the launcher forwarded.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void pushMessageIsShownStoredAndItsTapOpensTheAppOnItsDetail() throws Exception {
        Map<String, String> message = new HashMap<>();
        message.put("title", "Gate change");
        message.put("page-title", "DR101 gate change");
        message.put("alert", "Your flight now boards at B12");
        message.put("body", "Flight DR101 to Lisbon now boards at gate B12.");
        message.put("cta-type", "detail");
        message.put("rec-loc", "ABC123");
        // In this detail message, page-title and alert become the notification's title and text,
        // title and body go to the inbox row, and rec-loc identifies it.
        PushService.deliver(app, message);
        await(() -> unread() == 1);

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("DR101 gate change", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Your flight now boards at B12", shadowOf(posted.get(0)).getContentText().toString());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        // The intent targets the launcher with HOME as the destination and carries the parsed push
        // as a parcelable.
        assertEquals("HOME", open.getStringExtra("intent_key_destination"));
        assertEquals("detail", open.getStringExtra("notification_center_redirect"));
        assertEquals("ABC123", ((PushNotification) open.getParcelableExtra("PushNotification")).getRecLoc());
        // The card is cleared once shown.
        assertEquals("", EventBus.getInstance().getState().getCardState().getNotification().getAlert());

        AtomicReference<List<ScreenContent>> inbox = new AtomicReference<>();
        NotificationStore.companion.loadAllNotifications(list -> { inbox.set(list); return Unit.INSTANCE; });
        await(() -> inbox.get() != null);
        // The stored row keeps the record locator in its description, which picks this message out
        // from any rows other tests left behind.
        ScreenContent stored = inbox.get().stream().filter(row -> "ABC123".equals(row.getDescription())).findFirst().get();
        assertEquals("Gate change", stored.getTitle());
        assertEquals("Flight DR101 to Lisbon now boards at gate B12.", stored.getBody());
        assertEquals("detail", stored.getSecondaryText());

        // The tap goes through the launcher to the main screen, which then starts the detail
        // activity.
        MainActivity main = tap(posted.get(0));
        Intent[] detail = new Intent[1];
        await(() -> detail[0] != null || (detail[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(NotificationDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        InboxMessage shown = detail[0].getParcelableExtra("inbox_info");
        // The detail carries the stored row's count as its notification id, so it opens the same
        // inbox entry.
        assertEquals(stored.getCount(), shown.getNotificationId());
        assertEquals("Flight DR101 to Lisbon now boards at gate B12.", shown.getBody());
    }

    @Test
    public void tapOnAMessageWithoutADetailOpensTheInbox() throws Exception {
        // No cta-type, title or record locator is set.
        Map<String, String> message = new HashMap<>();
        message.put("page-title", "Check-in open");
        message.put("alert", "Check in now for DR101");
        PushService.deliver(app, message);
        await(() -> unread() == 1);

        MainActivity main = tap(shadowOf(manager).getAllNotifications().get(0));
        // The main screen's container must end up holding the inbox fragment.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotificationFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotificationFragment);
    }

    @Test
    public void linksOpenInTheWebViewOnceTheSelectionScreenWasShownAndMessagesWithoutTextPostNothing() throws Exception {
        // The flag is set before delivery, so the notification is built with it in place.
        AppPreferences.INSTANCE.getPreferences().edit().putBoolean("isSelectionScreenShown", true).commit();
        Map<String, String> message = new HashMap<>();
        message.put("page-title", "Summer offers");
        message.put("alert", "Fares to Lisbon from 49");
        message.put("cta-type", "external-url");
        // The link in cta-action must come back as the web view's URL extra, marked as a custom
        // link.
        message.put("cta-action", "https://offers.example/lisbon");
        PushService.deliver(app, message);
        await(() -> unread() == 1);

        // Has neither page-title nor alert.
        Map<String, String> silent = new HashMap<>();
        silent.put("title", "No text");
        PushService.deliver(app, silent);

        // Exactly one notification is shown, the link message's.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://offers.example/lisbon", open.getStringExtra("WV_REQ_URL"));
        assertTrue(open.getBooleanExtra("WV_IS_CUSTOM_LINK", false));
        // A link message gets inbox as its redirect extra, where the detail message got detail.
        assertEquals("inbox", open.getStringExtra("notification_center_redirect"));
    }
}
