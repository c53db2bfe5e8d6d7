/*
 * Holds a single fixed integer id, set once in a static initializer.
 */
package app.navigation;

public final class ResourceIds {
    public static final int containerId;

    static {
        containerId = 2131363040;
    }
}
