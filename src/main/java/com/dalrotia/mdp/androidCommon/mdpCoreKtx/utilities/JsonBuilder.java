package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/**
 * Builds a [JSONObject] in a statically typed manner.
 */
public final class JsonBuilder extends JSONObject {

    public JsonBuilder() {
    }

    /**
     * T erases to Object, so put(String, Object) is used. JSONObject rejects NaN and infinite
     * numbers with a JSONException.
     */
    public final <T> void putValue(String key, T value) throws JSONException {
        put(key, value);
    }

    /**
     * Runs init against this object to fill it.
     */
    public JsonBuilder(Function1<? super JsonBuilder, Unit> init) {
        this();
        init.invoke(this);
    }

}
