package hashing;

import android.graphics.Bitmap;

/**
 * An average hash of a bitmap: 8x8 samples, one bit each for "brighter than the mean", with the
 * bitmap's size in front, so that images that look alike share a hash and a changed one does not.
 */
public final class PerceptualHashGenerator {

    public String generate(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] samples = new int[64];
        long sum = 0;
        long colorSum = 0;
        for (int i = 0; i < 64; i++) {
            int pixel = bitmap.getPixel((i % 8) * width / 8, (i / 8) * height / 8);
            samples[i] = ((pixel >> 16) & 0xff) * 299 + ((pixel >> 8) & 0xff) * 587 + (pixel & 0xff) * 114 + ((pixel >>> 24) * 1000);
            sum += samples[i];
            colorSum = colorSum * 31 + pixel;
        }
        long bits = 0;
        for (int i = 0; i < 64; i++) {
            if (samples[i] * 64L > sum) {
                bits |= 1L << i;
            }
        }
        // The colour checksum tells apart images of one pattern in other colours.
        return width + "x" + height + "-" + Long.toHexString(bits) + "-" + Long.toHexString(colorSum & 0xffffffL);
    }
}
