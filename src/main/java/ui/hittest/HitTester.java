package ui.hittest;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;

import androidx.compose.ui.graphics.RectHelper_androidKt;

import android.graphics.Point;

import app.compose.reflect.ModifiersSummary;
import app.compose.reflect.NodeUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Walks TraversableView trees. Children of any other type are skipped.
 */
public final class HitTester {
    /**
     * Depth-first, parent before children. The walk only descends into nodes that contain the
     * point, so a child lying outside its parent's bounds is never reached.
     */
    private final void collectHits(List<TraversableView> list, TraversableView traversableView, Point point) {
        if (traversableView.getBounds().contains(point.x, point.y)) {
            list.add(traversableView);
            List<TraversableView> children = new ArrayList<>();
            for (Object child : traversableView.getChildren()) {
                if (child instanceof TraversableView) {
                    children.add((TraversableView) child);
                }
            }
            for (TraversableView node : children) {
                collectHits(list, node, point);
            }
        }
    }

    /**
     * Returns 0 when either rect is empty. Otherwise it is 1 minus the ratio of the height*width
     * products. Example: 5000 for bounds and 2500 for bounds2 give 1 - 2500/5000 = 0.5.
     */
    private final float overlapFraction(Rect bounds, Rect bounds2) {
        if (bounds.isEmpty() || bounds2.isEmpty()) {
            return 0;
        }
        return 1 - ((bounds2.getHeight() * bounds2.getWidth()) /
                (bounds.getHeight() * bounds.getWidth()));
    }

    // Applies the default argument values selected by the bits of mask.
    public static void traverseWithDefaults(HitTester hitTester, TraversableView root, boolean clip, boolean useOffset, long offset, TraversalCallback traversalCallback, int mask, Object unused) {
        // Bit 2 forces clip to true, bit 4 forces useOffset to false, and bit 8 replaces offset with Offset.Zero (packed 0L).
        // Other bits change nothing.
        hitTester.traverse(root, (mask & 2) != 0 ? true : clip, (mask & 4) != 0 ? false : useOffset, (mask & 8) != 0 ? 0L : offset, traversalCallback);
    }

    /**
     * The value the callback returns for a node becomes t for each of that node's children, so
     * state passes down the tree. The root receives null.
     */
    private final <T> void visit(T t, TraversableView traversableView, Rect bounds, int i, boolean clip, long offset, boolean useOffset, TraversalCallback<T> traversalCallback) {
        float f;
        Rect bounds2;
        ModifiersSummary spacing;
        long childOffset;
        spacing = traversableView.getSpacing();
        if (useOffset) {
            bounds2 = translate(traversableView.getParentBounds(), plus(offset, spacing.getOffset()));
        } else {
            bounds2 = RectHelper_androidKt.toComposeRect(traversableView.getBounds());
        }
        Rect intersect;
        if (clip) {
            intersect = RectUtil.intersect(bounds2, bounds);
            // With clipping on, an intersection equal to Rect.Zero skips both the callback and the
            // whole subtree.
            if (Intrinsics.areEqual(intersect, Rect.Companion.getZero())) {
                return;
            }
        } else if (clip) {
            throw new NoWhenBranchMatchedException();
        } else {
            intersect = bounds2;
        }
        f = overlapFraction(bounds2, intersect);
        T onVisit = traversalCallback.onVisit(t, traversableView, intersect, bounds2, traversableView.getName(), i, f);
        if (useOffset) {
            // The offset for the children is only accumulated when useOffset is set. Otherwise they start
            // from Offset.Zero.
            Rect own = traversableView.getBounds2();
            childOffset = plus(OffsetKt.Offset(own.getLeft(), own.getTop()), plus(offset, -x(spacing.getScroll()), -y(spacing.getScroll())));
        } else {
            childOffset = 0L;
        }
        List<TraversableView> children = new ArrayList<>();
        for (Object child : traversableView.getChildren()) {
            if (child instanceof TraversableView) {
                children.add((TraversableView) child);
            }
        }
        int i2 = 0;
        for (TraversableView child : children) {
            int next = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Children are clipped against this node's intersect, not its full bounds, so clipping
            // narrows at each level.
            visit(onVisit, child, intersect, NodeUtilsKt.scrollOffset(traversableView, i2), clip, childOffset, useOffset, traversalCallback);
            i2 = next;
        }
    }

    // Applies the default argument values selected by the bits of mask.
    public static void visitWithDefaults(HitTester hitTester, Object t, TraversableView traversableView, Rect bounds, int i, boolean clip, long offset, boolean useOffset, TraversalCallback traversalCallback, int mask, Object unused) {
        // Bit 1 passes null for t, and bit 0x40 forces useOffset to false.
        hitTester.visit((mask & 1) != 0 ? null : t, traversableView, bounds, i, clip, offset, (mask & 0x40) != 0 ? false : useOffset, traversalCallback);
    }

    /**
     * Returns an empty list when the root does not contain the point.
     */
    public final List<TraversableView> hitTest(TraversableView root, Point targetCoordinates) {
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(targetCoordinates, "targetCoordinates");
        ArrayList list = new ArrayList();
        collectHits(list, root, targetCoordinates);
        return list;
    }

    public final <T> void traverse(TraversableView root, boolean clip, boolean useOffset, long offset, TraversalCallback<T> traversalCallback) {
        Rect bounds;
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(traversalCallback, "callback");
        // With useOffset, the root's start rect is its parent bounds moved by offset. Otherwise it is its own
        // bounds.
        if (useOffset) {
            bounds = translate(root.getParentBounds(), offset);
        } else {
            bounds = RectHelper_androidKt.toComposeRect(root.getBounds());
        }
        visit(null, root, bounds, 0, clip, offset, useOffset, traversalCallback);
    }

    // Offsets are Compose's packed Offset values (x in the high 32 bits, y in the low, as float
    // bits); Java cannot call Offset's name-mangled members, so these do what they compute.
    private static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    private static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    private static long plus(long offset, float dx, float dy) {
        return OffsetKt.Offset(x(offset) + dx, y(offset) + dy);
    }

    private static long plus(long offset, long other) {
        return plus(offset, x(other), y(other));
    }

    private static Rect translate(Rect rect, long offset) {
        return rect.translate(x(offset), y(offset));
    }
}
