/*
 * Profiler sample store keyed by the single-constant ProcessType enum. One shared registry is
 * built lazily by ProfilerRegistryFactory on the first instance.getValue().
 */
package com.solraren.android.internal.features.sessionreplay;

import kotlin.Lazy;
import kotlin.LazyKt;

import profiling.ProfilerStore;

public final class ProfilerRegistry extends ProfilerStore<ProfilerRegistry.ProcessType> {
    public static final Lazy<ProfilerRegistry> instance = LazyKt.lazy(ProfilerRegistryFactory.INSTANCE);

    public ProfilerRegistry() {
        super(0);
    }

    public enum ProcessType {
        ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS
    }
}
