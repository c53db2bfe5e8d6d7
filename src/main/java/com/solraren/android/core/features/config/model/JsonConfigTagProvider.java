/*
 * Zero-argument function whose shared INSTANCE returns a new AppLog tagged "JsonConfig" on every
 * invoke, so each call yields a separate AppLog.
 */
package com.solraren.android.core.features.config.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.log.AppLog;

final class JsonConfigTagProvider extends Lambda<AppLog> implements Function0<AppLog> {
    public static final JsonConfigTagProvider INSTANCE = new JsonConfigTagProvider();
    public JsonConfigTagProvider() {
        super(0);
    }

    @Override
    public final AppLog invoke() {
        return new AppLog("JsonConfig");
    }
}
