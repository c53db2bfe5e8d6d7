/*
 * Singleton callback for reloading the stored trip list. On success, it parses the returned JSON
 * into trip objects and publishes them on the event bus as TripObjectsData; a failed load is
 * ignored.
 */
package com.dalrotia.mdesmdp.utils;

import app.events4.TripObjectsData;

import com.dalrotia.mdp.parser.TripListStore;

import app.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RefreshDataHandler extends Lambda implements Function2 {
    /**
     * Shared instance that TripRefresher.finishRefresh passes to loadTripList.
     */
    public static final RefreshDataHandler INSTANCE = new RefreshDataHandler();

    RefreshDataHandler() {
        super(2);
    }

    public final void handleRefreshResponse(boolean success, String tripObjectsJson) {
        if (success) {
            TripListStore tripListStore = TripListStore.INSTANCE;
            // A successful load must supply JSON; a null value throws here.
            Intrinsics.checkNotNull(tripObjectsJson);
            ArrayList tripObjects = TripListStore.parseTripListWithDefaults(tripListStore, tripObjectsJson, false, false, 6, null);
            EventBus.getInstance().dispatch(new TripObjectsData(tripObjects));
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.handleRefreshResponse((Boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
