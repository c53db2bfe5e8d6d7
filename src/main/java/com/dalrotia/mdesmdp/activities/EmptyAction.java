/*
 * Supplies one shared no-argument Kotlin function that does nothing and returns Unit, for calls
 * that require a callback.
 */
package com.dalrotia.mdesmdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {

    public static final EmptyAction instance = new EmptyAction();

    public void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    EmptyAction() {
        super(0);
    }
}
