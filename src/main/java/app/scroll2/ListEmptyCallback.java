/*
 * A no-argument function that does nothing and returns Unit, kept as one shared instance that the
 * list watcher uses as its default onCanceled.
 */
package app.scroll2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ListEmptyCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final ListEmptyCallback INSTANCE = new ListEmptyCallback();

    public ListEmptyCallback(){
        super(0);
    }

    @Override
    public Unit invoke(){
        return Unit.INSTANCE;
    }
}
