/*
 * Exposes the tracker's latest event time as the parameter pair 'let', written as a decimal
 * string.
 */
package session.tracking;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LastEventTimeParam implements ParamProvider {
    public final LastEventTimeTracker lastEventTracker;

    public LastEventTimeParam(LastEventTimeTracker lastEventTimeTracker) {
        Intrinsics.checkNotNullParameter(lastEventTimeTracker, "lastEventTimeTracker");
        this.lastEventTracker = lastEventTimeTracker;
    }

    @Override
    public Pair<String, String> toParam() {
        // Reads the field on every call, giving '0' before any event or after a tracker reset.
        return new Pair("let", String.valueOf(this.lastEventTracker.lastEventTime));
    }
}
