/*
 * Checks that CartStore publishes to the AppEvents cart hooks. A saved cart JSON is mapped to a
 * Cart and passed to onCartChanged listeners, and a deleted cart ID is passed to onCartCancelled
 * listeners. Preferences and the database are set up first, and both listeners are registered
 * before the store is used.
 */
package com.dalrotia.mdp.webview.cart;

import static org.junit.Assert.assertEquals;

import app.cart2.Cart;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppEvents;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preferences.AppPreferences;

/** A cart saved or deleted through CartStore reaches the app-wide cart hooks (the reminders listen there). */
@RunWith(RobolectricTestRunner.class)
public class CartStoreTest {
    @Test
    public void savedCartAndDeletedIdReachTheHooks() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        AtomicReference<Cart> saved = new AtomicReference<>();
        AtomicReference<String> deleted = new AtomicReference<>();
        // The listeners write into atomic references that are asserted right after the two store
        // calls with no polling, so the hooks must have fired by the time the calls return.
        AppEvents.INSTANCE.onCartChanged(cart -> { saved.set(cart); return Unit.INSTANCE; });
        AppEvents.INSTANCE.onCartCancelled(id -> { deleted.set(id); return Unit.INSTANCE; });

        // Two bounds, AMS to JFK and back, make the trip type R. The first bound's origin is the
        // departure airport, and the two travelers give a pax count of 2.
        new CartStore().saveCartData("{\"id\":\"C1\",\"travelers\":[{},{}],\"airOffers\":[{\"offerItems\":[{"
                + "\"lastRefreshDateTime\":\"2030-01-01T10:00:00\",\"prices\":{\"totalPrices\":[{\"total\":250,\"currencyCode\":\"EUR\"}]},"
                + "\"air\":{\"bounds\":[{\"originLocationCode\":\"AMS\",\"destinationLocationCode\":\"JFK\"},"
                + "{\"originLocationCode\":\"JFK\",\"destinationLocationCode\":\"AMS\"}]}}]}]}");
        // A separate CartStore instance deletes the same cart by its ID.
        new CartStore().deleteCart("C1");

        assertEquals("C1", saved.get().getId());
        assertEquals("R", saved.get().getTripType());
        assertEquals("AMS", saved.get().getDepAirportCode());
        assertEquals(2, saved.get().getPaxCount());
        assertEquals("C1", deleted.get());
    }
}
