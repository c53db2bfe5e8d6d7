/*
 * Answers boarding-pass requests by fetching one entry from the shared EntryStore and forwarding
 * it, together with the requesting trip, to the caller.
 */
package app.trip.service;

import app.booking.model2.TripObject;
import app.view.BoardingPassLoader;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassRepository implements BoardingPassLoader {
    public void loadBoardingPass(Function2<? super String, ? super TripObject, Unit> callback, TripObject tripObject) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        // The key is fixed, so every trip reads the same entry; tripObject only rides along to the
        // callback and does not select what is read.
        EntryStore.instance.fetchEntry("DB_SSCI_BOARDINGPASS", new BoardingPassCallback(callback, tripObject));
    }
}
