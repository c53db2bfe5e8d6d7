/*
 * Walks a view tree depth-first and returns, in child order, every SurfaceView whose width and
 * height are both positive. The single INSTANCE is mapped over each ViewGroup's children, so the
 * recursion goes through it, and the results from all branches are flattened into one list.
 */
package app.capture;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

// Collects sized SurfaceViews, walking down through nested ViewGroups
public final class ViewChildrenCollector extends Lambda<List<? extends View>> implements Function1<View, List<? extends View>> {
    public static final ViewChildrenCollector INSTANCE = new ViewChildrenCollector();

    public ViewChildrenCollector() {
        super(1);
    }

    @Override
    public final List<View> invoke(View view) {
        List<View> list;
        Sequence childViews;
        Sequence childLists;
        Sequence<View> children;
        Intrinsics.checkNotNullParameter(view, "child");
        // A sized SurfaceView ends the branch. A SurfaceView with zero width or height is not a
        // ViewGroup, so it falls through and yields an empty list.
        if ((view instanceof SurfaceView) && view.getWidth() > 0 && ((SurfaceView) view).getHeight() > 0) {
            return CollectionsKt.listOf(view);
        }
        ViewGroup viewGroup = null;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        }
        // Example: a FrameLayout holding a 100x50 SurfaceView and a LinearLayout with a 0x0 and a
        // 20x20 SurfaceView yields the 100x50 and 20x20 views, in that order.
        if (viewGroup != null && (children = ViewGroupKt.getChildren(viewGroup)) != null && (childLists = SequencesKt.map(children, INSTANCE)) != null && (childViews = SequencesKt.flattenSequenceOfIterable(childLists)) != null) {
            list = SequencesKt.toList(childViews);
        } else {
            list = null;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
