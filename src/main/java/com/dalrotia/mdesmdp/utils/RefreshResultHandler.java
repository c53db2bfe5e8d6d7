/*
 * Receives the result of saving trip data fetched by the form-POST refresh. On success, it records
 * the refresh time, publishes the parsed trip list and a selection reset on the event bus, and
 * reports true with no outcome. On failure, it reloads the stored list, logs the error and reports
 * false with Others.
 */
package com.dalrotia.mdesmdp.utils;

import android.content.SharedPreferences;

import app.events4.ClearSelectionData;
import app.events4.TripObjectsData;

import com.dalrotia.mdp.parser.TripListStore;

import app.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

import preferences.AppPreferences;

final class RefreshResultHandler extends Lambda implements Function2 {
    public static final RefreshResultHandler INSTANCE = new RefreshResultHandler();

    RefreshResultHandler() {
        super(2);
    }

    public final void handleRefreshResult(boolean success, String tripObjectsJson) {
        if (success) {
            SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
            // Wall-clock milliseconds of the last successful refresh, written only on success;
            // refreshTrip writes the matching start time.
            editor.putLong("TRIP_REFRESH_TIME", System.currentTimeMillis());
            editor.apply();
            TripListStore tripListStore = TripListStore.INSTANCE;
            Intrinsics.checkNotNull(tripObjectsJson);
            ArrayList tripObjects = TripListStore.parseTripListWithDefaults(tripListStore, tripObjectsJson, false, false, 6, null);
            EventBus.getInstance().dispatch(new TripObjectsData(tripObjects));
            // Dispatched after the trip list, so listeners get the new list before the selection
            // reset.
            EventBus.getInstance().dispatch(new ClearSelectionData());
            Function2 callback = TripRefresher.getRefreshCallback();
            if (callback == null) {
                // Throws if refreshTrip has not yet set the callback; the null assignment after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                callback = null;
            }

            callback.invoke(Boolean.TRUE, null);
        } else {
            // Reloads and publishes the stored trips so listeners keep current data even though
            // the save failed.
            TripRefresher.endRefresh(TripRefresher.INSTANCE);
            Logger2.logMessage("Error in parsing and/or inserting data into DB");
            Function2 callback = TripRefresher.getRefreshCallback();
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                callback = null;
            }

            callback.invoke(Boolean.FALSE, RefreshOutcome.Others);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.handleRefreshResult((Boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
