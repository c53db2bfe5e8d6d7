/*
 * Turns a screen capture into per-view replay data. The root's views are split into two lists, and
 * every view in the first list is handled before any view in the second. For each visible view,
 * its region is copied out of the shared screen buffer and scaled down to find a dominant color.
 * The copy is then masked and stored on the view as a solid color, as transparent, or as a bitmap.
 * The call to finish comes once, after every view has been handled.
 */
package replay.bitmap;

import android.graphics.Bitmap;

import java.util.LinkedList;

import kotlin.Pair;

import app.replay.snapshot.ViewState;

import app.masking2.MaskingRuleResolver;

import app.replay.masking.ViewMaskingHelper;

import view.capture.ScreenCapture;

import kotlin.math.MathKt;

import hashing.PerceptualHashGenerator;

public final class BitmapViewMasker extends FlightSelectionListener {

    /**
     * Holds the reusable bitmap that semi-transparent views are flattened into.
     */
    public final ViewBitmapHolder borderReducer;
    /**
     * This is the same scaler instance that is passed to the superclass constructor.
     */
    public final RecyclableBitmapScale bitmapScaler;
    public final ViewMaskingHelper viewMasker;

    public BitmapViewMasker(MaskingRuleResolver sessionReplayConfiguration) {
        // One scaler goes to the superclass and is stored in bitmapScaler, so both use one
        // instance.
        this(sessionReplayConfiguration, new RecyclableBitmapScale());
    }

    private BitmapViewMasker(MaskingRuleResolver sessionReplayConfiguration, RecyclableBitmapScale rb) {
        super(sessionReplayConfiguration, rb, new ScaledBitmapPixel.ScaledBitmapPixelFactory(),
                new BitmapColorAnalyzer(), new FrameHashes(0), new PerceptualHashGenerator(),
                new BitmapCompressor(), new BitmapHashCache());

        borderReducer = new ViewBitmapHolder();
        viewMasker = new ViewMaskingHelper(sessionReplayConfiguration);
        bitmapScaler = rb;
    }

    @Override
    public final boolean getShouldSkipRoot() {
        return false;
    }

    @Override
    public final void process(ViewState root, final ScreenCapture.ScreenCaptureResult screenCaptureResult) {
        // Views in the first list are handled before views in the second list.
        final Pair<LinkedList<ViewState>, LinkedList<ViewState>> lightViewsPair = root.partitionViews();
        for (final var viewLight : lightViewsPair.getFirst()) {
            maskView(viewLight, screenCaptureResult);
        }
        for (final var viewLight : lightViewsPair.getSecond()) {
            maskView(viewLight, screenCaptureResult);
        }
        // This call runs even when both lists are empty.
        this.finish();
    }


    /**
     * Processes a single view: copies its region out of the screen capture,
     * flattens semi-transparent content, masks it and applies the result.
     */
    public final void maskView(ViewState viewLight, ScreenCapture.ScreenCaptureResult screenCaptureResult) {
        // Hidden views clear all three outputs and never read from the capture.
        if (viewLight.isHidden()) {
            viewLight.setBackgroundColor(0);
            viewLight.setBitmapData(null);
            viewLight.setBitmapHash(null);
            return;
        }

        // View coordinates are divided by the capture scale and rounded, so with a scale of 2, an
        // x of 301 maps to 151.
        final int x = MathKt.roundToInt(viewLight.getX() / screenCaptureResult.scale);
        final int y = MathKt.roundToInt(viewLight.getY() / screenCaptureResult.scale);
        final int width = MathKt.roundToInt(viewLight.getWidth() / screenCaptureResult.scale);
        final int height = MathKt.roundToInt(viewLight.getHeight() / screenCaptureResult.scale);
        screenCaptureResult.viewBuffer.update(screenCaptureResult.screenBuffer.getBitmap(), x, y, width, height);
        // The clear must come after the copy into viewBuffer, or the view would copy its own
        // cleared region.
        screenCaptureResult.screenBuffer.clearRegion(x, y, width, height);
        Bitmap viewBitmap = screenCaptureResult.viewBuffer.getBitmap();

        final ScaledBitmapPixel scaledDownBitmapPixel = scaleDown(viewBitmap, viewLight);

        // Semi-transparent content is drawn onto an opaque background of its own color
        final int opaqueColor = scaledDownBitmapPixel.dominantColor | 0xff000000;
        // The alpha is masked after the shift because the signed shift keeps the sign bit, so
        // 0x80FF0000 gives 128.
        final int alpha = scaledDownBitmapPixel.dominantColor >> 24 & 0xff;
        // Fully transparent and fully opaque colors skip flattening.
        if (alpha != 0 && alpha != 255) {
            borderReducer.reusableViewBitmap.drawOnBackground(viewBitmap, viewBitmap.getWidth(), viewBitmap.getHeight(), opaqueColor);
            // Any later semi-transparent view overwrites this shared bitmap.
            viewBitmap = borderReducer.reusableViewBitmap.getBitmap();
        }

        final Bitmap maskedVHBitmap = viewMasker.maskBitmap(viewBitmap, viewLight, bitmapScaler);

        applyColorAnalysis(viewLight, scaledDownBitmapPixel);
        // A single sample becomes a solid opaque color, and the masked bitmap is discarded.
        if (scaledDownBitmapPixel.sampleCount == 1) {
            viewLight.setBackgroundColor(scaledDownBitmapPixel.dominantColor | 0xff000000);
            viewLight.setBitmapData(null);
            viewLight.setBitmapHash(null);
        } else if ((scaledDownBitmapPixel.dominantColor >> 24 & 0xff) == 0) {
            viewLight.setBackgroundColor(0);
            viewLight.setBitmapData(null);
            viewLight.setBitmapHash(null);
        } else {
            // Only this branch stores the masked bitmap.
            applyBitmap(viewLight, maskedVHBitmap);
        }
    }
}
