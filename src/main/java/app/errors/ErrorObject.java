/*
 * Holds an error's numeric id, localized message and severity, with value equality and hashing
 * over all three fields and getters for the id and message.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorObject {
    private int errorId;
    private String localizedMessage;
    private String severity;

    /**
     * Both strings are checked here, so a null message or severity throws at construction, and
     * hashCode can call hashCode on them without a null check.
     */
    public ErrorObject(int errorId, String localizedMessage, String severity) {
        Intrinsics.checkNotNullParameter(localizedMessage, "localizedMessage");
        Intrinsics.checkNotNullParameter(severity, "severity");
        this.errorId = errorId;
        this.localizedMessage = localizedMessage;
        this.severity = severity;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorObject)) {
            return false;
        }
        ErrorObject errorObject = (ErrorObject) obj;
        if (this.errorId != errorObject.errorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localizedMessage, errorObject.localizedMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.severity, errorObject.severity);
    }

    public final int getErrorId() {
        return this.errorId;
    }

    public final String getLocalizedMessage() {
        return this.localizedMessage;
    }

    public int hashCode() {
        // Combines the fields as (id hash × 31 + message hash) × 31 + severity hash, which agrees
        // with equals because it compares the same three fields.
        return (((Integer.hashCode(this.errorId) * 31) + this.localizedMessage.hashCode()) * 31) + this.severity.hashCode();
    }

    public String toString() {
        return "ErrorObject(id=" + this.errorId + ", localizedMessage=" + this.localizedMessage + ", severity=" + this.severity + ')';
    }
}
