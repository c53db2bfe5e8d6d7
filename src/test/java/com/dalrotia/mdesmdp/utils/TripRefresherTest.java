package com.dalrotia.mdesmdp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.parser.TripListStore;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.Unit;
import loading.LoadingIndicator;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** HomeActivity's trip refresh in the DC flow: the order comes from the stand-in back end and replaces the stored trip. */
@RunWith(RobolectricTestRunner.class)
public class TripRefresherTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(context);
        // The trip store's database must be registered before the refresh saves or replaces a
        // trip.
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(context));
        JSONObject site = new JSONObject(AppDataKt.readAssetJson(context, "www/custom/json/SiteParameters.json")
                .replace("http://127.0.0.1:8765", backend.url("")));
        site.put("tripRefreshFlow", "dc");
        RemoteConfig.saveSiteParams(site.toString());
        // A stored token whose expires_in is one hour ahead, so the refresh can use it without
        // asking the token endpoint.
        AppPreferences.INSTANCE.prefs().edit().putString("dapi_access_token", "dapi-token")
                .putLong("expires_in", System.currentTimeMillis() + 3_600_000L).apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anOrderOfAnotherTravelerFailsTheRefresh() throws Exception {
        Pair<Boolean, RefreshOutcome> result = refresh("BN4KLP", "Haddad");
        assertEquals(Boolean.FALSE, result.getFirst());
        assertEquals(RefreshOutcome.Others, result.getSecond());
    }

    @Test
    public void aRefusedTokenFailsTheRefreshAndHidesTheLoading() throws Exception {
        AppPreferences.INSTANCE.prefs().edit().remove("dapi_access_token").apply();
        RemoteConfig.saveSiteParams(new JSONObject().put("tripRefreshFlow", "dc").put("dapi_jwt_token_url", backend.url("/oauth2/token"))
                .put("airlineClientId", "mobile-app").put("airlineClientSecret", "rotated-secret").toString());
        // The loading indicator is shown first so the test can prove that the failure path hides
        // it.
        LoadingIndicator.setVisible(true);
        Pair<Boolean, RefreshOutcome> result = refresh("BN4KLP", "Lindqvist");
        assertEquals(Boolean.FALSE, result.getFirst());
        assertEquals(RefreshOutcome.Others, result.getSecond());
        assertFalse(LoadingIndicator.INSTANCE.getVisible());
    }

    private static Pair<Boolean, RefreshOutcome> refresh(String recLoc, String lastName) throws Exception {
        CompletableFuture<Pair<Boolean, RefreshOutcome>> done = new CompletableFuture<>();
        // The callback may fire on another thread, so it completes a future instead of setting a
        // plain field.
        TripRefresher.INSTANCE.refreshTrip(RuntimeEnvironment.getApplication(), recLoc, lastName, (ok, outcome) -> {
            done.complete(new Pair<>(ok, outcome));
            return Unit.INSTANCE;
        });
        return await(done);
    }

    private static <T> T await(CompletableFuture<T> future) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        // Polls every 20 ms, idling the main looper each time, until the future is done or 20 s
        // pass.
        while (!future.isDone() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // If the callback never ran, the 1-second get throws a TimeoutException and the test
        // fails.
        return future.get(1, TimeUnit.SECONDS);
    }
}
