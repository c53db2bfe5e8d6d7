/*
 * Coroutine body, with no suspension points, that renders one scrolled page into two bitmap
 * builders. It captures a screenshot of processor.view. If the processor's current context node
 * has the same key as the scrolling node, previewBitmapBuilder receives three parts: the strip
 * above the scroll container on the first page, the page's vertical slice, and the strip below the
 * container on the last page. Every page with a positive size is also cropped and stacked into
 * scrollAreaBitmapBuilder's bitmap at rowOffset. That bitmap grows, halving its scale as needed,
 * to stay within maxPixels.
 */
package app.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.capture.ViewInspector;
import app.log.AppLog;
import app.scroll4.LanreVan;
import app.scroll4.ViewNode;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import lanrevan.BitmapPageWriter;
import lanrevan.ScrollAreaBitmapBuilder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiVerticalScrollNodeSnapshotProcessor$processPageBitmaps$2", f = "UiVerticalScrollNodeSnapshotProcessor.kt", l = {}, m = "invokeSuspend")
public final class PageBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewInspector bitmapProvider;
    public final VerticalScrollSnapshotProvider processor;
    public final LanreVan.Page pageInfo;
    public final Rect scrollContainerRect;

    public PageBitmapContinuation(ViewInspector viewInspector, VerticalScrollSnapshotProvider verticalScrollSnapshotProvider, LanreVan.Page page, Rect rect, Continuation<? super PageBitmapContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.bitmapProvider = viewInspector;
        this.processor = verticalScrollSnapshotProvider;
        this.pageInfo = page;
        this.scrollContainerRect = rect;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new PageBitmapContinuation(this.bitmapProvider, this.processor, this.pageInfo, this.scrollContainerRect, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageBitmapContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the body is started with a failed result. Otherwise the work below runs to
        // completion in this one call.
        ResultKt.throwOnFailure(result);
        Bitmap screenshot = this.bitmapProvider.captureBitmap(this.processor.view);

        ViewNode currentNode = this.processor.processor.context.node;
        // With no current node the left side is null, so the preview is written only if the
        // scrolling node's key is also null.
        if (Intrinsics.areEqual(currentNode != null ? currentNode.getNodeKey() : null, this.processor.scrollingNode.getNodeKey())) {
            if (this.pageInfo.isFirst()) {
                BitmapPageWriter previewBitmapBuilder1 = this.processor.previewBitmapBuilder;
                Rect containerRect = this.scrollContainerRect;
                Intrinsics.checkNotNullParameter(screenshot, "screenshot");
                Intrinsics.checkNotNullParameter(containerRect, "scrollContainerRect");
                // Header strip at full screenshot width, from the top of the screen down to the
                // scroll container's top.
                previewBitmapBuilder1.appendRegion(screenshot, new Rect(0, 0, screenshot.getWidth(), containerRect.top));
            }
            BitmapPageWriter previewBitmapBuilder2 = this.processor.previewBitmapBuilder;
            Rect visiblePageRect = this.pageInfo.getRect();
            Intrinsics.checkNotNullParameter(screenshot, "screenshot");
            Intrinsics.checkNotNullParameter(visiblePageRect, "pageRect");
            // Only the page rect's top and bottom are used; the slice always spans the full
            // screenshot width.
            previewBitmapBuilder2.appendRegion(screenshot, new Rect(0, visiblePageRect.top, screenshot.getWidth(), visiblePageRect.bottom));
            if (this.pageInfo.isLast()) {
                BitmapPageWriter previewBitmapBuilder3 = this.processor.previewBitmapBuilder;
                Rect containerRect = this.scrollContainerRect;
                Intrinsics.checkNotNullParameter(screenshot, "screenshot");
                Intrinsics.checkNotNullParameter(containerRect, "scrollContainerRect");
                // Footer strip from the container's bottom to the screenshot's bottom.
                previewBitmapBuilder3.appendRegion(screenshot, new Rect(0, containerRect.bottom, screenshot.getWidth(), screenshot.getHeight()));
            }
        }
        ScrollAreaBitmapBuilder scrollAreaBitmapBuilder = this.processor.scrollAreaBitmapBuilder;
        Rect pageRect = this.pageInfo.getRect();
        Intrinsics.checkNotNullParameter(screenshot, "screenshot");
        Intrinsics.checkNotNullParameter(pageRect, "pageRect");
        int pageWidth = pageRect.width();
        int pageHeight = pageRect.height();
        // Empty or inverted page rects are skipped entirely and leave rowOffset unchanged.
        if (pageWidth > 0 && pageHeight > 0) {
            Bitmap pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight, scrollAreaBitmapBuilder.config);
            Intrinsics.checkNotNullExpressionValue(pageBitmap, "createBitmap(width, height, config)");
            new Canvas(pageBitmap).drawBitmap(screenshot, pageRect, new RectF(0.0f, 0.0f, pageWidth, pageHeight), (Paint) null);
            int rowOffset = scrollAreaBitmapBuilder.rowOffset;
            // Height, in unscaled rows, that the stacked bitmap must cover once this page is
            // added.
            int requiredHeight = pageBitmap.getHeight() + rowOffset;
            if (scrollAreaBitmapBuilder.bitmap == null) {
                Bitmap initialBitmap = Bitmap.createBitmap(pageBitmap.getWidth(), requiredHeight, scrollAreaBitmapBuilder.config);
                Intrinsics.checkNotNullExpressionValue(initialBitmap, "createBitmap(width, height, config)");
                scrollAreaBitmapBuilder.bitmap = initialBitmap;
            } else {
                Bitmap currentBitmap = scrollAreaBitmapBuilder.bitmap;
                Intrinsics.checkNotNull(currentBitmap);
                // Dividing the height by scale converts pixel rows back to unscaled rows, so
                // growth happens only when this page would not fit.
                if (currentBitmap.getHeight() / scrollAreaBitmapBuilder.scale < requiredHeight) {
                    Bitmap oldBitmap = scrollAreaBitmapBuilder.bitmap;
                    Intrinsics.checkNotNull(oldBitmap);
                    double oldScale = scrollAreaBitmapBuilder.scale;
                    // Grows with 50% headroom: rowOffset 2000 and a 1000-row page need 3000 rows,
                    // so newHeight is 4500.
                    int newHeight = (int) (requiredHeight * 1.5f);
                    int oldWidth = oldBitmap.getWidth();
                    double newHeightValue = newHeight;
                    // Halving the scale divides the pixel count by four; shrink until it fits the limit
                    for (int pixels = oldWidth * ((int) (scrollAreaBitmapBuilder.scale * newHeightValue)); pixels > scrollAreaBitmapBuilder.maxPixels; pixels /= 4) {
                        scrollAreaBitmapBuilder.scale /= 2.0d;
                    }
                    // Worked case: oldWidth 1000 at scale 1 and newHeight 4500 give 4,500,000
                    // pixels. With maxPixels 2,000,000, one halving leaves 1,125,000, so scale
                    // becomes 0.5 and scaleRatio 0.5.
                    double scaleRatio = scrollAreaBitmapBuilder.scale / oldScale;
                    // Logged only when the loop changed the scale.
                    if (!(scaleRatio == 1.0d)) {
                        AppLog logger = ScrollAreaBitmapBuilder.LOGGER;
                        double newScale = scrollAreaBitmapBuilder.scale;
                        Bitmap loggedBitmap = scrollAreaBitmapBuilder.bitmap;
                        Intrinsics.checkNotNull(loggedBitmap);
                        logger.debug("Rescaling bitmap from " + oldScale + " to " + newScale + ". Width: " + ((int) (loggedBitmap.getWidth() / scrollAreaBitmapBuilder.scale)) + ", old height: " + scrollAreaBitmapBuilder.rowOffset + ", new height: " + newHeight + ", max number of pixels: " + scrollAreaBitmapBuilder.maxPixels + ".");
                    }
                    // Width shrinks by the scale ratio, and height is newHeight in scaled rows,
                    // e.g. 1000*0.5 = 500 wide by 4500*0.5 = 2250 high.
                    Bitmap newBitmap = Bitmap.createBitmap(
                            (int) (oldBitmap.getWidth() * scaleRatio),
                            (int) (newHeightValue * scrollAreaBitmapBuilder.scale),
                            scrollAreaBitmapBuilder.config);
                    Intrinsics.checkNotNullExpressionValue(newBitmap, "createBitmap(width, height, config)");
                    // Rows below the copied content stay white until later pages are drawn over
                    // them.
                    newBitmap.eraseColor(Color.WHITE);
                    // The old content is redrawn at the top, shrunk by scaleRatio in both
                    // directions, so earlier pages stay aligned with the new scale.
                    new Canvas(newBitmap).drawBitmap(oldBitmap, new Rect(0, 0, oldBitmap.getWidth(), oldBitmap.getHeight()), new Rect(0, 0, newBitmap.getWidth(), (int) (oldBitmap.getHeight() * scaleRatio)), (Paint) null);
                    // Recycled only after it has been copied; the builder then holds just the new
                    // bitmap.
                    oldBitmap.recycle();
                    scrollAreaBitmapBuilder.bitmap = newBitmap;
                }
            }

            Bitmap targetBitmap = scrollAreaBitmapBuilder.bitmap;
            if (targetBitmap != null) {
                Canvas canvas = new Canvas(targetBitmap);
                Rect sourceRect = new Rect(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight());
                int offset = scrollAreaBitmapBuilder.rowOffset;
                double scale = scrollAreaBitmapBuilder.scale;
                // Offset and size are both multiplied by the current scale, so pages stack by
                // unscaled row. An offset of 2000, a 1000-row page and scale 0.5 land on rows 1000
                // to 1500.
                canvas.drawBitmap(pageBitmap, sourceRect, new Rect(0, (int)(offset * scale), (int)(pageBitmap.getWidth() * scale), (int)((pageBitmap.getHeight() + offset)* scale)), (Paint) null);
            }
            // The page crop is freed once drawn. rowOffset then advances by the unscaled page
            // height, keeping it in the same units as requiredHeight.
            pageBitmap.recycle();
            scrollAreaBitmapBuilder.rowOffset += pageHeight;
        }

        return Unit.INSTANCE;
    }
}
