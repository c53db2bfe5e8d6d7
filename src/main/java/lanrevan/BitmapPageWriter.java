package lanrevan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The preview of a long snapshot: strips of screenshots appended one under the other (the part
 * above a scroller, each page of it, the part below), offset being the rows written so far.
 */
public final class BitmapPageWriter {
    public Bitmap bitmap;
    public int offset;
    public int width;
    public int height;

    /** Appends the region of the screenshot under what was written, growing the bitmap when it is full. */
    public void appendRegion(Bitmap screenshot, Rect region) {
        Rect source = new Rect(region);
        if (!source.intersect(0, 0, screenshot.getWidth(), screenshot.getHeight())) {
            return;
        }
        int rows = source.height();
        int bitmapWidth = width > 0 ? width : screenshot.getWidth();
        if (bitmap == null || bitmap.getHeight() < offset + rows) {
            Bitmap grown = Bitmap.createBitmap(bitmapWidth, Math.max(height, offset + rows), Bitmap.Config.ARGB_8888);
            grown.eraseColor(Color.WHITE);
            if (bitmap != null) {
                new Canvas(grown).drawBitmap(bitmap, 0f, 0f, (Paint) null);
                bitmap.recycle();
            }
            bitmap = grown;
        }
        new Canvas(bitmap).drawBitmap(screenshot, source, new Rect(0, offset, source.width(), offset + rows), (Paint) null);
        offset += rows;
    }
}
