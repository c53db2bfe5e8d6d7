/*
 * Converts meters to miles at 1609.34 meters each; zero returns -1.
 */
package app.text;

public final class DistanceUtilsKt {
   public static final double metersToMiles(double $this$metersToMiles) {
      return $this$metersToMiles == (double)0.0F ? (double)-1.0F : $this$metersToMiles / 1609.34D;
   }
}
