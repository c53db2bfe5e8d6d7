/*
 * Turns each node of a view-state tree into either a solid colour or bitmap data. process walks
 * the tree depth first, then calls the inherited finish. For each node that is not ignored, a
 * hidden view is cleared and a snapshot background colour is used directly. Otherwise the node's
 * region is cropped from the snapshot bitmap, masked if required, sampled for colour statistics,
 * and stored as a solid colour or through applyBitmap. One crop ViewSnapshot is updated in place
 * for every node.
 */
package replay.bitmap;

import android.graphics.Bitmap;

import app.log.AppLog;
import app.masking2.MaskingRuleResolver;
import app.replay.masking.ViewMaskingHelper;
import app.replay.snapshot.SnapshotSource;
import app.replay.snapshot.ViewSnapshot;
import app.replay.snapshot.ViewState;
import app.device.DeviceInfo;
import hashing.PerceptualHashGenerator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util2.LogUtilsKt;
import view.capture.ScreenCapture;

public final class RecyclableViewAppearance extends FlightSelectionListener {

    public final DeviceInfo deviceInfo;

    public final AppLog logger;

    public final RecyclableBitmapScale recyclableBitmapScale;

    public final ViewMaskingHelper viewMasker;

    public final ViewSnapshot reusableCropBitmap;

    public RecyclableViewAppearance(DeviceInfo deviceInfo, MaskingRuleResolver sessionReplayConfiguration) {
        this(deviceInfo, sessionReplayConfiguration, new RecyclableBitmapScale());
    }

    private RecyclableViewAppearance(DeviceInfo deviceInfo, MaskingRuleResolver sessionReplayConfiguration, RecyclableBitmapScale recyclableBitmapScale) {
        // The public constructor supplies a fresh RecyclableBitmapScale, and that same instance
        // goes to the base class and is kept here for masking.
        super(sessionReplayConfiguration, recyclableBitmapScale, new ScaledBitmapPixel.ScaledBitmapPixelFactory(), new BitmapColorAnalyzer(), new FrameHashes(0), new PerceptualHashGenerator(), new BitmapCompressor(), new BitmapHashCache());
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(sessionReplayConfiguration, "sessionReplayConfiguration");

        this.deviceInfo = deviceInfo;
        this.recyclableBitmapScale = recyclableBitmapScale;
        this.viewMasker = new ViewMaskingHelper(sessionReplayConfiguration);
        this.reusableCropBitmap = new ViewSnapshot(1, 1, null, null, 12, null);
        this.logger = new AppLog("IndividualRecyclableViewAppearance");
    }

    @Override
    public final void process(ViewState viewStateRoot, ScreenCapture.ScreenCaptureResult screenCaptureResult) {
        Intrinsics.checkNotNullParameter(viewStateRoot, "root");
        Intrinsics.checkNotNullParameter(screenCaptureResult, "screenCaptureResult");
        processTree(viewStateRoot);
        finish();
    }

    @Override
    public final boolean isIndividual() {
        return true;
    }

    public final void processViewNode(ViewState viewState) {
        // Hidden views get colour 0 and no bitmap hash or data, so they carry neither a colour nor
        // an image.
        if (viewState.isHidden()) {
            Intrinsics.checkNotNullParameter(viewState, "<this>");
            viewState.setColor(0);
            viewState.setBitmapHash(null);
            viewState.setBitmapData(null);
        } else {
            Object wi;
            SnapshotSource wireframeSource = viewState.getSnapshotSource();

            if (wireframeSource != null) {
                Number backgroundColor = wireframeSource.getBackgroundColor();
                if (backgroundColor != null) {
                    // When the snapshot source has a background colour, it is stored as the colour
                    // and no bitmap work is done. wi records that this path was taken.
                    viewState.setColor(backgroundColor.intValue());
                    wi = Unit.INSTANCE;
                } else {
                    wi = null;
                }
            } else {
                wi = null;
            }

            // This path runs when there is no snapshot source or the source has no background
            // colour; a source without a bitmap leaves the view state unchanged.
            if (wi == null) {
                Bitmap originalBitmap = null;

                SnapshotSource wireframeInfo = viewState.getSnapshotSource();

                if (wireframeInfo != null) {
                    originalBitmap = wireframeInfo.getBitmap();
                }

                if (originalBitmap != null) {
                    // Passes the view's offset inside its snapshot source (a view at left 120 in a
                    // source at left 100 gives 20), its width and height, and those sizes
                    // converted through deviceInfo.toPixels.
                    reusableCropBitmap.update(originalBitmap, (int) (viewState.getLeft() - viewState.getSourceLeft()), (int) (viewState.getTop() - viewState.getSourceTop()), (int) viewState.getWidth(), (int) viewState.getHeight(), deviceInfo.toPixels(viewState.getWidth()), deviceInfo.toPixels(viewState.getHeight()));

                    // The statistics come from the unmasked crop, because scaling happens before
                    // masking is applied.
                    ScaledBitmapPixel scaledBitmapPixel = scaleDown(reusableCropBitmap.getBitmap(), viewState);

                    // Masking applies only when isMasked is exactly TRUE; false or null keep the
                    // cropped bitmap.
                    Bitmap resultBitmap = Boolean.TRUE.equals(viewState.isMasked()) ?
                            viewMasker.maskBitmap(reusableCropBitmap.getBitmap(), viewState, recyclableBitmapScale) : reusableCropBitmap.getBitmap();

                    applyColorAnalysis(viewState, scaledBitmapPixel);

                    Intrinsics.checkNotNullParameter(viewState, "viewLight");
                    Intrinsics.checkNotNullParameter(resultBitmap, "viewBitmap");
                    Intrinsics.checkNotNullParameter(scaledBitmapPixel, "scaledDownBitmapPixel");
                    // A single sample with low variance is drawn as a solid colour
                    boolean solidView = scaledBitmapPixel.sampleCount == 1 && scaledBitmapPixel.variance < 0.1;

                    if (solidView) {
                        Intrinsics.checkNotNullParameter(viewState, "viewLight");
                        Intrinsics.checkNotNullParameter(scaledBitmapPixel, "bitmapPixel");
                        // ORing with 0xff000000 forces the dominant colour to full alpha.
                        viewState.setColor(scaledBitmapPixel.dominantColor | 0xff000000);
                        viewState.setBitmapHash(null);
                        viewState.setBitmapData(null);
                    } else {
                        applyBitmap(viewState, resultBitmap);
                    }
                }
            }
        }
    }

    public final void processTree(ViewState viewState) {
        // Failures are caught and logged per node, so one bad view does not stop the walk.
        // Children are visited whether the node was ignored, failed or succeeded.
        try {
            if (!viewState.isIgnored()) {
                processViewNode(viewState);
            }
        } catch (Exception ex) {
            LogUtilsKt.logError(logger, "Fatal error processing: " + viewState, ex);
        }

        for (ViewState viewLight : viewState.getChildren()) {
            processTree(viewLight);
        }
    }
}
