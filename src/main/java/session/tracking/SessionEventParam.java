/*
 * Reports the session tracker's flag as the pair 'etrs', valued 'true' or 'false' by
 * String.valueOf.
 */
package session.tracking;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SessionEventParam implements ParamProvider {
    public final SessionEventTracker sessionTracker;

    public SessionEventParam(SessionEventTracker etrSessionEventTracker) {
        Intrinsics.checkNotNullParameter(etrSessionEventTracker, "etrSessionEventTracker");

        this.sessionTracker = etrSessionEventTracker;
    }

    @Override
    public Pair<String, String> toParam() {
        // The flag is read on each call, so the value follows the tracker's current state,
        // including resets.
        return new Pair("etrs", String.valueOf(this.sessionTracker.tracked));
    }
}
