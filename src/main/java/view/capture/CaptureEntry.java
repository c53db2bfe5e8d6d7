/*
 * Renders one view into the bitmap held by a ViewSnapshot and records how long that result may be
 * reused. The constructor picks a mode from the view's type. View groups and plain views are drawn
 * through the renderer's canvas. Texture and surface views that are not sensitive are filled by an
 * asynchronous PixelCopy on a short-lived HandlerThread. Sensitive views get a MaskingCanvas,
 * using the password style for password-type EditText fields. PreDrawCache reads mode, dirty,
 * createdAt and maxAgeMs to decide whether to reuse the entry.
 */
package view.capture;



import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.method.PasswordTransformationMethod;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import app.log.AppLog;

import app.replay.snapshot.MaskingCanvas;
import app.replay.snapshot.MaskingType;
import app.replay.snapshot.ViewSnapshot;

import app.util.IntEnums;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CaptureEntry {

    /**
     * Held weakly so a cached entry does not keep its view alive; if the view is already
     * collected, the constructor draws nothing.
     */
    public final WeakReference<View> viewRef;

    public final AppLog logger;
    public final boolean sensitive;

    public final ViewSnapshot renderer;
    /**
     * The constructor sets this to 1 for a ViewGroup, 2 for a TextureView, 3 for a SurfaceView and
     * 4 for any other view; it stays 0 when the view was already gone.
     */
    public int mode = 0;

    /**
     * PreDrawCache's pre-draw listener sets this to true when the view reports itself dirty before
     * a draw; nothing here resets it.
     */
    public boolean dirty = false;
    public final long createdAt = System.currentTimeMillis();
    /**
     * At 1.0 the bitmap sizes used for the pixel copies equal the view's own width and height.
     */
    public final float scale = 1.0f;
    /**
     * Only view groups change this value; every other mode keeps the one second default.
     */
    public long maxAgeMs = 1000;

    // Maps the ordinal of a capture mode to the branch used when checking a cached entry
    public static final class ModeMapping {
        public static final int[] modeMap;

        static {
            int[] iArr = new int[IntEnums.values(4).length];
            try {
                iArr[0] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[3] = 2;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[1] = 3;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[2] = 4;
            } catch (NoSuchFieldError unused) {
            }
            modeMap = iArr;
        }
    }

    public CaptureEntry() {
        throw null;
    }

    /**
     * PixelCopy reports 0 on success, and any other code is logged as a failure. Quitting
     * afterwards ends the thread that was started for this single copy.
     */
    public static final void onSurfaceViewCopied(CaptureEntry captureEntry, HandlerThread handlerThread, int i) {
        Intrinsics.checkNotNullParameter(captureEntry, "this$0");
        Intrinsics.checkNotNullParameter(handlerThread, "$thread");
        if (i == 0) {
            captureEntry.logger.debug("Successfully copied surface view to bitmap");
        } else {
            captureEntry.logger.error("Failed to copy surface view to bitmap: " + i);
        }
        handlerThread.quitSafely();
    }

    public static final void onTextureViewCopied(Surface surface, CaptureEntry captureEntry, HandlerThread handlerThread, int i) {
        Intrinsics.checkNotNullParameter(surface, "$surface");
        Intrinsics.checkNotNullParameter(captureEntry, "this$0");
        Intrinsics.checkNotNullParameter(handlerThread, "$thread");
        // The Surface was built only for this copy, so it is released before the result is
        // checked.
        surface.release();
        if (i == 0) {
            captureEntry.logger.debug("Successfully copied texture view to bitmap");
        } else {
            captureEntry.logger.error("Failed to copy texture view to bitmap: " + i);
        }
        handlerThread.quitSafely();
    }

    public final void copySurfaceView(SurfaceView surfaceView) {
        int width = (int) (surfaceView.getWidth() * this.scale);
        int height = (int) (surfaceView.getHeight() * this.scale);
        // Zero-size views are skipped, so no thread is started for them.
        if (width > 0 && height > 0) {
            // The renderer is sized first so the bitmap it returns matches the view. The copy
            // fills that bitmap later, on the handler thread, after this method has returned.
            this.renderer.resize(width, height);
            Bitmap bitmap = this.renderer.getBitmap();
            final HandlerThread handlerThread = new HandlerThread("CSSurfaceScreenshot");
            handlerThread.start();
            final Handler handler = new Handler(handlerThread.getLooper());
            try {
                PixelCopy.request(surfaceView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
                    public void onPixelCopyFinished(int copyResult) {
                        onSurfaceViewCopied(CaptureEntry.this, handlerThread, copyResult);
                    }
                }, handler);
            } catch (IllegalArgumentException e) {
                // The request threw before any callback could run, so the thread is quit here
                // instead of in the callback.
                this.logger.error("Failed to copy surface view to bitmap: " + e.getMessage());
                handlerThread.quitSafely();
            }
        }
    }

    public final void copyTextureView(TextureView textureView) {
        int width = (int) (textureView.getWidth() * this.scale);
        int height = (int) (textureView.getHeight() * this.scale);
        // A TextureView without a surface texture has nothing to copy, so it is skipped along with
        // zero sizes.
        if (width > 0 && height > 0 && textureView.getSurfaceTexture() != null) {
            final Surface surface = new Surface(textureView.getSurfaceTexture());
            this.renderer.resize(width, height);
            Bitmap bitmap = this.renderer.getBitmap();
            final HandlerThread handlerThread = new HandlerThread("CSTextureScreenshot");
            handlerThread.start();
            final Handler handler = new Handler(handlerThread.getLooper());
            PixelCopy.request(surface, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
                public void onPixelCopyFinished(int copyResult) {
                    onTextureViewCopied(surface, CaptureEntry.this, handlerThread, copyResult);
                }
            }, handler);
        }
    }

    public CaptureEntry(WeakReference<View> viewRef, AppLog logger, boolean sensitive) {
        Intrinsics.checkNotNullParameter(viewRef, "viewRef");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.viewRef = viewRef;
        this.logger = logger;
        this.sensitive = sensitive;
        View view = viewRef.get();
        if (view != null) {
            view.getWidth();
        }
        View view2 = viewRef.get();
        if (view2 != null) {
            view2.getHeight();
        }
        this.maxAgeMs = 1000L;
        Canvas canvas = null;
        // The mask test reads the variation bits of the EditText input type (mask 4080). It
        // matches the platform's text password, visible password and web password variations, and
        // also any field using a PasswordTransformationMethod.
        if (sensitive) {
            View view3 = viewRef.get();
            // password fields are masked with the password style
            canvas = new MaskingCanvas(new Canvas(), ((view3 instanceof EditText) && (((EditText) view3).getInputType() & 4080) == 128 || (view3 instanceof EditText) && (((EditText) view3).getInputType() & 4080) == 144 || (view3 instanceof EditText) && (((EditText) view3).getInputType() & 4080) == 224 || ((view3 instanceof EditText) && (((EditText) view3).getTransformationMethod() instanceof PasswordTransformationMethod))) ? MaskingType.PASSWORD : MaskingType.DEFAULT);
        }
        // Only non-sensitive entries reach this fallback. A sensitive entry always gets a
        // MaskingCanvas, using the default style when the view is not a password field or is gone.
        if (canvas == null) {
            canvas = new Canvas();
        }
        this.renderer = new ViewSnapshot(1, 1, null, canvas, 4, null);
        View view4 = viewRef.get();
        if (view4 != null) {
            if (view4 instanceof ViewGroup) {
                this.mode = 1;
                long startMark = System.nanoTime();
                this.renderer.drawViewGroup(view4, 1.0f);
                // Elapsed draw time in whole milliseconds. maxAgeMs then becomes a thousand times
                // that, but never under 1000; the upper bound is never below the value. For
                // example, 3 ms gives 3000 ms and 0 ms gives 1000 ms.
                long elapsed = (System.nanoTime() - startMark) / 1_000_000L;
                // the slower the draw, the longer the entry is kept
                this.maxAgeMs = RangesKt.coerceIn(elapsed * 1000L, 1000L, Math.max(elapsed, 1000L) * 1000L);
                // Returning here means the type checks below apply only to views that are not
                // groups.
                return;
            }
            if (view4 instanceof TextureView) {
                this.mode = 2;
                // Sensitive texture views are drawn through the renderer, whose canvas is the
                // masking one, instead of being pixel-copied.
                if (sensitive) {
                    this.renderer.drawView(view4, 1.0f);
                } else {
                    copyTextureView((TextureView) view4);
                }
            } else if (view4 instanceof SurfaceView) {
                this.mode = 3;
                // Surface views follow the same rule: sensitive ones are drawn through the masking
                // canvas rather than copied.
                if (sensitive) {
                    this.renderer.drawView(view4, 1.0f);
                } else {
                    copySurfaceView((SurfaceView) view4);
                }
            } else {
                this.mode = 4;
                this.renderer.drawView(view4, 1.0f);
            }
        }
    }
}
