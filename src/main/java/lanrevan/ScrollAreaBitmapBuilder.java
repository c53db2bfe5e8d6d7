/*
 * Holds settings for building a bitmap of a scroll area: RGB_565 format, a 12,000,000 pixel cap
 * and scale 1.0. The bitmap starts null and rowOffset starts at 0.
 */
package lanrevan;

import android.graphics.Bitmap;

import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAreaBitmapBuilder {
    public static final AppLog LOGGER = new AppLog("ScrollAreaBitmapBuilder");
    public Bitmap bitmap;
    public int rowOffset;
    public final Bitmap.Config config;
    public int maxPixels;
    public double scale;

    public ScrollAreaBitmapBuilder() {
        // RGB_565 uses 2 bytes per pixel, so the 12,000,000 pixel cap comes to about 24 MB.
        final var config = Bitmap.Config.RGB_565;
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.maxPixels = 12000000;
        this.scale = 1.0d;
    }
}
