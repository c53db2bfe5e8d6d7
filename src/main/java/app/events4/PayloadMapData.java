/*
 * Action carrying a String-to-String ArrayMap payload. The constructor rejects a null map, so
 * getPayloadData always returns a map, possibly an empty one.
 */
package app.events4;

import org.rekotlin.Action;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one ArrayMap<String, String> as passed in, without copying it.
 */
public final class PayloadMapData implements Action {

    private final ArrayMap<String, String> payloadData;

    public PayloadMapData(ArrayMap<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "payloadData");
        this.payloadData = map;
    }

    public final ArrayMap<String, String> getPayloadData() {
        return payloadData;
    }
}
