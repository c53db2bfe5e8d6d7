/*
 * Configures a kotlinx.serialization Json builder so that decoding skips unknown keys and encoding
 * writes properties even when they equal their defaults. invoke casts its argument, delegates to
 * configure and returns Unit.
 */
package com.solraren.android.core.features.config.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

final class JsonConfigSettings extends Lambda implements Function1 {
    public static final JsonConfigSettings INSTANCE = new JsonConfigSettings();
    public JsonConfigSettings() {
        super(1);
    }

    public final void configure(JsonBuilder jsonBuilder) {
        jsonBuilder.setIgnoreUnknownKeys(true);
        jsonBuilder.setEncodeDefaults(true);
    }

    @Override
    public Object invoke(Object obj) {
        configure((JsonBuilder) obj);
        return Unit.INSTANCE;
    }
}
