/*
 * Shared Kotlin Function0 that does nothing and returns Unit; setupCloseButton passes it to
 * EntryStore.deleteEntry when it drops the stored LOW_FARE_DATA entry.
 */
package app.calendar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CalendarDialogNoOpTwo extends Lambda implements Function0 {
    public static final CalendarDialogNoOpTwo INSTANCE = new CalendarDialogNoOpTwo();

    CalendarDialogNoOpTwo() {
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
