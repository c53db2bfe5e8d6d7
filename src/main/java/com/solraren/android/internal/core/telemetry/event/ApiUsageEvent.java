package com.solraren.android.internal.core.telemetry.event;

/** Uses of one public SDK API. */
public final class ApiUsageEvent {
    public final String name;
    public final long count;

    public ApiUsageEvent(String name, long count) {
        this.name = name;
        this.count = count;
    }
}
