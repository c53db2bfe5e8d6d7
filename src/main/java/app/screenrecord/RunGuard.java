/*
 * Holds a single AtomicBoolean, starting false, that threads can read and flip atomically.
 */
package app.screenrecord;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RunGuard {
    public final AtomicBoolean running = new AtomicBoolean();
}
