package com.solraren.android.internal.features.initialize;

import android.app.Application;

import app.component.AppComponent;
import app.lifecycle2.CurrentActivityTracker;

/** The session-replay module of a started SDK: one per process, made by getInstance. */
public final class SolrarenModule {
    private static volatile SolrarenModule instance;
    public final Application application;
    public final AppComponent component;

    private SolrarenModule(Application application) {
        this.application = application;
        this.component = AppComponent.getInstance(application);
    }

    /** Tells which activity is live now (the one client mode captures): the SDK's tracker, made here if the SDK did not start it. */
    public CurrentActivityTracker getLiveActivityProvider() {
        if (CurrentActivityTracker.instance == null) {
            CurrentActivityTracker.instance = new CurrentActivityTracker(application);
        }
        return CurrentActivityTracker.instance;
    }

    public static synchronized SolrarenModule getInstance(Application application) {
        if (instance == null) {
            instance = new SolrarenModule(application);
        }
        return instance;
    }

    /** The module, or null while the replay part of the SDK was not started. */
    public static SolrarenModule b() {
        return instance;
    }
}
