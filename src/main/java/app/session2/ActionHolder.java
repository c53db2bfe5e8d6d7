/*
 * Holds one function, ArgsInvoker.INSTANCE by default, that takes a key, a result callback and an
 * argument list; getAction returns it with its wildcard types narrowed by an unchecked cast.
 */
package app.session2;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ActionHolder {

    private Function3<? super String, ? super Function1<? super ArrayList<Object>, Unit>, ? super ArrayList<Object>, Unit> action = ArgsInvoker.INSTANCE;

    public final Function3<String, Function1<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit> getAction() {
        return (Function3<String, Function1<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit>) (Function3) action;
    }

}
