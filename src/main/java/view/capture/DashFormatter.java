/*
 * A one-argument Kotlin function that ignores its argument and always returns "-"; INSTANCE is a
 * shared instance.
 */
package view.capture;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DashFormatter extends Lambda implements Function1 {
    public static final DashFormatter INSTANCE = new DashFormatter();

    public DashFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return "-";
    }
}
