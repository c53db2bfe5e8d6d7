package app.compose.reflect;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.node.Owner;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import app.scroll4.ViewNode;

import filter.ViewGroupFilter;

/**
 * Reads Compose hosts: under an AndroidComposeView (a Compose Owner) the tree goes on with its layout
 * nodes; the views that host Android views inside Compose are hidden, those views hang from the layout
 * node that holds them.
 */
public final class ComposeViewGroupFilter implements ViewGroupFilter {

    private static final String VIEWS_HANDLER = "androidx.compose.ui.platform.AndroidViewsHandler";

    @Override
    public boolean matches(ViewGroup viewGroup) {
        return viewGroup instanceof Owner || isIgnored(viewGroup);
    }

    @Override
    public boolean isIgnored(View view) {
        return VIEWS_HANDLER.equals(view.getClass().getName());
    }

    @Override
    public boolean hasCustomChildren(View view) {
        return view instanceof Owner;
    }

    @Override
    public ViewNode customChild(View view, ViewNode.ViewNodeFactory factory) {
        return view instanceof Owner ? NodeUtilsKt.semanticsNode((Owner) view, factory) : null;
    }

    @Override
    public ViewNode customParent(View view, ViewNode.ViewNodeFactory factory) {
        ViewParent parent = view.getParent();
        return parent instanceof AndroidViewHolder ? ViewTreeKt.buildViewTree(((AndroidViewHolder) parent).getLayoutNode(), factory) : null;
    }
}
