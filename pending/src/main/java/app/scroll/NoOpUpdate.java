package app.scroll;

import kotlin.Unit;

import xg.q_2;

import yg.u_2;

// Scroll listener that ignores every update.
public final class NoOpUpdate extends u_2 implements q_2<Integer, Integer, Long, Unit> {
    public static final NoOpUpdate INSTANCE = new NoOpUpdate();

    public NoOpUpdate() {
        super(3);
    }

    @Override
    public final Unit g(Integer num, Integer num2, Long l) {
        // Unboxing throws NullPointerException on a null argument before the empty body runs.
        invoke(num.intValue(), num2.intValue(), l.longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i, int i2, long j) {
    }
}
