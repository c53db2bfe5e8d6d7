/*
 * Turns the result of removing a trip into a call on the caller's two-argument callback: a
 * non-null updated JSON string is reported as (true, json), and null is reported as (false, null).
 */
package app.trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A callback handler for the delete function in trip list
 */
final class TripListDeleteCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final Function2<Boolean, String, Unit> callback;

    @SuppressWarnings("unchecked")
    TripListDeleteCallback(Function2<? super Boolean, ? super String, Unit> callback) {
        super(1);
        // The cast only narrows the wildcard types; the callback only ever receives a Boolean and
        // a String.
        this.callback = (Function2<Boolean, String, Unit>) callback;
    }

    @Override
    public Unit invoke(String updateJson) {
        if (updateJson != null) {
            this.callback.invoke(true, updateJson);
        } else {
            this.callback.invoke(false, null);
        }
        return Unit.INSTANCE;
    }
}
