/*
 * Keeps a suspended runLanreVan call of VerticalScrollSnapshotProvider resumable. invokeSuspend
 * records the value delivered on resume, flags label with its sign bit, and calls runLanreVan
 * again on the stored provider, passing this object as the only argument.
 */
package app.snapshot;

import continuations.ContinuationImpl;
import continuations.CoroutineDebugMetadata;

import app.json2.RawSnapshot;

import app.scroll4.LanreVan;

// Saved state of a suspended vertical scroll process call.
@CoroutineDebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiVerticalScrollNodeSnapshotProcessor", f = "UiVerticalScrollNodeSnapshotProcessor.kt", l = {67, 71, 76, 76}, m = "process")
public final class VerticalScrollProcessContinuation extends ContinuationImpl {
    public LanreVan savedNode;
    public RawSnapshot savedSnapshot;
    public Object savedObject;
    public int label;
    public final VerticalScrollSnapshotProvider processor;
    public Object result;

    public VerticalScrollProcessContinuation(VerticalScrollSnapshotProvider verticalScrollSnapshotProvider, ContinuationImpl continuation) {
        super(continuation);
        this.processor = verticalScrollSnapshotProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first, so the value is already in result when runLanreVan is entered.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.runLanreVan(this);
    }
}
