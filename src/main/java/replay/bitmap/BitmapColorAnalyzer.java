/*
 * Scratch state that ScaledBitmapPixelFactory.create resets and refills on each call: per-colour
 * sample counts and the lowest and highest luminance seen.
 */
package replay.bitmap;

import android.util.SparseIntArray;

public final class BitmapColorAnalyzer {

    public final SparseIntArray colorCounts;
    public float luminanceMax;
    public float luminanceMin;

    public BitmapColorAnalyzer() {
        SparseIntArray sparseIntArray = new SparseIntArray();
        this.colorCounts = sparseIntArray;
    }
}
