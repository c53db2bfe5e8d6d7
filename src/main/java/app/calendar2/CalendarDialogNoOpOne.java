/*
 * Shared Kotlin Function0 that does nothing and returns Unit; the instant-search confirm listener
 * in setupBottomBar passes it to EntryStore.deleteEntry as the completion callback.
 */
package app.calendar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CalendarDialogNoOpOne extends Lambda implements Function0 {
    public static final CalendarDialogNoOpOne INSTANCE = new CalendarDialogNoOpOne();

    CalendarDialogNoOpOne() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
