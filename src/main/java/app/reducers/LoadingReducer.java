/*
 * Reduces ConsentState: OpenEvent passes true and LoadEvent false as the first value, TextEvent
 * supplies the text, and ResetEvent passes true as the third value.
 */
package app.reducers;

import app.events4.LoadEvent;
import app.events4.OpenEvent;
import app.events4.ResetEvent;
import app.events4.TextEvent;
import app.state.ConsentState;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingReducer {
    public static final ConsentState reduce(org.rekotlin.Action action, ConsentState consentState) {
        Intrinsics.checkNotNullParameter(action, "action");
        ConsentState consentState2 = consentState == null ? new ConsentState(false, null, false, 7, null) : consentState;
        // setLoading(false) runs on the incoming state object itself before any branch, so the
        // caller's state also ends with loading false.
        consentState2.setLoading(false);
        return action instanceof OpenEvent ? ConsentState.copy$default(consentState2, true, null, false, 6, null) : action instanceof LoadEvent ? ConsentState.copy$default(consentState2, false, null, false, 6, null) : action instanceof TextEvent ? ConsentState.copy$default(consentState2, false, ((TextEvent) action).getText(), false, 5, null) : action instanceof ResetEvent ? ConsentState.copy$default(consentState2, false, null, true, 3, null) : ConsentState.copy$default(consentState2, false, null, false, 7, null);
    }
}
