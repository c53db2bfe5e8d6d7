package app.compose.reflect;

import Eg.m_2;

import androidx.compose.ui.platform.AndroidComposeView;

import app.scroll4.ViewNode;

import k0.e_2;
import k0.g_2;
import k0.h_2;
import k0.k_2;
import k0.n_2;

import kg.r_2;

import ui.hittest.TraversableView;

public final class NodeUtilsKt {

    public static final int scrollOffset(TraversableView node, int siblingIndex) {
        int count = computeScrollOffset(node, siblingIndex);
        return count;
    }

    /**
     * A child at siblingIndex with a non-null depth index wins outright. Otherwise the result is
     * siblingIndex plus any grid shift.
     */
    private static final int computeScrollOffset(TraversableView node, int siblingIndex) {
        // A child at the given index that carries its own index answers directly.
        ViewNode child = (ViewNode) r_2.g0(node.getChildren(), siblingIndex);
        if (child != null) {
            Number offsetFromChildren = child.getDepthIndex();
            if (offsetFromChildren != null) {
                return offsetFromChildren.intValue();
            }
        }

        k_2 outline = node.getOutline();
        if (outline == null) {
            // Without an outline, no shift applies and the index is returned unchanged.
            return siblingIndex;
        }

        g_2 config = outline.j();
        n_2 properties = n_2.a_5;
        boolean isGrid = config.i(properties.a());
        e_2 slotCount = h_2.a(outline.j(), properties.y());

        // Shift the index by how far the first child lies from the outline's top, in steps of 500.
        int layoutAlignmentOffset = 0;

        // The shift applies only when the config holds the isGrid property, a slot count exists
        // and there is a first child. Otherwise the shift stays 0.
        if (isGrid && slotCount != null) {
            ViewNode firstChild = (ViewNode) r_2.f0(node.getChildren());
            if (firstChild != null) {
                float parentTop = outline.g().g();
                float distance = parentTop - firstChild.getBounds().top;
                int partialScrollInViewport = m_2.d((int) (((Number) slotCount.b().d()).floatValue() - distance), 0);
                // Integer division truncates toward zero. For example, 1200 gives 2, so index 3
                // becomes 5, while anything under 500 adds nothing.
                int cantidad = partialScrollInViewport / 500;
                layoutAlignmentOffset = cantidad;
            }
        }

        return layoutAlignmentOffset + siblingIndex;
    }

    public static final k_2 semanticsRoot(AndroidComposeView view) {
        return view.getSemanticsOwner().a();
    }

    public static final TraversableView semanticsNode(AndroidComposeView view, ViewNode.BuildContext context) {
        return ViewTreeKt.buildViewTree(view.getRoot(), context);
    }

    /** Calls semanticsNode, using a stub context when bit 1 of {@code mask} is set. */
    public static TraversableView semanticsNodeOrDefault(AndroidComposeView view, ViewNode.BuildContext context,
            int mask, Object unused) {
        return semanticsNode(view, (mask & 1) != 0 ? new TraversableView.TraversableViewStub() : context);
    }
}
