/*
 * Wraps Bitmap.createBitmap behind an instance method. Android rejects a width or height of zero
 * or less with IllegalArgumentException.
 */
package app.core;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapFactory2 {
    public final Bitmap createBitmap2(int width, int height, Bitmap.Config config) {
        Intrinsics.checkNotNullParameter(config, "config");
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, config);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(width, height, config)");
        return bitmapCreateBitmap;
    }
}
