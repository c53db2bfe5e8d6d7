/*
 * Handles the order reply in the "DC" refresh flow. When the boolean flag is true, it turns the
 * order into trip objects, serializes them to a JSON array and saves them under the record
 * locator. The pending-ticketing result is handed to SaveResultHandler. When the flag is false,
 * the refresh ends as a failure.
 */
package com.dalrotia.mdesmdp.utils;

import app.booking.model2.TripObject;

import booking.model.OrderData;
import booking.model.OrderReply;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;
import com.dalrotia.mdp.parser.AirTripParser;
import com.dalrotia.mdp.parser.TripListStore;

import java.util.List;

import kotlin.Unit;
import org.json.JSONException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loading.LoadingIndicator;

final class OrderResultHandler extends Lambda implements Function2 {
    final String recLoc;

    OrderResultHandler(final String recLoc) {
        super(2);
        this.recLoc = recLoc;
    }

    public final void handleOrderResponse(OrderReply orderValue, boolean isNotFound) throws JSONException {
        // Throws before any work when the reply is null.
        Intrinsics.checkNotNullParameter(orderValue, "orderValue");
        if (isNotFound) {
            String recLoc = this.recLoc;
            AirTripParser airTripParser = AirTripParser.INSTANCE;
            List tripObjects = airTripParser.parseOrder(orderValue);
            OrderData orderData = orderValue.getData();
            // The reply's data must be non-null, because the pending-ticketing status is read from
            // it.
            Intrinsics.checkNotNullExpressionValue(orderData, "orderValue.data");
            boolean pendingTicketing = airTripParser.isPendingTicketing(orderData);
            TripListStore tripListStore = TripListStore.INSTANCE;
            String tripJson = AppDataExtensions.toJSONArray(tripObjects, TripObject.class).toString();
            // The pending-ticketing value goes both to the store and to SaveResultHandler, where
            // true makes a successful save report TripDeleted instead of success.
            tripListStore.saveTripData(recLoc, tripJson, pendingTicketing, new SaveResultHandler(pendingTicketing));
        } else {
            TripRefresher.endRefresh(TripRefresher.INSTANCE);
            Function2 callback = TripRefresher.getRefreshCallback();
            if (callback == null) {
                // Throws when refreshTrip never set the callback, so the null assignment after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                callback = null;
            }
            callback.invoke(Boolean.FALSE, RefreshOutcome.Others);
            LoadingIndicator.setVisible(false);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        try {
            // JSONException is wrapped unchecked because Function2.invoke declares no checked
            // exceptions.
            this.handleOrderResponse((OrderReply) p1, (Boolean) p2);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }
}
