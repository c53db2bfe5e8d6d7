package filter;

import android.view.View;
import android.view.ViewGroup;

import app.scroll4.ViewNode;

/**
 * A plug-in for view groups the SDK must read in their own way (views that draw children they do
 * not hold, overlays): which groups it handles, which views it hides, and the nodes it puts in or
 * above the tree instead of the real ones.
 */
public interface ViewGroupFilter {
    boolean matches(ViewGroup viewGroup);

    boolean isIgnored(View view);

    boolean hasCustomChildren(View view);

    ViewNode customChild(View view, ViewNode.ViewNodeFactory factory);

    ViewNode customParent(View view, ViewNode.ViewNodeFactory factory);
}
