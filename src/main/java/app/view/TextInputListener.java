/*
 * Registers a function that receives String queries and returns Unit.
 */
package app.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface TextInputListener {
    void observeQuery(Function1<? super String, Unit> function1);
}
