/*
 * A one-method source of a Bitmap; nothing here says whether it may return null.
 */
package app.snapshot;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
