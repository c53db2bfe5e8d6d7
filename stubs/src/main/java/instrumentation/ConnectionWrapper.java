// Stand-in for the telemetry SDK's URLConnection instrumentation: wrap(connection) hands back the
// connection itself, so requests run uninstrumented.
package instrumentation;

import java.net.URLConnection;

public final class ConnectionWrapper {
    private ConnectionWrapper() {
    }

    public static URLConnection wrap(URLConnection connection) {
        return connection;
    }
}
