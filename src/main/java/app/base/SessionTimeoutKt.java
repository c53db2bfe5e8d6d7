/*
 * Exposes a one-minute session timeout, 60000 milliseconds, computed once through TimeUnit.
 */
package app.base;

import java.util.concurrent.TimeUnit;

public final class SessionTimeoutKt {
    private static final long sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(1);

    public static final long getSessionTimeoutMillis() {
        return sessionTimeoutMillis;
    }
}
