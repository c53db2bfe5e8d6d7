/*
 * Holds colour statistics for a sampled bitmap. sampleCount stores the number of distinct colours,
 * and brightness and variance store the mean and variance of luminance. The nested factory
 * computes these values, reusing a BitmapColorAnalyzer's map and luminance range as scratch space.
 */
package replay.bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ScaledBitmapPixel {

    public final int dominantColor;
    public final float brightness;
    public final float variance;

    public final int[] pixels;
    public final int sampleCount;

    public ScaledBitmapPixel(int[] pixels, int dominantColor, int sampleCount, float brightness, float variance) {
        Intrinsics.checkNotNullParameter(pixels, "pixels");
        this.pixels = pixels;
        this.dominantColor = dominantColor;
        this.sampleCount = sampleCount;
        this.brightness = brightness;
        this.variance = variance;
    }

    public static final class ScaledBitmapPixelFactory {
        /** Samples the bitmap on a grid of at most 16x16 and counts its colours and luminance. */
        public ScaledBitmapPixel create(android.graphics.Bitmap bitmap, BitmapColorAnalyzer analyzer) {
            // Each step is a sixteenth of its side, but at least 1. A 100x50 bitmap gets steps 6
            // and 3, which gives 17 columns and 17 rows, so ceiling division sizes the array at
            // 289.
            int stepX = Math.max(bitmap.getWidth() / 16, 1);
            int stepY = Math.max(bitmap.getHeight() / 16, 1);
            int[] samples = new int[((bitmap.getWidth() + stepX - 1) / stepX) * ((bitmap.getHeight() + stepY - 1) / stepY)];
            analyzer.colorCounts.clear();
            analyzer.luminanceMin = 1f;
            analyzer.luminanceMax = 0f;
            float sum = 0f;
            float sumOfSquares = 0f;
            int n = 0;
            int dominantColor = 0;
            int dominantCount = 0;
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                    int color = bitmap.getPixel(x, y);
                    samples[n++] = color;
                    int count = analyzer.colorCounts.get(color) + 1;
                    analyzer.colorCounts.put(color, count);
                    // The strict comparison keeps the first colour to reach a count, so ties go to
                    // the earlier sample.
                    if (count > dominantCount) {
                        dominantCount = count;
                        dominantColor = color;
                    }
                    // Luminance weights the red, green and blue bytes by 0.299, 0.587 and 0.114
                    // and scales the result to 0..1; alpha is ignored.
                    float luminance = (0.299f * ((color >> 16) & 0xff) + 0.587f * ((color >> 8) & 0xff) + 0.114f * (color & 0xff)) / 255f;
                    analyzer.luminanceMin = Math.min(analyzer.luminanceMin, luminance);
                    analyzer.luminanceMax = Math.max(analyzer.luminanceMax, luminance);
                    sum += luminance;
                    sumOfSquares += luminance * luminance;
                }
            }
            // Variance is the mean of squares minus the squared mean; for example, half the
            // samples at 0 and half at 1 give a mean of 0.5 and a variance of 0.25.
            float mean = sum / n;
            return new ScaledBitmapPixel(samples, dominantColor, analyzer.colorCounts.size(), mean, sumOfSquares / n - mean * mean);
        }
    }
}
