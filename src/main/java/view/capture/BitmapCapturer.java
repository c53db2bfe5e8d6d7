/*
 * Walks a ViewState tree depth first and asks each qualifying node's snapshot source to capture a
 * bitmap. It then logs how many nodes qualified and how many milliseconds the walk took. A failure
 * at one node is logged and the walk goes on; anything escaping that is caught once by capture.
 */
package view.capture;

import java.util.Iterator;

import app.util2.LogUtilsKt;
import app.log.AppLog;

import app.replay.snapshot.SnapshotSource;
import app.replay.snapshot.ViewState;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCapturer {

    public final AppLog logger = new AppLog("BitmapCapturer");
    /**
     * Counts the nodes that passed the visibility filter in the last walk, including nodes that
     * have no snapshot source.
     */
    public int captureCount;

    public final void capture(ViewState viewLight) {
        Intrinsics.checkNotNullParameter(viewLight, "viewLight");
        try {
            this.captureCount = 0;
            long startMillis = System.currentTimeMillis();
            captureRecursive(viewLight);
            this.logger.debug("CreateBitmap Stats: t=" + (System.currentTimeMillis() - startMillis) + " c=" + this.captureCount);
        } catch (Throwable th) {
            this.logger.errorWithThrowable(th, "Bitmap creation fails");
        }
    }

    public final void captureRecursive(ViewState viewState) {
        try {
            // A node counts only if it is not ignored, its alpha is above zero, it is visible and
            // it is not occluded.
            if (!viewState.isIgnored() && viewState.getAlpha() > 0.0f && viewState.isVisible() && !viewState.isOccluded()) {
                SnapshotSource snapshotSource = viewState.getSnapshotSource();
                if (snapshotSource != null) {
                    snapshotSource.capture();
                }
                this.captureCount++;
            }
        } catch (Throwable th) {
            LogUtilsKt.logError(this.logger, "Fatal error drawing: " + viewState, th);
        }
        // Children are visited even when their parent was skipped or failed, so a hidden parent
        // does not hide its subtree from the walk.
        Iterator<ViewState> it = viewState.getChildren().iterator();
        while (it.hasNext()) {
            captureRecursive(it.next());
        }
    }
}
