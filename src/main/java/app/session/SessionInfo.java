package app.session;

import java.util.List;
import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The check-in session carried in the store's header slice: whether check-in is enabled and started,
 * the check-in header, the two tokens, the session id, a reference no action sets, the passenger's
 * identity fields, the timestamp and the identification form.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public final class SessionInfo {
    private boolean checkinEnabled;
    private boolean started;
    private String checkinHeader;
    private String primaryToken;
    private String secondaryToken;
    private String sessionId;
    private String reference;
    private String firstName;
    private String middleName;
    private String lastName;
    private String dateOfBirth;
    private String nationality;
    private long timestamp;
    private Map<String, ? extends List<String>> identificationFormMap;

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static SessionInfo copy$default(SessionInfo state, boolean checkinEnabled, boolean started, String checkinHeader, String primaryToken, String secondaryToken, String sessionId, String reference, String firstName, String middleName, String lastName, String dateOfBirth, String nationality, long timestamp, Map<String, ? extends List<String>> identificationFormMap, int mask, Object marker) {
        return new SessionInfo((mask & 1) != 0 ? state.checkinEnabled : checkinEnabled, (mask & 2) != 0 ? state.started : started, (mask & 4) != 0 ? state.checkinHeader : checkinHeader, (mask & 8) != 0 ? state.primaryToken : primaryToken, (mask & 16) != 0 ? state.secondaryToken : secondaryToken, (mask & 32) != 0 ? state.sessionId : sessionId, (mask & 64) != 0 ? state.reference : reference, (mask & 128) != 0 ? state.firstName : firstName, (mask & 256) != 0 ? state.middleName : middleName, (mask & 512) != 0 ? state.lastName : lastName, (mask & 1024) != 0 ? state.dateOfBirth : dateOfBirth, (mask & 2048) != 0 ? state.nationality : nationality, (mask & 4096) != 0 ? state.timestamp : timestamp, (mask & 8192) != 0 ? state.identificationFormMap : identificationFormMap);
    }
}
