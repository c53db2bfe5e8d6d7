/*
 * Maps true to the string 1 and false to 0.
 */
package app.util4;

public final class BooleanFlags {
    public static final String booleanToFlag(boolean z) {
        return z ? "1" : "0";
    }
}
