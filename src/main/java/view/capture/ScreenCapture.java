package view.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.replay.snapshot.ViewSnapshot;

/**
 * One capture of the app's screen: the windows are composed into one screen buffer at 1/scale of
 * their size, from which the maskers copy each view's region (into the view buffer).
 */
public final class ScreenCapture {

    public static final class ScreenCaptureResult {
        /** Screen pixels per buffer pixel. */
        public float scale = 1f;
        public final ViewSnapshot screenBuffer = new ViewSnapshot(1, 1, null, null, 12, null);
        public final ViewSnapshot viewBuffer = new ViewSnapshot(1, 1, null, null, 12, null);
        /** The canvas of the screen buffer, which the legacy path draws the windows through. */
        public final Canvas drawingContext = screenBuffer.getCanvas();
        public final BitmapComposer bitmapComposer = new BitmapComposer();

        /** A cleared screen buffer for a screen of the size, at the scale. */
        public void prepare(int screenWidth, int screenHeight, float scale) {
            this.scale = scale;
            screenBuffer.resize((int) (screenWidth / scale), (int) (screenHeight / scale));
        }

        /** Draws the windows' images into the screen buffer, each at its place. */
        public final class BitmapComposer {
            public synchronized void drawBitmap(Bitmap bitmap, int left, int top) {
                screenBuffer.getCanvas().drawBitmap(bitmap, left, top, null);
            }

            /** Draws the view at its screen position (left, top in screen pixels), scaled down by the scale. */
            public synchronized void drawView(View view, Canvas canvas, int left, int top) {
                int saved = canvas.save();
                canvas.scale(1 / scale, 1 / scale);
                canvas.translate(left, top);
                view.draw(canvas);
                canvas.restoreToCount(saved);
            }
        }
    }
}
