/*
 * Returns milliseconds since boot, including deep sleep, unaffected by wall-clock changes.
 */
package app.core;

import android.os.SystemClock;

public final class MonotonicClock  {

  public final long now() {
    return SystemClock.elapsedRealtime();
  }

}
