package replay.bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Summary of a scaled-down view bitmap. The solid-colour check reads sampleCount and variance, and
 * dominantColor is then used as the fill colour.
 */
public final class ScaledBitmapPixel {

    public final int dominantColor;
    public final float brightness;
    public final float variance;

    public final int[] pixels;
    public final int sampleCount;

    public ScaledBitmapPixel(int[] pixels, int dominantColor, int sampleCount, float brightness, float variance) {
        Intrinsics.f(pixels, "pixels");
        this.pixels = pixels;
        this.dominantColor = dominantColor;
        this.sampleCount = sampleCount;
        this.brightness = brightness;
        this.variance = variance;
    }

    public static final class ScaledBitmapPixelFactory {
    }
}
