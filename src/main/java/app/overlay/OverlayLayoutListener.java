/*
 * One-shot layout callback. After a global layout it stores the panel view's measured width and
 * height on the panel, then unregisters itself so that later layouts do not measure again.
 */
package app.overlay;

import android.view.ViewTreeObserver;

import kotlin.Pair;

/**
 * Measures the panel after layout, then removes itself and logs if removal fails.
 */
public final class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OverlayPanel overlay;

    public OverlayLayoutListener(OverlayPanel overlay) {
        this.overlay = overlay;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Pair pair = OverlayPanel.measureView(this.overlay, this.overlay.requireView());
        this.overlay.viewWidth = ((Number) pair.getFirst()).intValue();
        this.overlay.viewHeight = ((Number) pair.getSecond()).intValue();
        // Removal comes after measuring, so if it fails the size is already stored and the failure
        // is only logged.
        try {
            this.overlay.requireView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Throwable e) {
            this.overlay.logger.errorWithThrowable(e, "removeOnGlobalLayoutListener failed");
        }
    }
}
