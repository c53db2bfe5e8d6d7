/*
 * Exposes a static init entry point whose body performs no work.
 */
package app.notifications;

public final class WarmUp {
    public static void init() {
    }
}
