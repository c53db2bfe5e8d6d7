/*
 * Builds capture sessions. Every createSession call returns a new BitmapTiling with its own new
 * CaptureRecorder, while all sessions share the one activity tracker passed to the constructor.
 */
package app.capture;

import app.core.CaptureRecorder;
import app.lifecycle2.CurrentActivityTracker;

import kotlin.jvm.internal.Intrinsics;

public final class SessionFactory {
    public final CurrentActivityTracker liveActivityProvider;

    public SessionFactory(CurrentActivityTracker liveActivityProvider) {
        Intrinsics.checkNotNullParameter(liveActivityProvider, "liveActivityProvider");
        this.liveActivityProvider = liveActivityProvider;
    }

    public final BitmapTiling createSession() {
        return new BitmapTiling(new CaptureRecorder(), this.liveActivityProvider);
    }
}
