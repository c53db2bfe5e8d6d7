package app.overlay;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import jg.s_2;
import jg.t_2;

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
        Object result;
        // Size is stored before the removal attempt, so it is kept even if removal fails.
        Pair pair = OverlayPanel.measureView(this.overlay, this.overlay.requireView());
        this.overlay.viewWidth = ((Number) pair.getFirst()).intValue();
        this.overlay.viewHeight = ((Number) pair.getSecond()).intValue();
        try {
            s_2.a_2 companion = s_2.s;
            // Removal after the first pass makes measuring run once. Any Throwable is caught and
            // logged instead of escaping the layout callback.
            this.overlay.requireView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            result = s_2.b(Unit.INSTANCE);
        } catch (Throwable th) {
            s_2.a_2 companion2 = s_2.s;
            result = s_2.b(Intrinsics.areEqual(th));
        }
        Throwable e = s_2.e(result);
        if (e != null) {
            this.overlay.logger.error(e, "removeOnGlobalLayoutListener failed");
        }
    }
}
