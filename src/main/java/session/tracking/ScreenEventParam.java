/*
 * Reports the screen tracker's flag as the pair 'etrp', valued 'true' or 'false' by
 * String.valueOf.
 */
package session.tracking;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenEventParam implements ParamProvider {
    public final ScreenEventTracker screenTracker;


    public ScreenEventParam(ScreenEventTracker etrScreenEventTracker) {
        Intrinsics.checkNotNullParameter(etrScreenEventTracker, "etrScreenEventTracker");
        this.screenTracker = etrScreenEventTracker;
    }

    @Override
    public Pair<String, String> toParam() {
        // The flag is read on each call, so the value follows the tracker's current state,
        // including resets.
        return new Pair("etrp", String.valueOf(this.screenTracker.tracked));
    }

}
