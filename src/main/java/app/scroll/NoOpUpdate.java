/*
 * Callback taking two ints and a long that ignores all three; its shared instance is the
 * controller's default scroll listener.
 */
package app.scroll;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

// Scroll listener that ignores every update.
public final class NoOpUpdate extends Lambda<Unit> implements Function3<Integer, Integer, Long, Unit> {
    public static final NoOpUpdate INSTANCE = new NoOpUpdate();

    public NoOpUpdate() {
        super(3);
    }

    @Override
    public final Unit invoke(Integer num, Integer num2, Long l) {
        // The boxed arguments are unboxed here, so a null argument throws before the empty body
        // runs.
        invoke(num.intValue(), num2.intValue(), l.longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i, int i2, long j) {
    }
}
