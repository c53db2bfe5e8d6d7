/*
 * Drives the consent manager against a local BackendServer whose host is written into the remote
 * site parameters, so the headless SDK fetches its consent data over HTTP. Each test starts with
 * the SDK's saved consent reset, the manager singleton cleared and the analytics session stopped.
 * The tests cover three paths: a first run that shows the banner and a later run that does not;
 * offline group consent switching the FunctionalSdkConsentGiven preference and AutoStart; and a
 * consent status already stored in the SDK's preferences, which means no banner shows. tearDown
 * restores the site parameters from the bundled asset.
 */
package app.onetrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import analytics.SolraRenSession;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import autostart.AutoStart;
import com.lansano.otpublishers.headless.Public.OTBannerFragment;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The app's consent start: banner on a first run, none once consent is saved; the performance group drives the pref and the session. */
@RunWith(RobolectricTestRunner.class)
public class OneTrustConsentManagerTest {
    /**
     * A new server is made for each test and stopped in tearDown, so its received list holds only
     * the requests of the current test.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        RemoteConfig.saveSiteParams("{\"oneTrustStorageLocation\":\"" + backend.url("").substring("http://".length())
                + "\",\"oneTrustDomainIdentifier\":\"app-consent-domain\",\"enableSolraRenTracking\":\"Y\"}");
        // Without clearing the singleton, getOrCreate would hand back the manager an earlier test
        // built for another activity.
        OneTrustConsentManager.setInstance(null);
        // Clears consent saved by an earlier test, so the first-run case really needs a banner
        // again.
        new OTPublishersHeadlessSDK(app).resetUpdatedConsent();
        // The activity is only built, not set up, because stop just needs an instance to be
        // passed.
        SolraRenSession.stop(Robolectric.buildActivity(AppCompatActivity.class).get());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Puts back the app's bundled parameters so the server address of this test does not stay
        // in place for later test classes.
        RemoteConfig.saveSiteParams(AppDataKt.readAssetJson(app, "www/custom/json/SiteParameters.json"));
    }

    /**
     * Polls up to 300 rounds, idling the main looper and sleeping 10 ms each time, about three
     * seconds in all. The banner only arrives after the SDK's fetch on another thread, and a
     * fragment whose allowAll is still null is not usable yet. The method returns null on timeout,
     * so the caller fails at its first dereference.
     */
    private OTBannerFragment awaitBanner(AppCompatActivity host) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            OTBannerFragment banner = (OTBannerFragment) host.getSupportFragmentManager().findFragmentByTag("OT_BANNER");
            if (banner != null && banner.allowAll != null) return banner;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void firstRunShowsTheServersBannerAndNotAfterConsentIsSaved() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OneTrustConsentManager manager = OneTrustConsentManager.companion.getOrCreate(host);
        manager.initialize();

        OTBannerFragment banner = awaitBanner(host);
        assertEquals("We value your privacy", banner.title.getText().toString());
        banner.allowAll.performClick();
        // Idling lets the callbacks posted after the click run before the preference and AutoStart
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("FunctionalSdkConsentGiven", false));
        assertTrue(AutoStart.getInstance().getConfiguration().enabled);
        assertFalse(manager.isBannerRequired());

        // A later start (same data version, consent stored) shows no banner.
        OneTrustConsentManager.setInstance(null);
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OneTrustConsentManager.companion.getOrCreate(next).initialize();
        // There is no banner to wait for, so a fixed 50 rounds of idling and sleeping give the
        // second fetch time to finish before its absence is checked.
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        assertNull(next.getSupportFragmentManager().findFragmentByTag("OT_BANNER"));
        // Each initialize fetches the consent data once, so two or more requests show that the
        // second start reached the server and still chose no banner.
        assertTrue(backend.received.stream().filter(r -> r.path.equals("/consent/app-consent-domain/en")).count() >= 2);
    }

    @Test
    public void performanceGroupConsentSwitchesThePrefAndTheSession() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Setting no active network takes the manager offline before initialize runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OneTrustConsentManager manager = OneTrustConsentManager.companion.getOrCreate(host);
        manager.initialize(); // offline: the app's www/OneTrustData.json
        // A second SDK handle on the same application reads and writes the same stored consent,
        // and that stored consent is what applyConsentStatus reads.
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(app);

        // Not yet consented: -1 counts as refused.
        manager.applyConsentStatus();
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("FunctionalSdkConsentGiven", true));
        assertTrue(manager.isBannerRequired());

        // Only group C0002 is granted and saved, and that group alone turns the preference and
        // AutoStart on here.
        sdk.updatePurposeConsent("C0002", true);
        sdk.saveConsent("Preference Center - Confirm");
        manager.applyConsentStatus();
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("FunctionalSdkConsentGiven", false));
        assertTrue(AutoStart.getInstance().getConfiguration().enabled);

        // Reject All turns C0002 and AutoStart off again, while C0001 still reads 1 afterwards.
        sdk.saveConsent("Preference Center - Reject All");
        manager.applyConsentStatus();
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("FunctionalSdkConsentGiven", true));
        assertFalse(AutoStart.getInstance().getConfiguration().enabled);
        assertEquals(1, sdk.getConsentStatusForGroupId("C0001"));
    }

    @Test
    public void consentFromTheOlderFlowIsMigratedSoNoBannerShows() throws Exception {
        // Writes a status JSON straight into the SDK's own shared preferences before any manager
        // exists; the checks after initialize read C0002 as 1 and C0004 as 0.
        app.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE).edit()
                .putString("OTT_CONSENT_STATUS", "{\"C0001\":1,\"C0002\":1,\"C0003\":0,\"C0004\":0}").apply();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OneTrustConsentManager.companion.getOrCreate(host).initialize();
        // First waits up to about a second for any /consent/ request to reach the server, then
        // idles 50 rounds so its response is handled before the banner is looked for.
        for (int i = 0; i < 100 && !backend.received.stream().anyMatch(r -> r.path.startsWith("/consent/")); i++) Thread.sleep(10);
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }

        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_BANNER"));
        assertEquals(1, new OTPublishersHeadlessSDK(app).getConsentStatusForGroupId("C0002"));
        assertEquals(0, new OTPublishersHeadlessSDK(app).getConsentStatusForGroupId("C0004"));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("FunctionalSdkConsentGiven", false));
    }
}
