/*
 * Resumes a suspended buildSnapshot call on a NodeSnapshotBuilder. buildSnapshot takes only the
 * continuation, so on resume the builder is reached through processor and the delivered value
 * through result. This class leaves the saved collection, rect, builder, object, snapshot and
 * iterator fields untouched.
 */
package app.snapshot;

import android.graphics.Rect;

import continuations.ContinuationImpl;
import continuations.CoroutineDebugMetadata;

import java.util.Collection;
import java.util.Iterator;

import app.json2.RawSnapshot;

// Saved state of a suspended processRootNode call.
@CoroutineDebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiNodeSnapshotProcessor", f = "UiNodeSnapshotProcessor.kt", l = {29, 30, 38, 46}, m = "processRootNode")
public final class ProcessRootNodeContinuation extends ContinuationImpl {
    public Collection savedCollection;
    public Rect savedRect;
    public NodeSnapshotBuilder savedBuilder;
    public Object savedObject;
    public RawSnapshot savedSnapshot;
    public Iterator savedIterator;
    public int label;
    public final NodeSnapshotBuilder processor;
    public Object result;

    public ProcessRootNodeContinuation(NodeSnapshotBuilder nodeSnapshotBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.processor = nodeSnapshotBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits: label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.processor.buildSnapshot(this);
    }
}
