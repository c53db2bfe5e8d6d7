/*
 * Zero-argument callback that, when invoked, emits RecordingState.Stopped through tryEmit on the
 * state of the processor's scrollerContext status publisher, then returns Unit.
 */
package app.snapshot;

import app.screenrecord.RecordingState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ReportStateAction extends Lambda<Unit> implements Function0<Unit> {
    public final VerticalScrollSnapshotProvider processor;

    public ReportStateAction(VerticalScrollSnapshotProvider verticalScrollSnapshotProvider) {
        super(0);
        this.processor = verticalScrollSnapshotProvider;
    }

    @Override
    public final Unit invoke() {
        this.processor.scrollerContext.snapshotStatusPublisher.state.tryEmit(RecordingState.Stopped.INSTANCE);
        return Unit.INSTANCE;
    }
}
