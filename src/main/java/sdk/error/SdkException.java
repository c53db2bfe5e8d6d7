/*
 * Base checked exception for SDK errors that carries a message and a cause.
 */
package sdk.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SdkException extends Exception {
    public /* synthetic */ SdkException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 nulls the message and bit 2 nulls the cause.
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : cause);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
