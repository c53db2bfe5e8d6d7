/*
 * Reduces a card state whose single field holds a push notification; a null state is first
 * replaced by a default one, and an unmatched action returns the state unchanged.
 */
package app.reducers;

import app.events4.PayloadHolder;
import app.events4.DismissData;
import app.states.CardState;

import org.rekotlin.Action;
import kotlin.jvm.internal.Intrinsics;
import notification2.PushNotification;
import mapping.CardMapper;

public final class CardReducer {
    public static final CardState reduce(Action action, CardState cardState) {
        Intrinsics.checkNotNullParameter(action, "action");
        CardState state = cardState == null ? new CardState(null, 1, null) : cardState;
        if (action instanceof PayloadHolder) {
            // The current notification goes through copyWithDefaults with all twelve mask bits
            // set; CardMapper.applyPayload then receives that state and the payload, and its
            // result becomes the new field.
            return state.copy(CardMapper.applyPayload(state.copy(PushNotification.copyWithDefaults(state.getNotification(), null, null, null, null, null, null, null, null, null, null, null, null, 4095, null)), ((PayloadHolder) action).getPayloadData()));
        }
        if (action instanceof DismissData) {
            return state.copy(new PushNotification(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null));
        }
        return state;
    }
}
