package com.solraren.android.internal.core.telemetry.event;

/** A lifecycle event of the app for telemetry (a start, a stop, ...): its name (a, the key it is kept under) and how often it happened. */
public final class AppLifeCycleEvent {
    public final String a;
    public final long count;

    public AppLifeCycleEvent(String name, long count) {
        this.a = name;
        this.count = count;
    }

    /** This event merged with a later one of the same name: their counts added. */
    public AppLifeCycleEvent b(AppLifeCycleEvent later) {
        return new AppLifeCycleEvent(a, count + later.count);
    }
}
