/*
 * Turns a captured view tree into snapshot output. takeSnapshot rescales every node's position and
 * size in place through the device info, then hands the tree and timestamp to this snapshotter's
 * own mutation detector and returns that detector's list. release and clear do the same work:
 * under the detector's lock they recycle its last retained snapshot into the ViewState pool and
 * drop the reference. invalidate only raises the detector's invalidated flag.
 */
package app.events;

import app.processing.MutationDetector;

import java.util.ArrayList;
import java.util.Iterator;

import app.device.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import app.replay.snapshot.ViewState;

import app.providers.EventProvider;
import app.providers.SnapshotProvider;

public final class ViewTreeSnapshotter implements SnapshotProvider, EventProvider {
    public final DeviceInfo deviceInfo;
    public final MutationDetector mutationDetector;

    public ViewTreeSnapshotter(DeviceInfo deviceInfo) {
        // The detector is created here rather than passed in, so each snapshotter has its own
        // last-snapshot state.
        MutationDetector detector = new MutationDetector();
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(detector, "mutationDetector");
        this.deviceInfo = deviceInfo;
        this.mutationDetector = detector;
    }

    @Override
    public final void release() {
        MutationDetector detector = this.mutationDetector;
        // Holding the detector's monitor keeps the recycle and the reset together for any code
        // that also synchronizes on the detector.
        synchronized (detector) {
            ViewState viewState = detector.lastSnapshot;
            if (viewState != null) {
                ViewState.POOL.recycle(viewState);
            }
            // Resetting after recycling means a second call finds null and does not return the
            // same object to the pool twice.
            detector.lastSnapshot = null;
        }
    }

    // Converts the bounds of the whole tree with the device info
    public final void scaleToDevice(ViewState viewState) {
        Intrinsics.checkNotNullParameter(viewState, "viewLight");
        // Values are overwritten in place, so scaling the same tree twice applies the factor
        // twice.
        viewState.setX(this.deviceInfo.scale(viewState.getX()));
        viewState.setY(this.deviceInfo.scale(viewState.getY()));
        viewState.setWidth(this.deviceInfo.scale(viewState.getWidth()));
        viewState.setHeight(this.deviceInfo.scale(viewState.getHeight()));
        Iterator it = viewState.getChildren().iterator();
        while (it.hasNext()) {
            scaleToDevice((ViewState) it.next());
        }
    }

    @Override
    public final void clear() {
        MutationDetector detector = this.mutationDetector;
        synchronized (detector) {
            ViewState viewState = detector.lastSnapshot;
            if (viewState != null) {
                ViewState.POOL.recycle(viewState);
            }
            detector.lastSnapshot = null;
        }
    }

    @Override
    public final void invalidate() {
        this.mutationDetector.invalidated = true;
    }

    @Override
    public final ArrayList takeSnapshot(ViewState viewState, long timestamp) {
        Intrinsics.checkNotNullParameter(viewState, "viewLight");
        // Scaling comes first so the detector receives device-scaled bounds; the caller's tree is
        // changed too.
        scaleToDevice(viewState);
        return this.mutationDetector.detect(viewState, timestamp);
    }
}
