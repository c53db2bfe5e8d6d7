package ui.hittest;

import V.h_2;

public interface TraversalCallback<T> {
    /**
     * The returned value is handed as t to each child of the visited node.
     */
    T onVisit(T t, TraversableView traversableView, h_2 bounds, h_2 bounds2, String str, int i, float f);
}
