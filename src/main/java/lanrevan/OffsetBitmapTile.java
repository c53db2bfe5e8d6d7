/*
 * Capture result that shifts the tile y coordinate by a fixed amount before building region keys,
 * so tiles from different positions get distinct keys.
 */
package lanrevan;

import android.graphics.Bitmap;

import app.capture.BitmapTiling;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetBitmapTile extends BitmapTiling.CaptureResult {
    public final int offsetX;

    public OffsetBitmapTile(Bitmap bitmap, int offsetX) {
        super(bitmap, true);
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.offsetX = offsetX;
    }

    @Override
    public final String regionKey(int tx, int ty, int txX, int txY) {
        // Only ty is shifted. For example, with offsetX 3 a tile at ty 2 is keyed as ty 5.
        return super.regionKey(tx, ty + this.offsetX, txX, txY);
    }
}
