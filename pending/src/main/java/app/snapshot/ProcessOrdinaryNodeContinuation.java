/*
 * Carries a suspended captureNodeTree call of a NodeSnapshotBuilder across a suspension. Its
 * fields can hold a collection, an iterator, a rect, two snapshots and a flag. This class itself
 * writes only result, label and processor, and invokeSuspend hands control back to captureNodeTree
 * with this object.
 */
package app.snapshot;

import android.graphics.Rect;

import continuations.ContinuationImpl;
import continuations.CoroutineDebugMetadata;

import java.util.Collection;
import java.util.Iterator;

import app.json2.RawSnapshot;

// Saved state of a suspended processOrdinaryNode call.
@CoroutineDebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiNodeSnapshotProcessor", f = "UiNodeSnapshotProcessor.kt", l = 105, m = "processOrdinaryNode")
public final class ProcessOrdinaryNodeContinuation extends ContinuationImpl {
    public Collection savedCollection;
    public NodeSnapshotBuilder savedBuilder;
    public boolean savedFlag;
    public Iterator savedIterator;
    public int label;
    public final NodeSnapshotBuilder processor;
    public Object result;
    public Rect savedRect;
    public RawSnapshot savedSnapshot;
    public RawSnapshot savedChild;

    public ProcessOrdinaryNodeContinuation(NodeSnapshotBuilder nodeSnapshotBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.processor = nodeSnapshotBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE here, so the sign bit is set even when every low bit
        // is zero.
        this.label |= Integer.MIN_VALUE;
        return this.processor.captureNodeTree(null, null, false, this);
    }
}
