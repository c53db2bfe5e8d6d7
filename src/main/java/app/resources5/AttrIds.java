/*
 * Holds one compile-time int constant for other code to reference.
 */
package app.resources5;

public final class AttrIds {

    public static final int attrResId = 2130772016;
}
