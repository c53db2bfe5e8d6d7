/*
 * Appends each view given to accept to the weak list's tail when it is visible, attached to a
 * window, not a debug overlay by ViewFilter, and its screen bounds contain the touch point, so
 * hits keep the order views were visited.
 */
package app.view.filter;

import app.core.ViewFilter;

import app.view.element.ElementConsumer;

import ui.gesture.WeakViewList;

import android.view.View;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHitCollector implements ElementConsumer {
    public final WeakViewList<View> viewList;
    public final int touchX;
    public final int touchY;

    public ViewHitCollector(WeakViewList<View> weakViewList, int touchX, int touchY) {
         this.viewList = weakViewList;
         this.touchX = touchX;
         this.touchY = touchY;
    }

    @Override
    public final void accept(Object obj) {
         View view = (View) obj;
         Intrinsics.checkNotNullParameter(view, "element");
         // Invisible and gone views are never collected.
         if (view.getVisibility() == View.VISIBLE) {
             int[] location = new int[2];
             view.getLocationOnScreen(location);
             int width = view.getWidth();
             int height = view.getHeight();
             int left = location[0];
             int top = location[1];

             // Both edges are inclusive: a view at left 100 with width 50 takes touchX from 100 to
             // 150, so a point on a shared edge hits both neighbours.
             if (touchX >= left && touchX <= left + width && touchY >= top && touchY <= top + height && ViewCompat.isAttachedToWindow(view) && 
                 !ViewFilter.isDebugOverlay$default(ViewFilter.INSTANCE, view, null, 2, null)) {
                 // Append the hit view at the tail of the list
                 WeakViewList<View> list = viewList;
                 WeakViewList.Node<View> tail = list.tail;
                 WeakViewList.Node node = new WeakViewList.Node<>(view);
                 list.tail = node;
                 // An empty list has no tail, so the new node also becomes the head.
                 if (tail == null) {
                     list.head = node;
                 } else {
                     node.previous = tail;
                     tail.next = node;
                 }
             }
         }
    }
}
