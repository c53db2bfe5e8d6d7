/*
 * Coroutine lambda that turns a LanreVan scroll node into one item snapshot, using the bitmap held
 * by the provider's ScrollAreaBitmapBuilder. It passes a top-left region of that bitmap to
 * encodeRegion, sized by the node's visible width and the given height times the builder's scale.
 * It then empties the builder for reuse and returns a RawSnapshot that has an item selector as
 * nodeJson and the rect position, size and encoded string as bounds.
 */
package app.snapshot;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.capture.BitmapTiling;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.json2.RawSnapshot;

import model.SelectorJson;
import model.StyleJson;

import org.json.JSONObject;

import app.scroll4.LanreVan;

import lanrevan.ScrollAreaBitmapBuilder;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiVerticalScrollNodeSnapshotProcessor$process$itemJsonView$1", f = "UiVerticalScrollNodeSnapshotProcessor.kt", l = {}, m = "invokeSuspend")
public final class ScrollItemJsonSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerticalScrollSnapshotProvider provider;
    public final LanreVan node;
    public final int height;

    public ScrollItemJsonSuspend(VerticalScrollSnapshotProvider verticalScrollSnapshotProvider, LanreVan lanreVan, int height, Continuation<? super ScrollItemJsonSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.provider = verticalScrollSnapshotProvider;
        this.node = lanreVan;
        this.height = height;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ScrollItemJsonSuspend(this.provider, this.node, this.height, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScrollItemJsonSuspend) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Builds the item snapshot from the merged scroll bitmap, then resets the builder.
    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Rect visibleRect = this.node.getVisibleRect();
        int height = this.height;
        ScrollAreaBitmapBuilder builder = this.provider.scrollAreaBitmapBuilder;
        String str;
        merged: {
            // With a zero visible width or a height of zero or less, no image is made and str
            // stays null; the builder is still reset below.
            if (visibleRect.width() > 0 && height > 0) {
                int width = visibleRect.width();
                Bitmap bitmap = builder.bitmap;
                if (bitmap != null) {
                    BitmapTiling.CaptureResult captureResult = new BitmapTiling.CaptureResult(bitmap, true);
                    double scale = builder.scale;
                    // The region is scaled and the casts drop fractions: width 1080, height 5000
                    // and scale 0.5 ask for a 540 by 2500 region from the corner.
                    str = captureResult.encodeRegion(0, 0, (int) (width * scale), (int) (height * scale));
                    if (str != null) {
                        break merged;
                    }
                }
                // Reached when a positive region is asked for but the builder has no bitmap, or
                // encodeRegion returns null; in that case the builder is not reset, because the
                // throw comes first.
                throw new IllegalStateException("Cannot generate merged bitmap!");
            }
            str = null;
        }
        // Recycling comes only after encodeRegion, which was handed this same bitmap inside the
        // CaptureResult.
        Bitmap mergedBitmap = builder.bitmap;
        if (mergedBitmap != null) {
            mergedBitmap.recycle();
        }
        // Dropping the reference after recycle keeps a later capture from reading a recycled
        // bitmap.
        builder.bitmap = null;
        builder.rowOffset = 0;
        builder.maxPixels = 12000000;
        builder.scale = 1.0;
        RawSnapshot snapshot = new RawSnapshot();
        JSONObject selector = new SelectorJson("item", null, 0, "item:eq(0)").toJson();
        snapshot.nodeJson = selector;
        int boundsWidth = visibleRect.width();
        int left = visibleRect.left;
        int top = visibleRect.top;
        // The height here is the constructor's height, not the visible rect's, and str may be null
        // when no image was made.
        JSONObject style = new StyleJson(boundsWidth, height, left, top, 0.0F, str, "#00FFFFFF", true, 1.0F, null).toJson();
        snapshot.bounds = style;
        return snapshot;
    }
}
