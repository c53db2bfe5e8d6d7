package ui.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Base64;

import app.scroll4.ViewNode;

import app.core.ViewHelper;

import k0.a_2;
import k0.e_2;
import k0.f_2;
import k0.g_2;
import k0.h_2;
import k0.k_2;
import k0.n_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

import node.ComposeNode;

import ui.hittest.HitTester;
import ui.hittest.TraversableView;
import ui.hittest.TraversalCallback;

import xg.p_2;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ViewTreeSnapshotter {
    private final HitTester treeWalker;

    public ViewTreeSnapshotter(HitTester composeTreeWalker) {
        Intrinsics.checkNotNullParameter(composeTreeWalker, "composeTreeWalker");
        this.treeWalker = composeTreeWalker;
    }

    public final String encodeNodeBitmap(TraversableView node, Function1<? super Rect, String> bitmapProvider, Rect nodeBounds) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(bitmapProvider, "bitmapProvider");
        Intrinsics.checkNotNullParameter(nodeBounds, "nodeBounds");
        int width = node.getRect().width();
        int height = node.getRect().height();
        // Zero or negative sizes return null at once and the provider is never asked.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
            Canvas canvas = new Canvas(bitmap);
            // Only a successful draw is encoded; a false result falls through to the provider's
            // image.
            if (node.drawContent(canvas)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 0 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                // Flag 2 is Base64.NO_WRAP, giving one line with no line breaks.
                return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
            }
        } catch (Exception e) {
            // Drawing failed; the provider's image is used instead.
        }
        // Reached when drawContent returns false or drawing throws.
        return bitmapProvider.invoke(nodeBounds);
    }

    public final ComposeNode.Role resolveRole(k_2 layoutNode) {
        if (layoutNode == null) {
            return ComposeNode.Role.None.INSTANCE;
        }
        // A role needs both this value and a handler from the first action; either missing gives
        // None.
        e_2 rangeValue = h_2.a(layoutNode.j(), n_2.a_5.y());
        a_2 action = h_2.a(layoutNode.j(), f_2.a.d());
        p_2 handler = action != null ? (p_2) action.a() : null;
        if (rangeValue == null || handler == null) {
            return ComposeNode.Role.None.INSTANCE;
        }
        a_2 secondAction = h_2.a(layoutNode.j(), f_2.a.e());
        // A second action holding a function marks the node as Scroll, otherwise Other.
        return (secondAction != null ? (Function1) secondAction.a() : null) != null ? ComposeNode.Role.Scroll.INSTANCE : ComposeNode.Role.Other.INSTANCE;
    }

    public final ComposeNode buildSnapshot(TraversableView rootLayoutNode, boolean captureBitmaps, Function1<? super Rect, String> bitmapProvider) {
        Intrinsics.checkNotNullParameter(rootLayoutNode, "rootLayoutNode");
        Ref.ObjectRef result = new Ref.ObjectRef();
        // The first node the walker visits becomes the result, so it stays null if nothing is
        // visited.
        HitTester.traverseDefaults$default(this.treeWalker, rootLayoutNode, captureBitmaps, false, 0L, new NodeCollector(bitmapProvider, this, result), 12, null);
        return (ComposeNode) result.element;
    }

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
        public final Object onVisit(Object parent, TraversableView node, V.h_2 bounds, V.h_2 overlap, String nodeName, int i, float f) {
            ComposeNode composeNode = (ComposeNode) parent;
            Intrinsics.checkNotNullParameter(node, "node");
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            Intrinsics.checkNotNullParameter(overlap, "<anonymous parameter 3>");
            Intrinsics.checkNotNullParameter(nodeName, "nodeName");
            String colorHex = null;
            k_2 layoutNode = node.getOutline();
            // Rect takes left, top, right, bottom, filled from d, g, e, b, each rounded to the
            // nearest int.
            Rect rect = new Rect(MathKt.roundToInt(bounds.d()), MathKt.roundToInt(bounds.g()), MathKt.roundToInt(bounds.e()), MathKt.roundToInt(bounds.b()));
            String id = String.valueOf(node.getBackground().getValue());
            // Alpha is read only when images are captured; otherwise it is fixed at 1.
            float alpha = this.bitmapProvider != null ? node.getAlpha() : 1.0f;
            Integer color = node.getZIndex();
            if (color != null) {
                colorHex = ViewHelper.toHexString(color);
            }
            String bitmap = null;
            // Without a background colour, the node's look is captured as an image.
            if (this.bitmapProvider != null && colorHex == null) {
                List<ViewNode> children = node.getChildren();
                boolean hasNestedView = false;
                // An empty list skips the scan and counts as having no nested view.
                if (!(children instanceof Collection) || !children.isEmpty()) {
                    Iterator<ViewNode> it = children.iterator();
                    while (it.hasNext()) {
                        if (it.next() instanceof TraversableView) {
                            hasNestedView = true;
                            break;
                        }
                    }
                }
                // Nodes with nested views are drawn, unless they lack the first action key and
                // carry the property key; leaf nodes always use the provider.
                if (hasNestedView) {
                    g_2 actionConfig = layoutNode != null ? layoutNode.j() : null;
                    if (actionConfig != null && actionConfig.i(f_2.a.d())) {
                        bitmap = this.snapshotter.encodeNodeBitmap(node, this.bitmapProvider, rect);
                    } else {
                        g_2 propertyConfig = layoutNode != null ? layoutNode.j() : null;
                        if (propertyConfig != null && propertyConfig.i(n_2.a_5.p())) {
                            bitmap = this.bitmapProvider.invoke(rect);
                        } else {
                            bitmap = this.snapshotter.encodeNodeBitmap(node, this.bitmapProvider, rect);
                        }
                    }
                } else {
                    bitmap = this.bitmapProvider.invoke(rect);
                }
            }
            if (colorHex == null) {
                // Nodes without a colour get alpha 00, fully transparent.
                colorHex = "#00FFFFFF";
            }
            // Mask 1024 sets bit 10, taking the default for the eleventh argument, the null after
            // the bitmap.
            ComposeNode composeNode2 = new ComposeNode(id, nodeName, composeNode, rect, node.getElevation(), node.isVisible(), i, alpha, colorHex, bitmap, null, this.snapshotter.resolveRole(layoutNode), node.isFocusable(), node.isScrollContainer(), node.isRoot(), node.getStyle(), 1024, null);
            Ref.ObjectRef<ComposeNode> objectRef = this.result;
            // The first node becomes the root; a later node with a null parent is built but not
            // attached.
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

    public ViewTreeSnapshotter(HitTester hitTester, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask replaces the given walker with a new HitTester.
        this((i & 1) != 0 ? new HitTester() : hitTester);
    }
}
