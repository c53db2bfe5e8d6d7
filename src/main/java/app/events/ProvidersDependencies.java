/*
 * Bundles three dependencies that event providers share into one holder: the events buffer, a time
 * source and the configuration. The constructor rejects null for each argument, so every field of
 * a built instance is non-null.
 */
package app.events;

import config.Configuration;

import app.core.TimeSource;

import kotlin.jvm.internal.Intrinsics;

public final class ProvidersDependencies {
    public final EventsProvidersManager eventsProvidersManager;
    /**
     * This is a TimeSource, the same type TouchAndLifecycleTracker reads timestamps from through
     * getCurrentMs.
     */
    public final TimeSource systemInstantiable;
    public final Configuration configuration;

    public ProvidersDependencies(EventsProvidersManager eventsProvidersManager, TimeSource systemInstantiable, Configuration configuration) {
        Intrinsics.checkNotNullParameter(eventsProvidersManager, "eventsProvidersManager");
        Intrinsics.checkNotNullParameter(systemInstantiable, "systemInstantiable");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.eventsProvidersManager = eventsProvidersManager;
        this.systemInstantiable = systemInstantiable;
        this.configuration = configuration;
    }
}
