/*
 * Holds what is needed to resume a suspended captureNode call on a NodeSnapshotBuilder: the
 * builder, the last value delivered on resume, and a label. On resumption, invokeSuspend calls
 * captureNode again with this object as its continuation.
 */
package app.snapshot;

import continuations.ContinuationImpl;
import continuations.CoroutineDebugMetadata;

// Saved state of a suspended processNode call.
@CoroutineDebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiNodeSnapshotProcessor", f = "UiNodeSnapshotProcessor.kt", l = {61, 64, 70}, m = "processNode")
public final class ProcessNodeContinuation extends ContinuationImpl {
    public Object savedFirst;
    public Object savedSecond;
    public int label;
    public final NodeSnapshotBuilder processor;
    public Object result;

    public ProcessNodeContinuation(NodeSnapshotBuilder nodeSnapshotBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.processor = nodeSnapshotBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.processor.captureNode(null, null, false, this);
    }
}
