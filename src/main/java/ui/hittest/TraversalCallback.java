/*
 * Called for each visited node; its return value is passed as t to that node's children.
 */
package ui.hittest;

import androidx.compose.ui.geometry.Rect;

public interface TraversalCallback<T> {
    T onVisit(T t, TraversableView traversableView, Rect bounds, Rect bounds2, String str, int i, float f);
}
