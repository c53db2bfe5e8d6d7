/*
 * Declares one telemetry scope, CLIENT_TELEMETRY with value 1, and exposes it as the only entry of
 * ALL.
 */
package ipc;

import telemetry.TelemetryScope;

public final class TelemetryScopes {
   public static final TelemetryScope[] ALL;
   public static final TelemetryScope CLIENT_TELEMETRY;

   static {
      TelemetryScope scope = new TelemetryScope("CLIENT_TELEMETRY", 1L);
      CLIENT_TELEMETRY = scope;
      ALL = new TelemetryScope[]{scope};
   }
}
