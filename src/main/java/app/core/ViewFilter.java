/*
 * Classifies views for filtering during a view-tree walk. isEmptyVisibleContainer marks views that
 * add nothing visible: zero-sized views, React Native debugging overlays, and visible ViewGroups
 * with a transparent background whose children are absent or all zero-sized. isZeroSizedLeaf marks
 * non-group views with no size. Class names come from an injected resolver, and the static forms
 * that take a mask substitute ClassNameResolver.INSTANCE.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ViewFilter {
    public static final ViewFilter INSTANCE = new ViewFilter();

    private ViewFilter() {
    }

    /**
     * A child counts as empty when its width or its height is 0. A single child with both sides
     * non-zero makes this false. Example: children of 0x40 and 30x0 give true.
     */
    private final boolean hasOnlyEmptyChildren(ViewGroup viewGroup) {
        Iterable until = RangesKt.until(0, viewGroup.getChildCount());
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(until, 10));
        Iterator it = until.iterator();
        while (it.hasNext()) {
            arrayList.add(viewGroup.getChildAt(((IntIterator) it).nextInt()));
        }
        Iterable iterable = (List) arrayList;
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            View view = (View) it2.next();
            if (view.getWidth() != 0 && view.getHeight() != 0) {
                return false;
            }
        }
        return true;
    }

    // A React Native debugging overlay, either directly or wrapped as the only child of a ReactViewGroup
    private final boolean isDebugOverlay(View view, Function1<? super View, String> classNameResolver) {
        String className = classNameResolver.invoke(view);
        boolean isOverlay = true;
        // Names are compared exactly, so with the default resolver a subclass of either class does
        // not match.
        if (!Intrinsics.areEqual(className, "com.facebook.react.views.debuggingoverlay.DebuggingOverlay")) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // A ReactViewGroup with two children, or with a single child that is not an
                // overlay, is not treated as an overlay.
                if (Intrinsics.areEqual(className, "com.facebook.react.views.view.ReactViewGroup") && viewGroup.getChildCount() == 1) {
                    View childAt = viewGroup.getChildAt(0);
                    Intrinsics.checkNotNullExpressionValue(childAt, "view.getChildAt(0)");
                    if (Intrinsics.areEqual(classNameResolver.invoke(childAt), "com.facebook.react.views.debuggingoverlay.DebuggingOverlay")) {
                        return isOverlay;
                    }
                }
            }
            isOverlay = false;
        }
        return isOverlay;
    }

    // Called in this form by ViewHitCollector: the default resolver when bit 2 is set, as for isEmptyVisibleContainer
    public static boolean isDebugOverlay$default(ViewFilter viewFilter, View view, Function1 classNameResolver, int mask, Object unused) {
        if ((mask & 2) != 0) {
            classNameResolver = ClassNameResolver.INSTANCE;
        }
        return viewFilter.isDebugOverlay(view, classNameResolver);
    }

    /**
     * Only bit 2 of the mask is read, and the last argument is ignored.
     */
    public static boolean isEmptyVisibleContainer$default(ViewFilter viewFilter, View view, Function1 classNameResolver, int mask, Object unused) {
        if ((mask & 2) != 0) {
            classNameResolver = ClassNameResolver.INSTANCE;
        }
        return viewFilter.isEmptyVisibleContainer(view, classNameResolver);
    }

    public final boolean isEmptyVisibleContainer(View view, Function1<? super View, String> classNameResolver) {
        ViewGroup viewGroup;
        boolean hasNoChildren;
        boolean isVisible;
        boolean hasTransparentBackground;
        boolean childrenAllEmpty;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(classNameResolver, "classNameResolver");
        // A view with zero width or zero height, or an overlay, skips all later checks and reaches
        // the final true.
        boolean isCandidate = (view.getWidth() == 0 || view.getHeight() == 0 || isDebugOverlay(view, classNameResolver)) ? false : true;
        if (isCandidate) {
            // A Compose host view is never counted as empty, whatever its background or children.
            if (Intrinsics.areEqual(classNameResolver.invoke(view), "androidx.compose.ui.platform.AndroidComposeView")) {
                return false;
            }
            if (view instanceof ViewGroup) {
                viewGroup = (ViewGroup) view;
            } else {
                viewGroup = null;
            }
            if (viewGroup == null || viewGroup.getChildCount() != 0) {
                hasNoChildren = false;
            } else {
                hasNoChildren = true;
            }
            // INVISIBLE and GONE both fail this check.
            if (view.getVisibility() == View.VISIBLE) {
                isVisible = true;
            } else {
                isVisible = false;
            }
            Drawable background = view.getBackground();
            // Only a null background or a ColorDrawable with alpha 0 counts as transparent. Color
            // 0x00FFFFFF shifted right by 24 gives 0, while 0x80FFFFFF gives 0x80. Any other
            // drawable type counts as opaque.
            if (background == null || ((background instanceof ColorDrawable) && (((ColorDrawable) background).getColor() >>> 24) == 0)) {
                hasTransparentBackground = true;
            } else {
                hasTransparentBackground = false;
            }
            // The child-count guard means hasOnlyEmptyChildren runs only on groups with at least
            // one child.
            if (viewGroup != null && viewGroup.getChildCount() > 0 && hasOnlyEmptyChildren(viewGroup)) {
                childrenAllEmpty = true;
            } else {
                childrenAllEmpty = false;
            }
            // Non-group views return false here. A group must be visible, transparent, and either
            // childless or holding only zero-sized children. Example: a visible FrameLayout with
            // no background and one 0x100 child returns true.
            if (viewGroup == null || !isVisible || !hasTransparentBackground || (!hasNoChildren && !childrenAllEmpty)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs both dimensions to be 0. A 0x10 view, or any ViewGroup, gives false.
     */
    public final boolean isZeroSizedLeaf(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view.getWidth() == 0 && view.getHeight() == 0 && !(view instanceof ViewGroup);
    }
}
