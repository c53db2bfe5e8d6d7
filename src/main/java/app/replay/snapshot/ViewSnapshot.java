package app.replay.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A reusable bitmap with the canvas that draws into it (the canvas may be a MaskingCanvas, which
 * masks the text drawn through it). Views are drawn at a scale; the bitmap follows their size.
 */
public final class ViewSnapshot {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private Bitmap bitmap;
    private final Canvas canvas;

    public ViewSnapshot(int width, int height, Bitmap bitmap, Canvas canvas) {
        this.bitmap = bitmap;
        this.canvas = canvas;
        canvas.setBitmap(bitmap);
    }

    /** Bit 4 of mask: no bitmap given (a new one of the size); bit 8: no canvas given (a plain one). */
    public ViewSnapshot(int width, int height, Bitmap bitmap, Canvas canvas, int mask, DefaultConstructorMarker marker) {
        this(width, height,
                (mask & 4) != 0 ? Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888) : bitmap,
                (mask & 8) != 0 ? new Canvas() : canvas);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    /** A new, cleared bitmap when the size changes; otherwise the same one, cleared. */
    public void resize(int width, int height) {
        int w = Math.max(width, 1);
        int h = Math.max(height, 1);
        if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
        } else {
            bitmap.eraseColor(0);
        }
    }

    /** A copy of the current bitmap, which later draws do not change. */
    public Bitmap toBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Takes the given region of a source bitmap. */
    public void update(Bitmap source, int left, int top, int width, int height) {
        update(source, left, top, width, height, width, height);
    }

    /**
     * Takes the given region of a source bitmap, scaled (filtered) to dstWidth x dstHeight; the part
     * of the region outside the source stays transparent.
     */
    public void update(Bitmap source, int left, int top, int width, int height, int dstWidth, int dstHeight) {
        resize(dstWidth, dstHeight);
        int l = Math.max(left, 0);
        int t = Math.max(top, 0);
        int w = Math.min(left + width, source.getWidth()) - l;
        int h = Math.min(top + height, source.getHeight()) - t;
        if (w <= 0 || h <= 0) {
            return;
        }
        float scaleX = bitmap.getWidth() / (float) Math.max(width, 1);
        float scaleY = bitmap.getHeight() / (float) Math.max(height, 1);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, l, t, w, h);
        Bitmap region = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        int scaledWidth = Math.max(Math.round(w * scaleX), 1);
        int scaledHeight = Math.max(Math.round(h * scaleY), 1);
        if (scaledWidth != w || scaledHeight != h) {
            region = Bitmap.createScaledBitmap(region, scaledWidth, scaledHeight, true);
        }
        canvas.drawBitmap(region, Math.round((l - left) * scaleX), Math.round((t - top) * scaleY), null);
    }

    /** The region becomes transparent (the part of it inside the bitmap). */
    public void clearRegion(int left, int top, int width, int height) {
        int l = Math.max(left, 0);
        int t = Math.max(top, 0);
        int w = Math.min(left + width, bitmap.getWidth()) - l;
        int h = Math.min(top + height, bitmap.getHeight()) - t;
        if (w > 0 && h > 0) {
            bitmap.setPixels(new int[w * h], 0, w, l, t, w, h);
        }
    }

    /** Draws the bitmap (width x height) over an opaque background of the colour. */
    public void drawOnBackground(Bitmap source, int width, int height, int color) {
        resize(width, height);
        bitmap.eraseColor(color);
        canvas.drawBitmap(source, 0, 0, null);
    }

    /** Draws the view at the scale. */
    public void drawView(View view, float scale) {
        resize((int) (view.getWidth() * scale), (int) (view.getHeight() * scale));
        if (scale != 1f) {
            canvas.scale(scale, scale);
        }
        view.draw(canvas);
        if (scale != 1f) {
            canvas.scale(1 / scale, 1 / scale);
        }
    }

    /** Draws the group with its children at the scale. */
    public void drawViewGroup(View view, float scale) {
        drawView(view, scale);
    }
}
