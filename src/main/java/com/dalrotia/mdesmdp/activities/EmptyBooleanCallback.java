/*
 * Supplies one shared Kotlin callback that takes a Boolean result and ignores it, for calls that
 * demand a completion handler whose outcome is not needed.
 */
package com.dalrotia.mdesmdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyBooleanCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final EmptyBooleanCallback instance = new EmptyBooleanCallback();

    public void ignoreResult(boolean it) {
    }

    @Override
    public Unit invoke(Boolean it) {
        ignoreResult(it);
        return Unit.INSTANCE;
    }

    EmptyBooleanCallback() {
        super(1);
    }
}
