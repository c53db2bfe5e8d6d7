/*
 * Handles the stored trip list that was fetched for a delete. A missing or empty value logs a
 * warning and reports failure at once. Otherwise asyncCoroutinesExecutor gets TripListReader as
 * the work that removes the booking, and TripListDeleteCallback receives its result and turns it
 * into success or failure for the same caller.
 */
package app.trip;

import logging.Logger;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A handler for trip list delete callback
 */
final class TripListDeleteHandler extends Lambda<Unit> implements Function1<String, Unit> {
    final Function2<Boolean, String, Unit> callback;
    final String bookingRef;

    @SuppressWarnings("unchecked")
    TripListDeleteHandler(Function2<? super Boolean, ? super String, Unit> callback, String bookingRef) {
        super(1);
        this.callback = (Function2<Boolean, String, Unit>) callback;
        this.bookingRef = bookingRef;
    }

    @Override
    public Unit invoke(String storeValue) {
        // Both null and the empty string count as no stored list, so the callback gets (false,
        // null).
        if (storeValue == null || storeValue.length() == 0) {
            Logger.warn("TripList not found to delete");
            this.callback.invoke(Boolean.FALSE, null);
        } else {
            // Parse stored JSON
            TripListReader fn = new TripListReader(this.bookingRef, storeValue);

            // Report the updated list to the caller
            TripListDeleteCallback callback = new TripListDeleteCallback(this.callback);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(fn, callback);
        }
        return Unit.INSTANCE;
    }
}
