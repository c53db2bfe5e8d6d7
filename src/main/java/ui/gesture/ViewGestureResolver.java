package ui.gesture;

import android.view.View;

/**
 * The target of a touch among the views hit under it (collected parents first, so the last hit
 * is the topmost): the topmost hit that takes clicks, else the topmost hit, marked unresponsive.
 */
public final class ViewGestureResolver implements GestureResolver {
    @Override
    public GestureTarget resolve(GestureRequest request) {
        if (!(request instanceof GestureRequest.ViewListRequest)) {
            return null;
        }
        View topmost = null;
        for (WeakViewList.Node<View> node = ((GestureRequest.ViewListRequest) request).capturedViews.tail; node != null; node = node.previous) {
            View view = node.ref.get();
            if (view == null) {
                continue;
            }
            if (topmost == null) {
                topmost = view;
            }
            if (view.isClickable() || view.isLongClickable()) {
                return new GestureTarget(view, GestureTarget.EMPTY_PAYLOAD, false);
            }
        }
        return topmost != null ? new GestureTarget(topmost, GestureTarget.EMPTY_PAYLOAD, true) : null;
    }
}
