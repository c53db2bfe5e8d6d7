/*
 * Looks up a trip by record locator and last name, either with a key (retrieve mode) or without
 * one (pay-now mode). Each public call sets the mode and, if the weakly held context is still
 * alive, starts a lookup on a fresh fetcher. That lookup reads the cached trip config from the
 * entry store and hands it to TripConfigHandler, which calls back into queryTrip through the
 * static accessors. Results and errors reach the caller only through the three-argument callback.
 */
package app.galdelix;

import android.content.Context;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.json.JSONObject;

import tripclient.TripClient;

public final class TripFetcher {
    private final String payNowTag;
    /**
     * Each lookup copies this when it starts, so queryTrip uses the mode of the public entry
     * point that started that lookup.
     */
    private String mode;
    private final String retrieveTag;
    /**
     * Held weakly so a pending lookup does not keep the context alive; each stage checks it again.
     */
    private final WeakReference<Context> contextRef;

    public TripFetcher(WeakReference<Context> contextRef) {
        Intrinsics.checkNotNullParameter(contextRef, "contextRef");
        this.contextRef = contextRef;
        this.retrieveTag = "TRIP_RETRIEVE";
        this.payNowTag = "PAY_NOW";
        this.mode = "TRIP_RETRIEVE";
    }

    // Accessors used by TripConfigHandler.
    public static final WeakReference<Context> getContextRef(TripFetcher fetcher) {
        return fetcher.contextRef;
    }

    /**
     * Static bridge so TripConfigHandler can call the private queryTrip.
     */
    public static final Pair<String, Map<String, String>> queryTripFor(TripFetcher fetcher, String recLoc, String lastName, String key, JSONObject jsonConfig) {
        return fetcher.queryTrip(recLoc, lastName, key, jsonConfig);
    }

    /**
     * Returns null when the context has been collected; otherwise retrieve mode passes the key to
     * fetchTripWithKey, and any other mode calls fetchTrip without it.
     */
    private final Pair<String, Map<String, String>> queryTrip(String recLoc, String lastName, String key, JSONObject jsonConfig) {
        Pair tripResult;
        Context context = (Context)this.contextRef.get();
        if (context != null) {
            if (Intrinsics.areEqual(this.mode, this.retrieveTag)) {
                tripResult = TripClient.instance.fetchTripWithKey(recLoc, lastName, key, context, jsonConfig);
            } else {
                tripResult = TripClient.instance.fetchTrip(recLoc, lastName, context, jsonConfig);
            }
        } else {
            tripResult = null;
        }
        return tripResult;
    }

    private final void loadTrip(String recLoc, String lastName, String key, Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
        // A separate fetcher fixes the mode for this lookup even if a later getTrip or
        // getPayNowTrip changes the mode on this one.
        final TripFetcher fetcher = new TripFetcher(this.contextRef);
        fetcher.mode = this.mode;

        // Holders shared with the handler; -1 means no known version, and the empty JSONObject is
        // used when the cache holds nothing parsable.
        final IntRef iVersion = new IntRef();
        iVersion.element = -1;
        final IntRef iDEFAULT_VERSION = new IntRef();
        iDEFAULT_VERSION.element = -1;
        final ObjectRef<JSONObject> jsonConfigObject = new ObjectRef<>();
        jsonConfigObject.element = new JSONObject();

        // The handler runs when the entry store returns the cached config.
        EntryStore.instance.fetchEntry("DB_GETTRIP_DX", new TripConfigHandler(jsonConfigObject, iVersion, fetcher, iDEFAULT_VERSION, recLoc, lastName, key, callback));
    }

    private final void loadTripIfAttached(
            String recLoc,
            String lastName,
            String key,
            Function3<? super String, ? super Map<String, String>, ? super String, Unit> tripResult
    ) {
        // With no context, nothing is started and the callback is never invoked.
        if ((Context) contextRef.get()!=null) {
            loadTrip(recLoc, lastName, key, tripResult);
        }
    }

    public final void getPayNowTrip(String recLoc, String lastName, Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.mode = this.payNowTag;
        // Pay-now lookups take no key, so an empty one is passed and fetchTrip never receives it.
        loadTripIfAttached(recLoc, lastName, "", callback);
    }

    public final void getTrip(String recLoc, String lastName, String key, Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.mode = this.retrieveTag;
        loadTripIfAttached(recLoc, lastName, key, callback);
    }
}
