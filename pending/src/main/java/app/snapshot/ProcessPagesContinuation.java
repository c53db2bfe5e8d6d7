/*
 * Saved suspension frame for VerticalScrollSnapshotProvider.captureScrollFrames. Its fields hold
 * that method's locals between its several suspension points: the scroller and current page, the
 * page count and items, the scroll rect, the session and the start time. The result and labelState
 * fields carry the resumed value and the progress.
 */
package app.snapshot;

import android.graphics.Rect;

import app.json2.RawSnapshot;
import app.scroll4.LanreVan;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiVerticalScrollNodeSnapshotProcessor", f = "UiVerticalScrollNodeSnapshotProcessor.kt", l = {103, 106, 107, 109, 111, 117}, m = "processPages")
public final class ProcessPagesContinuation extends ContinuationImpl {
    public LanreVan.Page pageInfo;
    public long startTime;
    public VerticalScrollSnapshotProvider outerProcessor;
    public int pageCount;
    public List items;
    public Rect scrollRect;
    public LanreVan scroller;
    public RawSnapshot session;
        public Object result;
        public int labelState;
        public final VerticalScrollSnapshotProvider processor;

    public ProcessPagesContinuation(VerticalScrollSnapshotProvider verticalScrollSnapshotProvider, ContinuationImpl continuation) {
        super(continuation);
        this.processor = verticalScrollSnapshotProvider;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Stores the resumed value and sets the sign bit of labelState. It then re-enters
        // captureScrollFrames with this frame so that method continues from the saved fields.
        this.result = value;
        this.labelState |= Integer.MIN_VALUE;
        return this.processor.captureScrollFrames(null, null, this);
    }
}
