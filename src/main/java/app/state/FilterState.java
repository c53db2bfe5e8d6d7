package app.state;

import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the notification inbox: error, the messages and the last name.
 */
@Data
@AllArgsConstructor
public final class FilterState {
    private boolean error;
    private ArrayList<InboxMessage> messages;
    private String name;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public FilterState(boolean error, ArrayList<InboxMessage> messages, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : error, (mask & 2) != 0 ? new ArrayList<>() : messages, (mask & 4) != 0 ? null : name);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static FilterState copy$default(FilterState state, boolean error, ArrayList<InboxMessage> messages, String name, int mask, Object marker) {
        return new FilterState((mask & 1) != 0 ? state.error : error, (mask & 2) != 0 ? state.messages : messages, (mask & 4) != 0 ? state.name : name);
    }
}
