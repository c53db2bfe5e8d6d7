package com.dalrotia.mdp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        BackendServer backend = BackendServer.start(0);
        try {
            AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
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
            assertEquals(backend.url("/web/manage-booking") + "?pnr=QX7TR2&lastName=Lindqvist", url);

            // The loaded page hands its trip to the bridge (Robolectric runs no script, so the call is made here).
            String html;
            try (InputStream in = new URL(url).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher call = Pattern.compile("nativeApp\\.saveTripData\\((\\{.*\\})\\);\\}").matcher(html);
            assertTrue(html, call.find());
        } finally {
            backend.stop();
        }
    }
}
