package math;

/** Small arithmetic helpers of the profile page. */
public final class MathUtils {
    private MathUtils() {
    }

    /** The screen dimension the profile's QR codes are sized from: the shorter of width and height. */
    public static int combine(int width, int height) {
        return Math.min(width, height);
    }
}
