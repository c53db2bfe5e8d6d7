package app.trip.service;

import app.view.TextInputListener;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import jg.J_2;

import xg.l_2;

import yg.t_2;

public final class TripListRepository implements TextInputListener {

    /**
     * Reads the stored DB_TRIPLIST entry and passes its string value to callback.
     */
    public void observeQuery(l_2<? super String, J_2> callback) {
        t_2.f(callback, "callback");
        EntryStore.instance.fetchEntry("DB_TRIPLIST", new TripListCallback(callback));
    }
}
