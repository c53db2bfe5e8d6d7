/*
 * Receives the result of saving the trip parsed from an order in the "DC" flow. It always hides
 * the loading indicator first. It then reports one of three endings through TripRefresher's stored
 * callback: true after a normal save, false with TripDeleted when the flag is set, or false with
 * Others when the save failed.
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

import loading.LoadingIndicator;

import logging.Logger2;

import preferences.AppPreferences;

final class SaveResultHandler extends Lambda implements Function2 {
    /**
     * Set from the pending-ticketing check in OrderResultHandler; read only when the save
     * succeeded.
     */
    final boolean deleted;

    SaveResultHandler(final boolean deleted) {
        super(2);
        this.deleted = deleted;
    }

    public final void handleSaveResult(boolean success, String tripObjectsJson) {
        LoadingIndicator.setVisible(false);
        if (success) {
            Function2 callback;
            if (this.deleted) {
                // The stored list is reloaded and published before the caller is told false with
                // TripDeleted, even though the save itself succeeded.
                TripRefresher.endRefresh(TripRefresher.INSTANCE);
                Logger2.logMessage("Trip deleted from DB");
                callback = TripRefresher.getRefreshCallback();
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                    callback = null;
                }

                callback.invoke(Boolean.FALSE, RefreshOutcome.TripDeleted);
            } else {
                SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
                // These are the same success steps as RefreshResultHandler: stamp the refresh
                // time, publish the parsed list, send the selection reset, then report true.
                editor.putLong("TRIP_REFRESH_TIME", System.currentTimeMillis());
                editor.apply();
                TripListStore tripListStore = TripListStore.INSTANCE;
                // Success must come with JSON; a null value throws here before any event is sent.
                Intrinsics.checkNotNull(tripObjectsJson);
                ArrayList tripObjects = TripListStore.parseTripListWithDefaults(tripListStore, tripObjectsJson, false, false, 6, null);
                EventBus.getInstance().dispatch(new TripObjectsData(tripObjects));
                EventBus.getInstance().dispatch(new ClearSelectionData());
                callback = TripRefresher.getRefreshCallback();
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                    callback = null;
                }

                callback.invoke(Boolean.TRUE, null);
            }
        } else {
            // A failed save still reloads and publishes the stored list before reporting false
            // with Others.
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
        this.handleSaveResult((Boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
