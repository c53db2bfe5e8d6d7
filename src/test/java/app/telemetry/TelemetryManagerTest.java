package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.component.AppComponent;
import app.telemetry2.ReportPolicyImpl;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.FeatureFlags;
import preferences.PreferencesStore;
import standin.BackendServer;

/** The SDK's telemetry reports go to the stand-in on the policy's triggers (install, forced on the first stop), never while the user is opted out. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryManagerTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static JsonObject awaitReport(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (backend.telemetryReports.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(count, backend.telemetryReports.size());
        return backend.telemetryReports.get(count - 1);
    }

    @Test
    public void reportsOnTriggersAndNotWhenOptedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the process's component (the first application of this JVM's sandbox, as in a process)
        AppComponent component = AppComponent.getInstance(app);
        PreferencesStore prefs = component.getPreferencesStore();
        prefs.remove(FeatureFlags.TELEMETRY_IS_REPORT_SENT, FeatureFlags.TELEMETRY_LAST_REPORT_SENT_TIME_STAMP,
                FeatureFlags.TELEMETRY_CUSTOMER_APP_CODE_VERSION, FeatureFlags.TELEMETRY_IS_FORCED_REPORT_SENT);
        prefs.putBoolean(FeatureFlags.IS_OPT_OUT, true);
        try (InputStream in = new URL(backend.url("/replay/config/com.dalrotia.mdesmdp")).openStream()) {
            component.getConfigProvider().setConfiguration(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        TelemetryManager.INSTANCE.trackCustomEvent("theme", 3);

        TelemetryManager.INSTANCE.start(app); // opted out: no report
        Thread.sleep(300);
        assertTrue(backend.telemetryReports.isEmpty());

        prefs.putBoolean(FeatureFlags.IS_OPT_OUT, false);
        TelemetryManager.INSTANCE.start(app); // first report of this install
        JsonObject install = awaitReport(1);
        assertEquals("install", install.get("reason").getAsString());
        assertEquals("3", install.getAsJsonObject("customEvents").get("custom.theme").getAsString());
        assertTrue(install.getAsJsonObject("attributes").get("is_heap_started").getAsBoolean());

        // the policy's other triggers: 14 days since the last report, then another app version; opt-out wins
        ReportPolicyImpl policy = new ReportPolicyImpl(prefs, component.getDeviceInfo());
        // the sender marks the report sent once the server has answered
        for (long end = System.currentTimeMillis() + 10000; policy.shouldReport() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertFalse(policy.shouldReport());
        prefs.putLong(FeatureFlags.TELEMETRY_LAST_REPORT_SENT_TIME_STAMP, System.currentTimeMillis() - 15L * 24 * 3600 * 1000);
        assertEquals(3, policy.getCode());
        prefs.putLong(FeatureFlags.TELEMETRY_CUSTOMER_APP_CODE_VERSION, 999_999L);
        assertEquals(2, policy.getCode());
        prefs.putBoolean(FeatureFlags.IS_OPT_OUT, true);
        assertFalse(policy.shouldReport());

        // the first process stop forces one report; later stops do not
        prefs.putBoolean(FeatureFlags.IS_OPT_OUT, false);
        new TelemetryManager.ForceReportObserver().onStop(ProcessLifecycleOwner.get());
        assertEquals("forced", awaitReport(2).get("reason").getAsString());
        new TelemetryManager.ForceReportObserver().onStop(ProcessLifecycleOwner.get());
        Thread.sleep(300);
        assertEquals(2, backend.telemetryReports.size());
    }
}
