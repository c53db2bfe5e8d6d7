package app.states;

import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the notification detail: success, the message and the last value.
 */
@Data
@AllArgsConstructor
public final class SearchState2 {
    private boolean success;
    private InboxMessage message;
    private String value;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public SearchState2(boolean success, InboxMessage message, String value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : value);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static SearchState2 copy$default(SearchState2 state, boolean success, InboxMessage message, String value, int mask, Object marker) {
        return new SearchState2((mask & 1) != 0 ? state.success : success, (mask & 2) != 0 ? state.message : message, (mask & 4) != 0 ? state.value : value);
    }
}
