/*
 * Holds one compile-time int constant for other code to reference.
 */
package app.resources5;

public final class StringIds {

    public static final int stringResId = 2132082693;
}
