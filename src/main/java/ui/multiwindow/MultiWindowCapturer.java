package ui.multiwindow;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import java.util.concurrent.CountDownLatch;

import app.log.AppLog;
import app.masking2.MaskingRuleResolver;
import logging.TreeLogger;
import view.capture.BitmapCapturer;
import view.capture.ScreenCapture;
import curtains.WindowsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Handle the capture of the app multi window views into a {@link ScreenCapture.ScreenCaptureResult}.
 */
public final class MultiWindowCapturer {
    public final MaskingRuleResolver sessionReplayConfiguration;
    public final TreeLogger treeLogger;
    public final AppLog logger;
    public final BitmapCapturer screenCaptureCache;
    public final ScreenCapture.ScreenCaptureResult screenCaptureResult;
    public final CaptureStrategy captureStrategy;
    private static final CaptureStrategy SOFTWARE_CAPTURE = new LegacyCaptureStrategy();

    public MultiWindowCapturer(MaskingRuleResolver sessionReplayConfiguration, TreeLogger treeLogger) {
        this.sessionReplayConfiguration = sessionReplayConfiguration;
        this.treeLogger = treeLogger;
        logger = new AppLog("MultiWindowCapturer");
        screenCaptureCache = new BitmapCapturer();
        screenCaptureResult = new ScreenCapture.ScreenCaptureResult();
        // Hardware capture is chosen only from API 29 (Q) on. Earlier versions draw the view
        // directly.
        captureStrategy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new HardwareCaptureStrategy()
                : new LegacyCaptureStrategy();
    }

    /**
     * Captures the windows (root views, lowest first) into screenCaptureResult: a screen buffer of
     * the first window's size at 1/viewRasterRatio, each window drawn at its place on screen.
     * Waits (up to a second each) for asynchronous copies; null when there is no window.
     */
    public final ScreenCapture.ScreenCaptureResult capture(List<View> rootViews, float viewRasterRatio) {
        if (rootViews.isEmpty()) {
            return null;
        }
        treeLogger.logWindows(rootViews);
        screenCaptureResult.prepare(rootViews.get(0).getWidth(), rootViews.get(0).getHeight(), viewRasterRatio);
        List<CountDownLatch> pending = new ArrayList<>();
        int[] location = new int[2];
        for (View view : rootViews) {
            view.getLocationOnScreen(location);
            // PixelCopy copies only what the hardware renderer drew: a software-drawn window is drawn here.
            CountDownLatch latch = (view.isHardwareAccelerated() ? captureStrategy : SOFTWARE_CAPTURE)
                    .captureView(screenCaptureResult, view, location[0], location[1], viewRasterRatio);
            if (latch != null) {
                pending.add(latch);
            }
        }
        try {
            for (CountDownLatch latch : pending) {
                if (!latch.await(1, TimeUnit.SECONDS)) {
                    logger.warn("Window capture timed out");
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return screenCaptureResult;
    }

    public interface CaptureStrategy {
        /**
         * Capture the view and return a {@link CountDownLatch} that will be released when the capture is done,
         * or null when no asynchronous capture was started. left/top: the view's place on screen (the
         * parameters were named zOrder and currentAppStatusBarHeight, but both are the offset it is drawn at).
         */
        CountDownLatch captureView(ScreenCapture.ScreenCaptureResult screenCaptureResult, View view, int left,
                int top, float viewRasterRatio);

        void release();
    }

    /**
     * Hardware rendering capture strategy using the {@link PixelCopy} API on the view's window.
     */
    public static final class HardwareCaptureStrategy implements CaptureStrategy {
        /**
         * PixelCopy callbacks run on this thread, not the caller's, so the caller must wait on the
         * returned latch before using the composed result.
         */
        public final HandlerThread renderThread = new HandlerThread("HardwareRenderer");

        public HardwareCaptureStrategy() {
            renderThread.start();
        }

        @Override
        public final void release() {
            renderThread.quitSafely();
        }

        @Override
        public final CountDownLatch captureView(ScreenCapture.ScreenCaptureResult screenCaptureResult, View view,
                int left, int top, float viewRasterRatio) {
            // getLooper waits until the started thread has its looper.
            Handler handler = new Handler(renderThread.getLooper());
            Window window = WindowsKt.getPhoneWindow(view);
            if (window != null) {
                CountDownLatch latch = new CountDownLatch(1);
                // The bitmap is the view size divided by viewRasterRatio, truncated. For example,
                // a 1080x2340 view at ratio 2.0 gives 540x1170.
                Bitmap bitmap = Bitmap.createBitmap(
                        (int) (view.getWidth() / viewRasterRatio),
                        (int) (view.getHeight() / viewRasterRatio),
                        Bitmap.Config.ARGB_8888);
                PixelCopy.request(window, bitmap, result -> {
                    // On failure nothing is drawn, but the latch is still released so waiters do
                    // not hang.
                    if (result == PixelCopy.SUCCESS) {
                        // Both offsets are divided by the same ratio as the bitmap size.
                        screenCaptureResult.bitmapComposer.drawBitmap(
                                bitmap,
                                (int) (left / viewRasterRatio),
                                (int) (top / viewRasterRatio));
                    }
                    latch.countDown();
                }, handler);
                return latch;
            }
            // Without a window the view is drawn directly here, and null tells the caller there is
            // nothing to wait for.
            screenCaptureResult.bitmapComposer.drawView(view, screenCaptureResult.drawingContext, left,
                    top);
            return null;
        }
    }

    public static final class LegacyCaptureStrategy implements CaptureStrategy {
        @Override
        public final CountDownLatch captureView(ScreenCapture.ScreenCaptureResult screenCaptureResult, View view,
                int left, int top, float viewRasterRatio) {
            // Draws synchronously on the calling thread, so no latch is needed.
            screenCaptureResult.bitmapComposer.drawView(view, screenCaptureResult.drawingContext, left,
                    top);
            return null;
        }

        @Override
        public final void release() {}
    }
}
