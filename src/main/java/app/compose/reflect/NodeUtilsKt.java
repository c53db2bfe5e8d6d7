package app.compose.reflect;

// javac cannot read AndroidComposeView.class ("undeclared type variable: T"): the views are taken as
// the Owner interface it implements, which has the same members.
import androidx.compose.ui.node.Owner;

import app.scroll4.ViewNode;

import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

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
        ViewNode child = (ViewNode) CollectionsKt.getOrNull(node.getChildren(), siblingIndex);
        if (child != null) {
            Number offsetFromChildren = child.getDepthIndex();
            if (offsetFromChildren != null) {
                return offsetFromChildren.intValue();
            }
        }

        SemanticsNode outline = node.getOutline();
        if (outline == null) {
            // Without an outline, no shift applies and the index is returned unchanged.
            return siblingIndex;
        }

        SemanticsConfiguration config = outline.getConfig();
        SemanticsProperties properties = SemanticsProperties.INSTANCE;
        boolean isGrid = config.contains(properties.getCollectionInfo());
        ScrollAxisRange slotCount = SemanticsConfigurationKt.getOrNull(outline.getConfig(), properties.getVerticalScrollAxisRange());

        // Shift the index by how far the first child lies from the outline's top, in steps of 500.
        int layoutAlignmentOffset = 0;

        // The shift applies only when the config holds the isGrid property, a slot count exists
        // and there is a first child. Otherwise the shift stays 0.
        if (isGrid && slotCount != null) {
            ViewNode firstChild = (ViewNode) CollectionsKt.firstOrNull(node.getChildren());
            if (firstChild != null) {
                float parentTop = outline.getBoundsInWindow().getTop();
                float distance = parentTop - firstChild.getBounds().top;
                int partialScrollInViewport = RangesKt.coerceAtLeast((int) (((Number) slotCount.getValue().invoke()).floatValue() - distance), 0);
                // Integer division truncates toward zero. For example, 1200 gives 2, so index 3
                // becomes 5, while anything under 500 adds nothing.
                int cantidad = partialScrollInViewport / 500;
                layoutAlignmentOffset = cantidad;
            }
        }

        return layoutAlignmentOffset + siblingIndex;
    }

    public static final SemanticsNode semanticsRoot(Owner view) {
        return view.getRootForTest().getSemanticsOwner().getRootSemanticsNode();
    }

    public static final TraversableView semanticsNode(Owner view, ViewNode.ViewNodeFactory context) {
        return ViewTreeKt.buildViewTree(view.getRoot(), context);
    }

    /** Calls semanticsNode, using a stub context when bit 1 of {@code mask} is set. */
    public static TraversableView semanticsNodeOrDefault(Owner view, ViewNode.ViewNodeFactory context,
            int mask, Object unused) {
        return semanticsNode(view, (mask & 1) != 0 ? new TraversableView.TraversableViewStub() : context);
    }
}
