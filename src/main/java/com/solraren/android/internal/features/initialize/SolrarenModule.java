package com.solraren.android.internal.features.initialize;

import android.app.Application;

import app.component.AppComponent;

/** The session-replay module of a started SDK: one per process, made by getInstance. */
public final class SolrarenModule {
    private static volatile SolrarenModule instance;
    public final Application application;
    public final AppComponent component;

    private SolrarenModule(Application application) {
        this.application = application;
        this.component = AppComponent.getInstance(application);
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
