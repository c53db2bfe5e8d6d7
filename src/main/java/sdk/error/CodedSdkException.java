/*
 * Adds an optional numeric code and detail text to SdkException, alongside a cause. It never sets
 * a message.
 */
package sdk.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CodedSdkException extends SdkException {
    private final Integer code;
    private final String details;

    public CodedSdkException(Throwable cause, Integer code, String details) {
        // Mask 1 tells the superclass to default the message to null, so only the cause reaches
        // Exception.
        super(null, cause, 1, null);
        this.code = code;
        this.details = details;
    }

    public CodedSdkException() {
        this(null, null, null, 7, null);
    }

    public /* synthetic */ CodedSdkException(Throwable cause, Integer code, String details, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces its argument with null: bit 1 cause, bit 2 code, bit 4
        // details. The no-argument constructor passes 7, nulling all three.
        this((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : details);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getDetails() {
        return this.details;
    }
}
