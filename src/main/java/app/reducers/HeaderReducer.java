/*
 * Reduces HeaderState by updating the SessionInfo it holds. Most actions go through small helpers
 * that call setters on the SessionInfo passed to them and return that same object, which reduce
 * wraps with withSessionInfo. StartEvent and ShowEvent instead go through
 * SessionInfo.copy$default. Each action type maps to specific session fields, such as tokens, a
 * session id, a timestamp or passenger identity details.
 */
package app.reducers;

import java.util.List;
import java.util.Map;

import app.events4.AirlineCodeEvent;
import app.events4.AirportCodeData;
import app.events4.IdentificationFormData;
import app.events4.PassengerIdentificationData;
import app.events4.ShowEvent;
import app.events4.ShowLessData;
import app.events4.StartEvent;
import app.events4.TimestampEvent;
import app.session.SessionInfo;
import app.state.HeaderState;
import strings.RemoteConfig;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderReducer {
    /**
     * Reads the checkinHeader value from RemoteConfig and turns check-in on for this session.
     */
    private static final SessionInfo addCheckinHeader(SessionInfo sessionInfo) {
        sessionInfo.setCheckinHeader(RemoteConfig.INSTANCE.getValue("checkinHeader"));
        sessionInfo.setCheckinEnabled(true);
        return sessionInfo;
    }

    /**
     * Writes the passenger's names, birth date, nationality and identification form map; callers
     * pass them in lastName, firstName, middleName order.
     */
    private static final SessionInfo applyParams(SessionInfo sessionInfo, String lastName, String firstName, String middleName, String dateOfBirth, String nationality, Map<String, ? extends List<String>> form) {
        sessionInfo.setNationality(nationality);
        sessionInfo.setDateOfBirth(dateOfBirth);
        sessionInfo.setMiddleName(middleName);
        sessionInfo.setLastName(lastName);
        sessionInfo.setFirstName(firstName);
        sessionInfo.setIdentificationFormMap(form);
        return sessionInfo;
    }

    /**
     * These one-line helpers change the given SessionInfo in place rather than a copy, and return
     * it so the call can nest inside withSessionInfo.
     */
    private static final SessionInfo setPrimaryToken(SessionInfo sessionInfo, String str) {
        sessionInfo.setPrimaryToken(str);
        return sessionInfo;
    }

    private static final SessionInfo setSecondaryToken(SessionInfo sessionInfo, String str) {
        sessionInfo.setSecondaryToken(str);
        return sessionInfo;
    }

    private static final SessionInfo setSessionId(SessionInfo sessionInfo, String str) {
        sessionInfo.setSessionId(str);
        return sessionInfo;
    }

    private static final SessionInfo setTimestamp(SessionInfo sessionInfo, long j) {
        sessionInfo.setTimestamp(j);
        return sessionInfo;
    }

    public static final HeaderState reduce(org.rekotlin.Action action, HeaderState headerState) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A null state is replaced by HeaderState built with default arguments.
        HeaderState headerState2 = headerState == null ? new HeaderState(null, 1, null) : headerState;
        if (action instanceof ShowLessData) {
            return headerState2.withSessionInfo(addCheckinHeader(headerState2.getSessionInfo()));
        }
        if (action instanceof StartEvent) {
            // StartEvent passes true and ShowEvent passes false as the second boolean, with an
            // otherwise identical copy$default call.
            return headerState2.withSessionInfo(SessionInfo.copy$default(headerState2.getSessionInfo(), false, true, null, null, null, null, null, null, null, null, null, null, 0L, null, 16381, null));
        }
        if (action instanceof ShowEvent) {
            return headerState2.withSessionInfo(SessionInfo.copy$default(headerState2.getSessionInfo(), false, false, null, null, null, null, null, null, null, null, null, null, 0L, null, 16381, null));
        }
        if (action instanceof AirportCodeData) {
            // The AirportCodeData payload becomes the primary token; below, the identification
            // form becomes the secondary token and the airline code becomes the session id.
            return headerState2.withSessionInfo(setPrimaryToken(headerState2.getSessionInfo(), ((AirportCodeData) action).getAirportData()));
        }
        if (action instanceof IdentificationFormData) {
            return headerState2.withSessionInfo(setSecondaryToken(headerState2.getSessionInfo(), ((IdentificationFormData) action).getFormOfIdentification()));
        }
        if (action instanceof TimestampEvent) {
            // The timestamp is a long taken straight from the event.
            return headerState2.withSessionInfo(setTimestamp(headerState2.getSessionInfo(), ((TimestampEvent) action).getTimestamp()));
        }
        if (action instanceof AirlineCodeEvent) {
            return headerState2.withSessionInfo(setSessionId(headerState2.getSessionInfo(), ((AirlineCodeEvent) action).getAirlineCode()));
        }
        if (action instanceof PassengerIdentificationData) {
            SessionInfo sessionInfo = headerState2.getSessionInfo();
            PassengerIdentificationData passengerIdentificationData = (PassengerIdentificationData) action;
            return headerState2.withSessionInfo(applyParams(sessionInfo, passengerIdentificationData.getLastName(), passengerIdentificationData.getFirstName(), passengerIdentificationData.getMiddleName(), passengerIdentificationData.getDateOfBirth(), passengerIdentificationData.getNationality(), passengerIdentificationData.getIdentificationFormMap()));
        }
        // Other actions return the state unchanged.
        return headerState2;
    }
}
