/*
 * Holds the same three dependencies as ProvidersDependencies, with the same field types and null
 * checks. It is a separate type, though, so an instance of one cannot be passed where the other is
 * expected.
 */
package app.events;

import config.Configuration;

import app.core.TimeSource;

import kotlin.jvm.internal.Intrinsics;

public final class ProvidersDependenciesCopy {
    public final EventsProvidersManager eventsProvidersManager;
    public final TimeSource systemInstantiable;
    public final Configuration configuration;

    public ProvidersDependenciesCopy(EventsProvidersManager eventsProvidersManager, TimeSource systemInstantiable, Configuration configuration) {
        Intrinsics.checkNotNullParameter(eventsProvidersManager, "eventsProvidersManager");
        Intrinsics.checkNotNullParameter(systemInstantiable, "systemInstantiable");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.eventsProvidersManager = eventsProvidersManager;
        this.systemInstantiable = systemInstantiable;
        this.configuration = configuration;
    }
}
