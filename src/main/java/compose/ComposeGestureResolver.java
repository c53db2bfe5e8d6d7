package compose;

import android.view.View;

import androidx.compose.ui.node.Owner;

import app.compose.reflect.NodeUtilsKt;
import app.scroll4.ViewNode;

import node.ComposeNode;

import ui.gesture.GestureResolver;
import ui.gesture.GestureTarget;
import ui.gesture.WeakViewList;
import ui.hittest.HitTester;
import ui.snapshot.ViewTreeSnapshotter;

/**
 * The target of a touch on a Compose host (the topmost Owner view hit): the deepest Compose node under
 * the touch in the host's snapshot (its parents and scroll watchers with it), marked unresponsive
 * unless it or a parent takes clicks. Touches outside Compose are left to the next resolver.
 */
public final class ComposeGestureResolver implements GestureResolver {
    private final ViewNode.ViewNodeFactory factory;

    public ComposeGestureResolver(ViewNode.ViewNodeFactory factory) {
        this.factory = factory;
    }

    @Override
    public GestureTarget resolve(GestureRequest request) {
        if (!(request instanceof GestureRequest.ViewListRequest)) {
            return null;
        }
        for (WeakViewList.Node<View> hit = ((GestureRequest.ViewListRequest) request).capturedViews.tail; hit != null; hit = hit.previous) {
            View view = hit.ref.get();
            if (!(view instanceof Owner)) {
                continue;
            }
            ComposeNode node = new ViewTreeSnapshotter(new HitTester()).buildSnapshot(NodeUtilsKt.semanticsNode((Owner) view, factory), false, null);
            // the later of overlapping children is drawn on top
            for (ComposeNode next = node; next != null; ) {
                node = next;
                next = null;
                for (ComposeNode child : node.getChildren()) {
                    if (child.getBounds().contains(request.posX, request.posY)) {
                        next = child;
                    }
                }
            }
            if (node == null) {
                return null;
            }
            boolean clickable = false;
            for (ComposeNode n = node; n != null && !clickable; n = n.getParent()) {
                clickable = n.isFocusable();
            }
            return new GestureTarget(view, new ComposeGestureTargetPayload(node), !clickable);
        }
        return null;
    }
}
