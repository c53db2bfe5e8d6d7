/*
 * Saves one global-list entry through KeyValueStore into GlobalListDatabase and loads it back by
 * key, waiting for each asynchronous callback with NotificationStoreTest.await before asserting.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import static org.junit.Assert.assertEquals;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Global-list values saved through KeyValueStore load back by key from globalListDatabase.db. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {
    @Test
    public void savedValueLoadsBack() throws Exception {
        DatabaseHolder.setGlobalListDatabase(GlobalListDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        AtomicReference<long[]> ids = new AtomicReference<>();
        // saveAll takes a map and reports an array of ids; a one-entry map is expected to give an
        // array of length 1.
        KeyValueStore.companion.saveAll(Collections.singletonMap("COUNTRY_LIST", "[\"NL\",\"US\"]"), result -> { ids.set(result); return Unit.INSTANCE; });
        NotificationStoreTest.await(() -> ids.get() != null);
        assertEquals(1, ids.get().length);

        AtomicReference<String> loaded = new AtomicReference<>();
        KeyValueStore.companion.loadValue("COUNTRY_LIST", value -> { loaded.set(value); return Unit.INSTANCE; });
        NotificationStoreTest.await(() -> loaded.get() != null);
        // The value comes back as the exact JSON string that was saved, not as a parsed list.
        assertEquals("[\"NL\",\"US\"]", loaded.get());
    }
}
