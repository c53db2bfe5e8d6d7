package app.states;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;
import notification2.PushNotification;

/**
 * Store slice: the push notification shown as a card.
 */
@Data
@AllArgsConstructor
public final class CardState {
    private PushNotification notification;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public CardState(PushNotification notification, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new PushNotification() : notification);
    }

    /** Written out for the Kotlin callers, which are compiled before Lombok adds it. */
    public PushNotification getNotification() {
        return notification;
    }

    public CardState copy(PushNotification notification) {
        return new CardState(notification);
    }
}
