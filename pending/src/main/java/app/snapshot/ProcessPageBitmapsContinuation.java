/*
 * Resumption state for a VerticalScrollSnapshotProvider call driven through awaitScrollSetup. It
 * stores the resumed value, keeps the label with its sign bit set, and sends control back to
 * awaitScrollSetup. This class never writes the saved rect, page and provider fields.
 */
package app.snapshot;

import android.graphics.Rect;

import continuations.ContinuationImpl;
import continuations.CoroutineDebugMetadata;

import app.scroll4.LanreVan;

// Saved state of a suspended processPageBitmaps call.
@CoroutineDebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiVerticalScrollNodeSnapshotProcessor", f = "UiVerticalScrollNodeSnapshotProcessor.kt", l = {131, 132}, m = "processPageBitmaps")
public final class ProcessPageBitmapsContinuation extends ContinuationImpl {
    public Rect savedRect;
    public LanreVan.Page savedPage;
    public VerticalScrollSnapshotProvider savedProvider;
    public int label;
    public final VerticalScrollSnapshotProvider processor;
    public Object result;

    public ProcessPageBitmapsContinuation(VerticalScrollSnapshotProvider verticalScrollSnapshotProvider, ContinuationImpl continuation) {
        super(continuation);
        this.processor = verticalScrollSnapshotProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both other arguments are null, so on this path awaitScrollSetup gets nothing from them
        // and only this object carries state.
        return this.processor.awaitScrollSetup(null, null, this);
    }
}
