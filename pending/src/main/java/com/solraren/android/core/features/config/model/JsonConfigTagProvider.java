package com.solraren.android.core.features.config.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

/**
 * Zero-argument provider that builds a new Logger tagged "JsonConfig" every time invoke is called.
 */
final class JsonConfigTagProvider extends Lambda<Logger> implements Function0<Logger> {
    public static final JsonConfigTagProvider INSTANCE = new JsonConfigTagProvider();
    public JsonConfigTagProvider() {
        super(0);
    }

    @Override
    public final Logger invoke() {
        return new Logger("JsonConfig");
    }
}
