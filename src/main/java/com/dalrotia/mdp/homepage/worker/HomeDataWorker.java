package com.dalrotia.mdp.homepage.worker;

import app.pageview.EntriesCallback;
import app.passenger2.Flight;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the stored user profiles (entry DB_USERPROFILES, the member first) for the home, more and
 * trip pages. The callback gets the parsed list, empty when nothing is stored.
 */
public final class HomeDataWorker implements EntriesCallback {

    public final void fetchProfileData(Function1<? super ArrayList<Flight>, Unit> callback) {
        EntryStore.instance.fetchEntry("DB_USERPROFILES", json -> {
            ArrayList<Flight> profiles = json == null || json.isEmpty() ? null
                    : AppDataKt.getGson().fromJson(json, new TypeToken<ArrayList<Flight>>() {}.getType());
            callback.invoke(profiles != null ? profiles : new ArrayList<>());
            return Unit.INSTANCE;
        });
    }

    public final void loadProfileData(Function1<? super ArrayList<Flight>, Unit> callback) {
        fetchProfileData(callback);
    }

    @Override
    public void loadEntries(Function1<? super ArrayList<Flight>, Unit> callback) {
        fetchProfileData(callback);
    }
}
