/*
 * Fetches the entry stored under one fixed key from the shared EntryStore and hands the resulting
 * string to the caller through TripListCallback.
 */
package app.trip.service;

import app.view.TextInputListener;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TripListRepository implements TextInputListener {

    public void observeQuery(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        EntryStore.instance.fetchEntry("DB_TRIPLIST", new TripListCallback(callback));
    }
}
