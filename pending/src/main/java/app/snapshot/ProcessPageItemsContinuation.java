/*
 * Saved suspension frame for VerticalScrollSnapshotProvider.collectChildNodes. Its public fields
 * keep that method's locals across a suspension: the page lists, the current page index, the item
 * iterator and count, and the scroll rect and page. The result and labelState fields carry the
 * resumed value and the progress.
 */
package app.snapshot;

import android.graphics.Rect;

import app.scroll4.LanreVan;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiVerticalScrollNodeSnapshotProcessor", f = "UiVerticalScrollNodeSnapshotProcessor.kt", l = {180}, m = "processPageItems")
public final class ProcessPageItemsContinuation extends ContinuationImpl {
    public NodeSnapshotBuilder scrollState;
    public List pages;
    public List pageItems;
    public Rect scrollRect;
    public VerticalScrollSnapshotProvider outerProcessor;
    public int pageIndex;
    public Iterator iterator;
    public int itemCount;
    public LanreVan.Page pageInfo;
        public Object result;
        public final VerticalScrollSnapshotProvider processor;
        public int labelState;

    public ProcessPageItemsContinuation(VerticalScrollSnapshotProvider verticalScrollSnapshotProvider, ContinuationImpl continuation) {
        super(continuation);
        this.processor = verticalScrollSnapshotProvider;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Stores the resumed value and sets the sign bit of labelState. It then re-enters
        // collectChildNodes with this frame, which continues from the saved fields.
        this.result = value;
        this.labelState |= Integer.MIN_VALUE;
        return this.processor.collectChildNodes(null, null, null, 0, null, null, this);
    }
}
