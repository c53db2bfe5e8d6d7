package ui.hittest;

import V.h_2;

public final class RectUtil {
    public static final h_2 intersect(h_2 bounds, h_2 bounds2) {
        return intersectOrEmpty(bounds, bounds2);
    }

    /**
     * Gives h_2.e.a() instead of j() whenever l() is false.
     */
    private static final h_2 intersectOrEmpty(h_2 bounds, h_2 bounds2) {
        return bounds.l(bounds2) ? bounds.j(bounds2) : h_2.e.a();
    }
}
