/*
 * Adapts a caller's String callback into the one-argument Kotlin Lambda that the storage fetch
 * expects, forwarding each result unchanged.
 */
package app.trip.service;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Passes the stored value on to the callback.
final class TripListCallback extends Lambda implements Function1 {
    final Function1<String, Unit> callback;

    TripListCallback(Function1<? super String, Unit> callback) {
        super(1);
        this.callback = (Function1<String, Unit>) callback;
    }

    public final void onResult(String it) {
        this.callback.invoke(it);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException on a non-String argument, and Unit is returned to
        // satisfy Function1.
        onResult((String) obj);
        return Unit.INSTANCE;
    }
}
