/*
 * Saves a cached trip-request config under the gettrip key. It then asks TripFetcher for a trip
 * with a record locator, a last name and a page key, and captures the URL and parameter map it
 * passes to the callback. The locator and name end up in the parameters, next to the config's
 * common params and the entries of the section named by the page key.
 */
package app.galdelix;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A trip page opens with the retrieve request completed by the cached "gettrip" config: common params and those of the page's key. */
@RunWith(RobolectricTestRunner.class)
public class TripFetcherTest {
    /**
     * Up to 500 turns of 10 ms, about five seconds, running the main looper each turn; it gives up
     * silently on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tripRequestCarriesRetrieveAndConfiguredParams() throws Exception {
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        AtomicReference<Long> saved = new AtomicReference<>();
        // A version, common params, and a SEATS section, the same key passed to getTrip below.
        EntryStore.instance.saveEntry("DB_GETTRIP_DX", "{\"version\": 3, \"params\": {\"PAGE_TICKET\": \"TRIP\"}, \"SEATS\": {\"TAB\": \"SEATMAP\"}}",
                id -> { saved.set(id); return Unit.INSTANCE; });
        // Waits for the write, so getTrip reads the config from the database.
        await(() -> saved.get() != null);

        AtomicReference<String> url = new AtomicReference<>();
        AtomicReference<Map<String, String>> params = new AtomicReference<>();
        new TripFetcher(new WeakReference<>(RuntimeEnvironment.getApplication())).getTrip("QX7TR2", "Lindqvist", "SEATS", (u, p, message) -> {
            url.set(u);
            params.set(p);
            return Unit.INSTANCE;
        });
        await(() -> params.get() != null);

        // The URL is passed as the assertion message, so a failure shows it.
        assertTrue(url.get(), url.get().contains("EMBEDDED_TRANSACTION=RetrievePNRServices"));
        assertEquals("QX7TR2", params.get().get("REC_LOC"));
        assertEquals("Lindqvist", params.get().get("DIRECT_RETRIEVE_LASTNAME"));
        assertEquals("TRIP", params.get().get("PAGE_TICKET"));
        assertEquals("SEATMAP", params.get().get("TAB"));
    }
}
