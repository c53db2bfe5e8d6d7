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
     * Returns 0 when k() holds for either rect. Otherwise it is 1 minus the ratio of the c()*i()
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
    public static void traverseWithDefaults(HitTester hitTester, TraversableView root, boolean z, boolean z2, long j, TraversalCallback traversalCallback, int mask, Object unused) {
        // Bit 2 forces z to true, bit 4 forces z2 to false, and bit 8 replaces j with Offset.Zero (packed 0L).
        // Other bits change nothing.
        hitTester.traverse(root, (mask & 2) != 0 ? true : z, (mask & 4) != 0 ? false : z2, (mask & 8) != 0 ? 0L : j, traversalCallback);
    }

    /**
     * The value the callback returns for a node becomes t for each of that node's children, so
     * state passes down the tree. The root receives null.
     */
    private final <T> void visit(T t, TraversableView traversableView, Rect bounds, int i, boolean z, long j, boolean z2, TraversalCallback<T> traversalCallback) {
        float f;
        Rect bounds2;
        ModifiersSummary spacing;
        long j2;
        spacing = traversableView.getSpacing();
        if (z2) {
            bounds2 = translate(traversableView.getParentBounds(), plus(j, spacing.getOffset()));
        } else {
            bounds2 = RectHelper_androidKt.toComposeRect(traversableView.getBounds());
        }
        Rect intersect;
        if (z) {
            intersect = RectUtil.intersect(bounds2, bounds);
            // With clipping on, an intersection equal to Rect.Zero skips both the callback and the
            // whole subtree.
            if (Intrinsics.areEqual(intersect, Rect.Companion.getZero())) {
                return;
            }
        } else if (z) {
            throw new NoWhenBranchMatchedException();
        } else {
            intersect = bounds2;
        }
        f = overlapFraction(bounds2, intersect);
        T onVisit = traversalCallback.onVisit(t, traversableView, intersect, bounds2, traversableView.getName(), i, f);
        if (z2) {
            // The offset for the children is only accumulated when z2 is set. Otherwise they start
            // from Offset.Zero.
            Rect own = traversableView.getBounds2();
            j2 = plus(OffsetKt.Offset(own.getLeft(), own.getTop()), plus(j, -x(spacing.getScroll()), -y(spacing.getScroll())));
        } else {
            j2 = 0L;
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
            visit(onVisit, child, intersect, NodeUtilsKt.scrollOffset(traversableView, i2), z, j2, z2, traversalCallback);
            i2 = next;
        }
    }

    // Applies the default argument values selected by the bits of mask.
    public static void visitWithDefaults(HitTester hitTester, Object t, TraversableView traversableView, Rect bounds, int i, boolean z, long j, boolean z2, TraversalCallback traversalCallback, int mask, Object unused) {
        // Bit 1 passes null for t, and bit 0x40 forces z2 to false.
        hitTester.visit((mask & 1) != 0 ? null : t, traversableView, bounds, i, z, j, (mask & 0x40) != 0 ? false : z2, traversalCallback);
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

    public final <T> void traverse(TraversableView root, boolean z, boolean z2, long j, TraversalCallback<T> traversalCallback) {
        Rect bounds;
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(traversalCallback, "callback");
        // With z2, the root's start rect is its parent bounds moved by j. Otherwise it is its own
        // bounds.
        if (z2) {
            bounds = translate(root.getParentBounds(), j);
        } else {
            bounds = RectHelper_androidKt.toComposeRect(root.getBounds());
        }
        visit(null, root, bounds, 0, z, j, z2, traversalCallback);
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
