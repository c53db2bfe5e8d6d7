/*
 * One-argument Kotlin lambda that binds a callback to an argument list and, when invoked with a
 * non-null result, passes both on; a null result is dropped and the callback is not called.
 */
package app.session2;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ArgsCallback extends Lambda implements Function1 {

    final Function1<ArrayList<Object>, Unit> callback;

    final ArrayList<Object> args;

    ArgsCallback(Function1<? super ArrayList<Object>, Unit> callback, ArrayList<Object> args) {
        super(1);
        this.callback = (Function1<ArrayList<Object>, Unit>) callback;
        this.args = args;
    }

    public final void dispatchResult(Object result) {
        if (result != null) {
            // arrayListOf(result, args) builds a two-element list, with the whole args list nested
            // as the second element rather than spread.
            callback.invoke(CollectionsKt.arrayListOf(result, args));
        }
    }
    @Override
    public Object invoke(Object object) {
        dispatchResult(object);
        return Unit.INSTANCE;
    }

}
