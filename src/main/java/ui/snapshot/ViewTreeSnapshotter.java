/*
 * Builds a tree of ComposeNode snapshots from a TraversableView root. buildSnapshot runs the
 * HitTester traversal with a NodeCollector, which builds one ComposeNode per visited node and
 * keeps the first one as the root in a shared Ref. Each node records rounded bounds, alpha, a
 * colour string, enabled and scroll flags, and a role from resolveRole. When a bitmap provider is
 * given and the node has no colour, it also records a Base64 image, drawn by encodeNodeBitmap or
 * taken from the provider.
 */
package ui.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Base64;

import app.scroll4.ViewNode;

import app.core.ViewHelper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

import node.ComposeNode;

import ui.hittest.HitTester;
import ui.hittest.TraversableView;
import ui.hittest.TraversalCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ViewTreeSnapshotter {
    /**
     * Walks the view tree for buildSnapshot; set once by the constructor.
     */
    private final HitTester treeWalker;

    public ViewTreeSnapshotter(HitTester composeTreeWalker) {
        Intrinsics.checkNotNullParameter(composeTreeWalker, "composeTreeWalker");
        this.treeWalker = composeTreeWalker;
    }

    /**
     * Sizes the bitmap from node.getBounds(), not from nodeBounds, which only reaches the
     * provider. Returns a PNG drawn by the node itself, or the provider's string when drawContent
     * returns false or anything throws.
     */
    public final String encodeNodeBitmap(TraversableView node, Function1<? super Rect, String> bitmapProvider, Rect nodeBounds) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(bitmapProvider, "bitmapProvider");
        Intrinsics.checkNotNullParameter(nodeBounds, "nodeBounds");
        int width = node.getBounds().width();
        int height = node.getBounds().height();
        // A zero or negative size returns null without asking the provider, so such a node carries
        // no image at all.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
            Canvas canvas = new Canvas(bitmap);
            if (node.drawContent(canvas)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 0 does not reduce the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
            }
        } catch (Exception e) {
            // Drawing failed; the provider's image is used instead.
        }
        return bitmapProvider.invoke(nodeBounds);
    }

    /**
     * Scroll needs all three of a vertical scroll range, a ScrollBy action and a ScrollToIndex
     * action. Without the range or ScrollBy the role is None; with both but no ScrollToIndex it is
     * Other. A null node is None.
     */
    public final ComposeNode.Role resolveRole(SemanticsNode layoutNode) {
        if (layoutNode == null) {
            return ComposeNode.Role.None.INSTANCE;
        }
        ScrollAxisRange rangeValue = SemanticsConfigurationKt.getOrNull(layoutNode.getConfig(), SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
        AccessibilityAction action = SemanticsConfigurationKt.getOrNull(layoutNode.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
        Function2 handler = action != null ? (Function2) action.getAction() : null;
        if (rangeValue == null || handler == null) {
            return ComposeNode.Role.None.INSTANCE;
        }
        AccessibilityAction secondAction = SemanticsConfigurationKt.getOrNull(layoutNode.getConfig(), SemanticsActions.INSTANCE.getScrollToIndex());
        return (secondAction != null ? (Function1) secondAction.getAction() : null) != null ? ComposeNode.Role.Scroll.INSTANCE : ComposeNode.Role.Other.INSTANCE;
    }

    /**
     * Returns the first node built, or null if the traversal visits nothing. bitmapProvider is not
     * null-checked: when null, no images are captured and every alpha is 1.
     */
    public final ComposeNode buildSnapshot(TraversableView rootLayoutNode, boolean captureBitmaps, Function1<? super Rect, String> bitmapProvider) {
        Intrinsics.checkNotNullParameter(rootLayoutNode, "rootLayoutNode");
        Ref.ObjectRef result = new Ref.ObjectRef();
        HitTester.traverseWithDefaults(this.treeWalker, rootLayoutNode, captureBitmaps, false, 0L, new NodeCollector(bitmapProvider, this, result), 12, null);
        return (ComposeNode) result.element;
    }

    /**
     * Receives one call per visited node and fills the shared result; it holds no other state
     * between calls.
     */
    public static final class NodeCollector implements TraversalCallback {
        public final Function1<Rect, String> bitmapProvider;
        public final Ref.ObjectRef<ComposeNode> result;
        public final ViewTreeSnapshotter snapshotter;

        public NodeCollector(Function1<? super Rect, String> bitmapProvider, ViewTreeSnapshotter snapshotter, Ref.ObjectRef<ComposeNode> result) {
            this.bitmapProvider = (Function1<Rect, String>) bitmapProvider;
            this.snapshotter = snapshotter;
            this.result = result;
        }

        @Override
        public final Object onVisit(Object parent, TraversableView node, androidx.compose.ui.geometry.Rect bounds, androidx.compose.ui.geometry.Rect overlap, String nodeName, int i, float f) {
            ComposeNode composeNode = (ComposeNode) parent;
            Intrinsics.checkNotNullParameter(node, "node");
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            Intrinsics.checkNotNullParameter(overlap, "<anonymous parameter 3>");
            Intrinsics.checkNotNullParameter(nodeName, "nodeName");
            String colorHex = null;
            SemanticsNode layoutNode = node.getOutline();
            // Rect takes left, top, right, bottom, each rounded to the nearest int.
            Rect rect = new Rect(MathKt.roundToInt(bounds.getLeft()), MathKt.roundToInt(bounds.getTop()), MathKt.roundToInt(bounds.getRight()), MathKt.roundToInt(bounds.getBottom()));
            String id = String.valueOf(node.getBackground().getSemanticsId());
            // The real alpha is kept only when images are being captured.
            float alpha = this.bitmapProvider != null ? node.getAlpha() : 1.0f;
            Integer color = node.getZIndex();
            if (color != null) {
                // The colour string comes from getZIndex; when it is null, colorHex stays null and
                // the node may get an image below.
                colorHex = ViewHelper.toHexString(color);
            }
            String bitmap = null;
            // Without a background colour, the node's look is captured as an image.
            if (this.bitmapProvider != null && colorHex == null) {
                List<ViewNode> children = node.getChildren();
                boolean hasNestedView = false;
                // An empty child list skips the scan, so hasNestedView stays false.
                if (!(children instanceof Collection) || !children.isEmpty()) {
                    Iterator<ViewNode> it = children.iterator();
                    while (it.hasNext()) {
                        // One TraversableView child is enough; the scan stops there.
                        if (it.next() instanceof TraversableView) {
                            hasNestedView = true;
                            break;
                        }
                    }
                }
                // A node with no TraversableView child always uses the provider. A node with one
                // draws itself if it has ScrollBy; otherwise it uses the provider if it has a
                // Role, and draws itself if it has neither. For example, a scrollable list with
                // view children is drawn, while a button holding a view child uses the provider.
                if (hasNestedView) {
                    SemanticsConfiguration actionConfig = layoutNode != null ? layoutNode.getConfig() : null;
                    if (actionConfig != null && actionConfig.contains(SemanticsActions.INSTANCE.getScrollBy())) {
                        bitmap = this.snapshotter.encodeNodeBitmap(node, this.bitmapProvider, rect);
                    } else {
                        SemanticsConfiguration propertyConfig = layoutNode != null ? layoutNode.getConfig() : null;
                        if (propertyConfig != null && propertyConfig.contains(SemanticsProperties.INSTANCE.getRole())) {
                            bitmap = this.bitmapProvider.invoke(rect);
                        } else {
                            bitmap = this.snapshotter.encodeNodeBitmap(node, this.bitmapProvider, rect);
                        }
                    }
                } else {
                    bitmap = this.bitmapProvider.invoke(rect);
                }
            }
            // The default is applied only after the image choice, so that choice still sees a
            // missing colour as null.
            if (colorHex == null) {
                colorHex = "#00FFFFFF";
            }
            // The eleventh argument, after the bitmap, is the children list (a new one, the default).
            ComposeNode composeNode2 = new ComposeNode(id, nodeName, composeNode, rect, node.getElevation(), node.isVisible(), i, alpha, colorHex, bitmap, new ArrayList<>(), this.snapshotter.resolveRole(layoutNode), node.isEnabled(), node.isScrollContainer(), node.isRoot(), node.getPlatformStyle());
            Ref.ObjectRef<ComposeNode> objectRef = this.result;
            // The first node visited becomes the root. Later nodes join their parent's children;
            // with a null parent they are built and returned but not attached.
            if (objectRef.element == null) {
                objectRef.element = composeNode2;
            } else if (composeNode != null) {
                List<ComposeNode> children2 = composeNode.getChildren();
                if (children2 != null) {
                    children2.add(composeNode2);
                }
            }
            return composeNode2;
        }
    }

    /**
     * When bit 0 of i is set, a new HitTester is used and the hitTester argument is ignored.
     */
    public ViewTreeSnapshotter(HitTester hitTester, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new HitTester() : hitTester);
    }
}
