// Stand-in for the Adobe Mobile SDK's VisitorID (com.adobe.marketing.mobile:core, served by no
// registry): a customer id with its origin, type and authentication state.
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState {
        UNKNOWN(0), AUTHENTICATED(1), LOGGED_OUT(2);

        private final int value;

        AuthenticationState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AuthenticationState fromInteger(int value) {
            for (AuthenticationState state : values()) if (state.value == value) return state;
            return UNKNOWN;
        }
    }

    private final String idOrigin, idType, id;
    private final AuthenticationState authenticationState;

    public VisitorID(String idOrigin, String idType, String id, AuthenticationState authenticationState) {
        this.idOrigin = idOrigin;
        this.idType = idType;
        this.id = id;
        this.authenticationState = authenticationState;
    }

    public String getId() {
        return id;
    }

    public String getIdOrigin() {
        return idOrigin;
    }

    public String getIdType() {
        return idType;
    }

    public AuthenticationState getAuthenticationState() {
        return authenticationState;
    }
}
