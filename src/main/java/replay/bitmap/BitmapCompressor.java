/*
 * Writes a bitmap as lossy WebP into a byte stream at the given quality, using WEBP_LOSSY on API
 * 30 and above and the older WEBP format below that.
 */
package replay.bitmap;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.ByteArrayOutputStream;

import app.log.AppLog;

public final class BitmapCompressor {

    public final AppLog logger = new AppLog("BitmapCompressorReusable");

    public static void compressWebpLossy(Bitmap bitmap, int i, ByteArrayOutputStream byteArrayOutputStream) {
        if (Build.VERSION.SDK_INT >= 30) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, i, byteArrayOutputStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.WEBP, i, byteArrayOutputStream);
        }
    }
}
