/*
 * Opens WebViewActivity with the intent extras for a GET page on a local back-end server and
 * checks the URL it loads. It then fetches that page itself, pulls the trip JSON out of the page's
 * saveTripData call, and hands it to the activity's NativeBridge. The stored trip list is polled
 * until it holds the trip and is then parsed back into trips. Preferences, the database and an
 * event bus store are set up before the activity starts.
 */
package com.dalrotia.mdp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.booking.model2.TripObject;
import app.homepage.HomePageDataMerger;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;


import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;

/** The hybrid web view loads the page its extras name from the back-end stand-in, a page that hands its trip to the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheStandInPageItsExtrasName() throws Exception {
        // Port 0 picks a free port. The finally block stops the server even when an assertion
        // fails.
        BackendServer backend = BackendServer.start(0);
        try {
            AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
            DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
            // An event bus store is dispatched before the activity is built, as in the other
            // activity tests here.
            EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
            // The extras NavigationHandler.openWebView sets.
            Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                    .putExtra("WV_TITLE", "Manage booking")
                    .putExtra("WV_REQ_URL", backend.url("/web/manage-booking"))
                    .putExtra("WV_REQ_PARAMS", "pnr=QX7TR2&lastName=Lindqvist")
                    .putExtra("WV_REQ_METHOD", "GET")
                    .putExtra("WV_SHOW_BACK", true);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            String url = shadowOf(web.getWebView()).getLastLoadedUrl();
            // With the GET method, the request parameters follow the URL after a question mark.
            assertEquals(backend.url("/web/manage-booking") + "?pnr=QX7TR2&lastName=Lindqvist", url);

            // The loaded page hands its trip to the bridge (Robolectric runs no script, so the call is made here).
            String html;
            // try-with-resources closes the stream once the whole page has been read as UTF-8.
            try (InputStream in = new URL(url).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The group captures the single-quoted object literal. The greedy .* runs to the last
            // closing brace before the quote and parenthesis, so nested objects stay whole.
            Matcher call = Pattern.compile("NativeBridge\\.saveTripData\\('(\\{.*\\})'\\);").matcher(html);
            assertTrue(html, call.find());

            // The bridge's saveTripData stores the trip: it reads back from the stored list as a future trip.
            ((NativeBridge) shadowOf(web.getWebView()).getJavascriptInterface(NativeBridge.NAME)).saveTripData(call.group(1));
            AtomicReference<String> stored = new AtomicReference<>();
            // The save completes in the background, so the stored list is fetched repeatedly for
            // up to 15 seconds until it mentions the booking reference.
            long end = System.currentTimeMillis() + 15000;
            while ((stored.get() == null || !stored.get().contains("QX7TR2")) && System.currentTimeMillis() < end) {
                EntryStore.instance.fetchEntry("DB_TRIPLIST", value -> { stored.set(value); return Unit.INSTANCE; });
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // parseTrips reads the stored JSON back into trips, which must hold the one saved
            // booking.
            ArrayList<TripObject> trips = HomePageDataMerger.parseTrips(stored.get());
            assertEquals(1, trips.size());
            assertEquals("QX7TR2", trips.get(0).getBookingRef());
            // The trip's first flight is stored as the text DA101.
            assertEquals("DA101", trips.get(0).getFlights().get(0));
        } finally {
            backend.stop();
        }
    }
}
