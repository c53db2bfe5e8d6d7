/*
 * Initializer handed to the lazy ProfilerRegistry.instance. Each invoke builds a fresh
 * ProfilerRegistry, and the lazy holder keeps the first result.
 */
package com.solraren.android.internal.features.sessionreplay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfilerRegistryFactory extends Lambda implements Function0 {
    public static final ProfilerRegistryFactory INSTANCE = new ProfilerRegistryFactory();
    public ProfilerRegistryFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ProfilerRegistry();
    }
}
