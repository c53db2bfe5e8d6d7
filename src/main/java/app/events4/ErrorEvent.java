/*
 * Immutable action carrying an error message; the constructor parameter errorString is stored
 * unchanged as errorMessage.
 */
package app.events4;

import org.rekotlin.Action;

public final class ErrorEvent implements Action {
    private final String errorMessage;

    public ErrorEvent(String errorString) {
        this.errorMessage = errorString;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
