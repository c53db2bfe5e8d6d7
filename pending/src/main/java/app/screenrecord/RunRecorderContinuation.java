/*
 * Continuation object for ScrollRecorder.runRecorder: it keeps the recorder, a ParentViewHolder, a
 * ViewGroup and a label across suspensions, and on resume hands the incoming value back to
 * runRecorder together with itself.
 */
package app.screenrecord;

import android.view.ViewGroup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.screencapture.screenrecorder.VerticalScrollViewScreenRecorder", f = "VerticalScrollViewScreenRecorder.kt", l = 69, m = "runRecorder")
public final class RunRecorderContinuation extends ContinuationImpl {
    public ScrollRecorder L$0;
    public FlightSelectionListener.ParentViewHolder L$1;
    public ViewGroup L$2;
    public Object result;
    public int label;
    public final ScrollRecorder this$0;

    public RunRecorderContinuation(ScrollRecorder scrollRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scrollRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters runRecorder with
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runRecorder(null, this);
    }
}
