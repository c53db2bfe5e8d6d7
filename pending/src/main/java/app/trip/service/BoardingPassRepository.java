package app.trip.service;

import app.booking.model2.TripObject;
import app.view.BoardingPassLoader;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import jg.J_2;

import xg.p_2;

import yg.t_2;

public final class BoardingPassRepository implements BoardingPassLoader {
    /**
     * Reads the stored DB_SSCI_BOARDINGPASS entry and hands its value to callback together with
     * the given tripObject.
     */
    public void loadBoardingPass(p_2<? super String, ? super TripObject, J_2> callback, TripObject tripObject) {
        t_2.f(callback, "callback");
        t_2.f(tripObject, "tripObject");
        EntryStore.instance.fetchEntry("DB_SSCI_BOARDINGPASS", new BoardingPassCallback(callback, tripObject));
    }
}
