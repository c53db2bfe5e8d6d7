/*
 * Exercises the Heap web-view bridge and the environment cookie writer under Robolectric. A shadow
 * WebView returns the class loader of SupportLibReflectionUtil, whose addedListeners list records
 * each listener the bridge adds. One test attaches the bridge with one allowed origin and checks
 * the single recorded listener. The other starts a Heap recording with an identity and saves the
 * cookie through CookieManager. It then checks the cookie's encoded JSON and that no cookie value
 * is built once the session has expired.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import config.Settings;
import io.heap.core.Heap;
import io.heap.core.common.proto.EnvironmentStateProtos;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Heap web-view bridge: the page object is offered to the allowed origins only, and the
 * environment cookie carries Heap's session while the session lasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebMessageBridgeTest.ShadowWebViewWithGlue.class)
public class WebMessageBridgeTest {
    /** A WebView whose provider is the test glue (Robolectric's has none). */
    @Implements(WebView.class)
    public static class ShadowWebViewWithGlue extends ShadowWebView {
        /**
         * Robolectric calls this instead of the real static method, so the WebView provider comes
         * from the glue class's loader.
         */
        @Implementation
        protected static ClassLoader getWebViewClassLoader() {
            return SupportLibReflectionUtil.class.getClassLoader();
        }
    }

    @Test
    public void bridgeIsOfferedToTheAllowedOriginsOnly() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        WebMessageBridge.INSTANCE.attachToWebView(webView, Collections.singleton("https://www.example.com"));

        // Each entry is the bridge name followed by an origin and a space between them. One origin
        // passed in gives exactly one entry.
        assertEquals(Collections.singletonList("HeapAndroidBridge https://www.example.com"), SupportLibReflectionUtil.addedListeners);
    }

    @Test
    public void cookieCarriesTheLiveSessionAndNoneOnceExpired() {
        Heap.startRecording("env42");
        Heap.identify("jane@example.com");
        EnvironmentStateProtos.EnvironmentState state = Heap.getEnvironmentState();
        // The domain has a leading dot and the path is "/". buildUrl turns them into the https URL
        // on the www host asserted below.
        Settings settings = new Settings(".example.com", "/", true);
        AtomicReference<Boolean> stored = new AtomicReference<>();

        // The save reports its outcome through the callback into stored. Idling the main looper
        // runs any work it posted before the cookie is read.
        new CookieWriter().save(settings, state, new Date(), stored::set);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://www.example.com/", CookieWriter.Companion.buildUrl(settings));
        String cookie = CookieManager.getInstance().getCookie("https://www.example.com/");
        // The value is a JSON object of session id, user id and identity, percent-encoded: quotes
        // as %22, the comma as %2C and the at-sign as %40. The cookie name ends with the
        // environment id.
        assertTrue(cookie, cookie.startsWith("_hp2_wv_id.env42={%22sessionId%22:%22" + Heap.getSessionId() + "%22%2C%22userId%22:%22"
                + Heap.getUserId() + "%22%2C%22identity%22:%22jane%40example.com%22}"));
        // One millisecond past the session's expiration date, environmentCookie returns null.
        assertNull(CookieWriter.Companion.environmentCookie(settings, state,
                new Date(state.getSessionExpirationDate() + 1)));
    }
}
