/*
 * Tests that SearchConfig.load fills the singleton's search models from remote site parameters
 * plus the bundled search management asset, and then stores that asset. The database must be set
 * and the parameters saved before load is called. Load reports asynchronously, so the test idles
 * the main looper in a bounded poll until its callback sets a flag. The test then reads the models
 * through the getters and polls the entry store for the saved asset.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.RemoteConfig;

/**
 * Loading the search config fills the search form's models from the remote values and, with
 * nothing stored yet, from the bundled search management asset, which it then stores; the
 * callback runs once the fourth source has reported (cabin classes shown).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchConfigTest {
    @Test
    public void loadFillsModelsFromRemoteValuesAndBundledAsset() throws Exception {
        // EntryStore reads and writes through this database, so it has to be set before load
        // stores the asset.
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        // Of the three pax types only two survive, so the XYZ entry is dropped. Of the two country
        // entries only the one with a name survives.
        RemoteConfig.saveSiteParams("{\"showCabinClass\":\"Y\",\"cabinClasses\":[[\"Y\",\"Economy\"],[\"J\",\"Business\",\"biz.png\"]],"
                + "\"paxType\":[[\"ADT\",\"Y\"],[\"CHD\",\"N\"],[\"XYZ\",\"Y\"]],\"countryCodeList\":[[\"PH\",\"Philippines\"],[\"US\"]]}");
        AtomicBoolean done = new AtomicBoolean();
        SearchConfig config = SearchConfig.INSTANCE;
        config.load(RuntimeEnvironment.getApplication(), () -> { done.set(true); return Unit.INSTANCE; });
        // Up to 500 rounds of idling and 10 ms sleeps give load about five seconds. The loop
        // leaves early once the callback has run.
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.get());

        // The cabin class pairs show up here: two entries, the second named Business.
        assertEquals(2, config.getAirports().size());
        assertEquals("Business", config.getAirportSuggestions().get(1).getName());
        assertEquals(2, config.getPaxTypes().size());
        // ADT, marked Y, becomes the primary type with a count of 1. CHD, marked N, is not
        // primary.
        assertEquals(1, config.getPaxTypes().get(0).getCount());
        assertTrue(config.getPaxTypes().get(0).isPrimary());
        assertFalse(config.getPaxTypes().get(1).isPrimary());
        assertEquals(1, config.getCountryCodes().size());
        assertEquals("Philippines", config.getCountryCodes().get(0).getName());

        // None of these values are in the saved site parameters, so they come from the bundled
        // asset: one airport entry whose second route ends at CEB, INF as its first passenger, two
        // concession types with only the second selected, and a payment method keyed by US.
        assertEquals(1, config.getAirportEntries().size());
        assertEquals("CEB", config.getAirportEntries().get(0).getRoutes().get(1).getSecond());
        assertEquals("INF", config.getAirportEntries().get(0).getPassengers().get(0));
        assertEquals(2, config.getConcessionPaxTypes().getConcenssionPaxTypes().size());
        assertFalse(config.getConcessionPaxTypes().getConcenssionPaxTypes().get(0).isSelected());
        assertTrue(config.getConcessionPaxTypes().getConcenssionPaxTypes().get(1).isSelected());
        assertTrue(config.getPaymentMethod().has("US"));

        AtomicReference<String> stored = new AtomicReference<>();
        // The asset is stored in the background, so the entry is fetched again each round until a
        // value arrives or the rounds run out.
        for (int i = 0; i < 500 && stored.get() == null; i++) {
            EntryStore.instance.fetchEntry("searchManagementData", value -> { stored.set(value); return Unit.INSTANCE; });
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(stored.get());
        assertTrue(stored.get().contains("concessionPaxTypes"));
    }
}
