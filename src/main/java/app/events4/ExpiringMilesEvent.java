/*
 * Immutable action carrying the expiring-miles value as a String rather than a number, so this
 * class does no parsing or formatting.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * A class which action on Expiring Miles
 */
public final class ExpiringMilesEvent implements Action {
    private final String expiringMilesText;

    public ExpiringMilesEvent(String expiringMilesText) {
        this.expiringMilesText = expiringMilesText;
    }

    public final String getExpiringMilesText() {
        return expiringMilesText;
    }
}
