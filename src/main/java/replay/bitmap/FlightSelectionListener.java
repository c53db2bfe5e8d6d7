package replay.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.masking2.MaskingRuleResolver;
import app.replay.snapshot.ViewSnapshot;
import app.replay.snapshot.ViewState;
import hashing.PerceptualHashGenerator;
import view.capture.ScreenCapture;

/**
 * Base of the bitmap processors of a replay frame (the whole-screen BitmapViewMasker and the
 * per-view RecyclableViewAppearance): scales a view's bitmap down (the copies masking picks
 * from), sums up its colours, and encodes it (WebP) unless the same image was sent already, in
 * the previous frame for the view or under its hash.
 */
public abstract class FlightSelectionListener {
    /** Copies at 1/2, 1/4, ... 1/2^MAX_COPIES of the size at most. */
    public static final int MAX_COPIES = 9;
    public static final int WEBP_QUALITY = 80;

    public final MaskingRuleResolver configuration;
    public final RecyclableBitmapScale scaler;
    public final ScaledBitmapPixel.ScaledBitmapPixelFactory bitmapPixelFactory;
    public final BitmapColorAnalyzer bitmapColorAnalyzer;
    public final FrameHashes bitmapChangeDetector;
    public final PerceptualHashGenerator perceptualHashGenerator;
    public final BitmapCompressor bitmapCompressor;
    public final BitmapHashCache bitmapHashCache;
    private final ByteArrayOutputStream encoded = new ByteArrayOutputStream();

    protected FlightSelectionListener(MaskingRuleResolver configuration, RecyclableBitmapScale scaler,
            ScaledBitmapPixel.ScaledBitmapPixelFactory bitmapPixelFactory, BitmapColorAnalyzer bitmapColorAnalyzer,
            FrameHashes bitmapChangeDetector, PerceptualHashGenerator perceptualHashGenerator,
            BitmapCompressor bitmapCompressor, BitmapHashCache bitmapHashCache) {
        this.configuration = configuration;
        this.scaler = scaler;
        this.bitmapPixelFactory = bitmapPixelFactory;
        this.bitmapColorAnalyzer = bitmapColorAnalyzer;
        this.bitmapChangeDetector = bitmapChangeDetector;
        this.perceptualHashGenerator = perceptualHashGenerator;
        this.bitmapCompressor = bitmapCompressor;
        this.bitmapHashCache = bitmapHashCache;
    }

    /** Processes the frame's tree (views in screen pixels) against the capture. */
    public abstract void process(ViewState root, ScreenCapture.ScreenCaptureResult screenCaptureResult);

    /** Whether the root node (the window background) is left out. */
    public boolean getShouldSkipRoot() {
        return true;
    }

    /** Whether views are processed each from its own bitmap rather than from one screen capture. */
    public boolean isIndividual() {
        return false;
    }

    /**
     * Fills the scaler's copies (index i = 1/2^i of the size, down to one pixel a side) and returns
     * the colour summary of the bitmap.
     */
    public final ScaledBitmapPixel scaleDown(Bitmap bitmap, ViewState viewState) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap source = bitmap;
        int count = 0;
        while (count < MAX_COPIES) {
            ViewSnapshot copy = scaler.bitmapProvider.get(scaler.recycledBitmaps, count);
            copy.update(source, 0, 0, source.getWidth(), source.getHeight(), width, height);
            source = copy.getBitmap();
            count++;
            if (width == 1 && height == 1) {
                break;
            }
            width = Math.max(width / 2, 1);
            height = Math.max(height / 2, 1);
        }
        scaler.sampleSize = count;
        return bitmapPixelFactory.create(bitmap, bitmapColorAnalyzer);
    }

    /** The dominant colour stands as the node's background under its bitmap. */
    public final void applyColorAnalysis(ViewState viewState, ScaledBitmapPixel scaledBitmapPixel) {
        viewState.setColor(scaledBitmapPixel.dominantColor);
    }

    /**
     * Sets the bitmap's hash on the node, and its WebP data unless the node had the same image in
     * the previous frame or an image of this hash was encoded already.
     */
    public final void applyBitmap(ViewState viewState, Bitmap bitmap) {
        String hash = perceptualHashGenerator.generate(bitmap);
        BitmapHash previous = bitmapChangeDetector.previousFrameHashes.get(viewState.getId());
        bitmapChangeDetector.nextFrameHashes.put(viewState.getId(), new BitmapHash(hash));
        viewState.setBitmapHash(hash);
        if ((previous != null && previous.hash.equals(hash)) || bitmapHashCache.cache.get(hash) != null) {
            viewState.setBitmapData(null);
            return;
        }
        encoded.reset();
        BitmapCompressor.compressWebpLossy(bitmap, WEBP_QUALITY, encoded);
        viewState.setBitmapData(encoded.toByteArray());
        bitmapHashCache.cache.put(hash, Boolean.TRUE);
    }

    /** Ends the frame: its hashes become the previous frame's. */
    public final void finish() {
        bitmapChangeDetector.previousFrameHashes.clear();
        bitmapChangeDetector.previousFrameHashes.putAll(bitmapChangeDetector.nextFrameHashes);
        bitmapChangeDetector.nextFrameHashes.clear();
    }
}
