/*
 * Runs BackgroundWorker directly on its own thread against a local BackendServer, then checks what
 * it leaves in EntryStore, AppCache, preferences and WorkManager. setUp starts the server,
 * initialises preferences, the request manager and the database, sets the user agent to "US" and
 * points the host at the server. tearDown stops the server and empties the app cache. run builds
 * WorkerParameters by hand and keeps idling the main looper while doWork runs, and fetch reads one
 * entry back. The last test calls enqueueUpdates and inspects the input data of the work it
 * enqueued.
 */
package com.dalrotia.mdp.dynamicResources;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import app.cache.AppCache;
import app.network2.RequestManager;
import app.session2.SessionInfo;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The worker downloads the resource types it is given from the stand-in and stores them with the new version. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkerTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port.
        backend = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        RequestManager.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        // "US" shows up in the request path that the label test checks,
        // /plnext/US/Override.action.
        SessionInfo.setUserAgent("US");
        RemoteConfig.saveSiteParams(new JSONObject().put("host", backend.url("").substring("http://".length()))
                .put("protocol", "http").toString());
    }

    @After
    public void tearDown() {
        backend.stop();
        // The app cache outlives the test (other tests wait for their own routes to land in it).
        AppCache.instance.getCache().clear();
    }

    private ListenableWorker.Result run(Data input) throws Exception {
        // The parameters are a random id, the given input, no tags, default runtime extras, run
        // attempt 0 and a single-thread executor; the rest are left null, and the test calls
        // doWork itself.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        BackgroundWorker worker = new BackgroundWorker(app, parameters);
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        // doWork blocks, so it runs on another thread while the loop below keeps idling the main
        // looper for anything it posts.
        Thread thread = new Thread(() -> result.set(worker.doWork()));
        thread.start();
        long end = System.currentTimeMillis() + 60000;
        // Gives up after 60 seconds, and the result stays null if doWork has not returned.
        while (thread.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private String fetch(String key) throws Exception {
        // Optional records a fetched null as an answer, so it can be told apart from no answer at
        // all.
        Map<String, Optional<String>> found = new ConcurrentHashMap<>();
        EntryStore.instance.fetchEntry(key, value -> { found.put(key, Optional.ofNullable(value)); return Unit.INSTANCE; });
        long end = System.currentTimeMillis() + 5000;
        while (!found.containsKey(key) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If no answer came within 5 seconds, found.get(key) is null and this line throws
        // NullPointerException.
        return found.get(key).orElse(null);
    }

    @Test
    public void newLabelVersionStoresTheDownloadedLabelsAndTheVersion() throws Exception {
        // Only LABEL is requested, and the new version string raises LABEL to 2.
        ListenableWorker.Result result = run(new Data.Builder().putStringArray("RESOURCES_TO_BE_UPDATED", new String[]{"LABEL"})
                .putString("RESOURCES_VERSION_NEW", "PARAMETER=1|GLOBAL=1|LABEL=2").build());

        assertEquals(ListenableWorker.Result.success(), result);
        assertEquals("More", new JSONObject(fetch("labels")).getString("tx_merciapps_more"));
        // The whole version string is stored as given.
        assertEquals("PARAMETER=1|GLOBAL=1|LABEL=2", fetch("DB_DYNAMIC_RESOURCE_VERSION"));
        assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/plnext/US/Override.action")));
    }

    @Test
    public void routesAreCachedStoredAndTheirVersionKept() throws Exception {
        // Points the routes URL at the server.
        RemoteConfig.saveSiteParams(new JSONObject().put("ondListAirportRoutesMapUrl", backend.url("/routes")).toString());
        // Read before the run so the test can show that the routes job leaves it unchanged; it may
        // be null.
        String resourceVersion = fetch("DB_DYNAMIC_RESOURCE_VERSION");
        ListenableWorker.Result result = run(new Data.Builder().putString("DYNAMIC_RESOURCES_REQ", "DYNAMIC_ROUTES_REQ").build());

        assertEquals(ListenableWorker.Result.success(), result);
        // The cache holds the routes as a JSON string under airportRoutesMap.
        JSONArray routes = new JSONArray((String) AppCache.instance.getCache().get("airportRoutesMap"));
        assertEquals("AUH", routes.getJSONObject(0).getString("originLocationCode"));
        // The stored entry must equal the cached array once serialised again.
        assertEquals(routes.toString(), fetch("airportRoutesMap"));
        // Version 1 must be recorded in preferences; the default of 0 would mean nothing was
        // written.
        assertEquals(1, AppPreferences.INSTANCE.getPrefs().getInt("ROUTES_API_CURRENT_VERSION", 0));
        // The routes job carries no resource version, so the stored one stays.
        assertEquals(resourceVersion, fetch("DB_DYNAMIC_RESOURCE_VERSION"));
    }

    @Test
    public void failedDownloadStoresNothingAndFails() throws Exception {
        // No resources for this language: the stand-in answers 404.
        SessionInfo.setUserAgent("XX");
        // The version string raises PARAMETER to 2, and the request for it is expected to fail.
        ListenableWorker.Result result = run(new Data.Builder().putStringArray("RESOURCES_TO_BE_UPDATED", new String[]{"PARAMETER"})
                .putString("RESOURCES_VERSION_NEW", "PARAMETER=2|GLOBAL=1|LABEL=1").build());

        assertEquals(ListenableWorker.Result.failure(), result);
        // After the failure the new string must not be stored; whatever was stored before may
        // remain.
        assertNotEquals("PARAMETER=2|GLOBAL=1|LABEL=1", fetch("DB_DYNAMIC_RESOURCE_VERSION"));
    }

    @Test
    public void newerTypesButGlobalAndMissingRoutesAreEnqueued() throws Exception {
        // PARAMETER is 3 in both maps, while GLOBAL and LABEL go from 1 to 2.
        Map<String, Integer> stored = Map.of("PARAMETER", 3, "GLOBAL", 1, "LABEL", 1);
        Map<String, Integer> fresh = Map.of("PARAMETER", 3, "GLOBAL", 2, "LABEL", 2);
        // Work enqueued earlier in this process (by the app data loads of other tests) is left aside.
        List<WorkInfo> earlier = new ArrayList<>();
        // WorkManager.getInstance throws IllegalStateException when WorkManager has not been
        // initialised, and the list then stays empty.
        try {
            earlier.addAll(WorkManager.getInstance(app).getWorkInfosByTag(BackgroundWorker.class.getName()).get());
        } catch (IllegalStateException notStartedYet) {
        }
        // Of the two changed types only LABEL is expected in a job, because GLOBAL is left out; a
        // second job is expected for routes.
        BackgroundWorker.enqueueUpdates(app, stored, "PARAMETER=3|GLOBAL=2|LABEL=2", fresh);

        List<WorkInfo> work = new ArrayList<>(WorkManager.getInstance(app).getWorkInfosByTag(BackgroundWorker.class.getName()).get());
        // Drops work whose id was already present, leaving only what enqueueUpdates added.
        work.removeIf(info -> earlier.stream().anyMatch(old -> old.getId().equals(info.getId())));
        assertEquals(2, work.size());
        WorkSpecDao specs = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao();
        // The work database is read off the main thread, as Room requires.
        Set<String> inputs = Executors.newSingleThreadExecutor().submit(() -> {
            Set<String> found = new HashSet<>();
            for (WorkInfo info : work) {
                Data input = specs.getWorkSpec(info.getId().toString()).input;
                String[] types = input.getStringArray("RESOURCES_TO_BE_UPDATED");
                // A resource job is reduced to "types version" and a routes job to its request
                // value, so both kinds can be compared in one set.
                found.add(types != null ? String.join(",", types) + " " + input.getString("RESOURCES_VERSION_NEW") : input.getString("DYNAMIC_RESOURCES_REQ"));
            }
            return found;
        }).get();
        // Worked out: the LABEL job carries "PARAMETER=3|GLOBAL=2|LABEL=2", and the routes job
        // carries DYNAMIC_ROUTES_REQ.
        assertEquals(Set.of("LABEL PARAMETER=3|GLOBAL=2|LABEL=2", "DYNAMIC_ROUTES_REQ"), inputs);
    }
}
