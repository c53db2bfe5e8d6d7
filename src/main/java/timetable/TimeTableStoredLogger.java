/*
 * Completion callback for saving the time table entry; it ignores the Long it receives, writes a
 * fixed log line and returns Unit.
 */
package timetable;

import logging.Logger2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TimeTableStoredLogger extends Lambda<Unit> implements Function1<Long, Unit> {
    public static final TimeTableStoredLogger INSTANCE = new TimeTableStoredLogger();

    TimeTableStoredLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Long l) {
        Logger2.log("Time table data stored");
        return Unit.INSTANCE;
    }
}
