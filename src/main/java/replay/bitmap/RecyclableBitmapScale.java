/*
 * Bundles per-instance state for scaling view bitmaps. The Paint has bitmap filtering enabled, so
 * scaled draws are smoothed rather than sampled from the nearest pixel, and sampleSize is a
 * mutable field that starts at 0.
 */
package replay.bitmap;

import android.graphics.Paint;

import java.util.ArrayList;

import app.replay.snapshot.ViewSnapshot;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclableBitmapScale {

    public final ReusableBitmapProvider bitmapProvider;

    public final ArrayList<ViewSnapshot> recycledBitmaps = new ArrayList<>();

    public final Paint paint;

    public int sampleSize;

    public RecyclableBitmapScale() {
        ReusableBitmapProvider reusableBitmapProvider = new ReusableBitmapProvider();
        Intrinsics.checkNotNullParameter(reusableBitmapProvider, "reusableBitmapProvider");
        this.bitmapProvider = reusableBitmapProvider;

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        this.paint = paint;
    }
}
