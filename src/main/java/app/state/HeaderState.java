package app.state;

import app.session.SessionInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: the session info (tokens, ids, identity fields) that requests carry.
 */
@Data
@AllArgsConstructor
public final class HeaderState {
    private SessionInfo sessionInfo;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public HeaderState(SessionInfo sessionInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new SessionInfo() : sessionInfo);
    }

    public HeaderState withSessionInfo(SessionInfo sessionInfo) {
        return new HeaderState(sessionInfo);
    }
}
