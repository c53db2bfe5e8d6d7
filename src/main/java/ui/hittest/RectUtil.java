package ui.hittest;

import androidx.compose.ui.geometry.Rect;

public final class RectUtil {
    public static final Rect intersect(Rect bounds, Rect bounds2) {
        return intersectOrEmpty(bounds, bounds2);
    }

    /**
     * Gives Rect.Zero instead of the intersection whenever the rects do not overlap.
     */
    private static final Rect intersectOrEmpty(Rect bounds, Rect bounds2) {
        return bounds.overlaps(bounds2) ? bounds.intersect(bounds2) : Rect.Companion.getZero();
    }
}
