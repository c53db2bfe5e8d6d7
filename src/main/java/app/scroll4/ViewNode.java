package app.scroll4;

import app.core.StyleContext;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

import app.watcher.NodeStyle;

public interface ViewNode {

    String getName();

    Rect getBounds();

    List<ViewNode> getChildren();

    /** View id of the child that should be visited before its siblings, if any. */
    Integer getPreferredChildViewId();

    String getIncrementalPath();

    int getIndexInParent();

    /**
     * Nodes are told apart by this key with an equality check. The tree walk drops every sibling
     * whose key equals the preferred child's, so keys need to differ among siblings.
     */
    Object getNodeKey();

    ViewNode getParent();

    NodeStyle getPlatformStyle();

    long getRecordingId();

    LanreVan getLanreVan();

    NodeStyle getStyle(StyleContext styleContext);

    Integer getViewId();

    boolean isClipped();

    boolean isEnabled();

    boolean isRoot();

    Boolean isScrollable();

    boolean isScrollContainer();

    boolean isVisible();

    boolean isVisibleToUser();

    /** Index of the page this node is, among the pages of a pager (ViewPager or ViewPager2); null for other nodes. */
    Integer getDepthIndex();

    interface ViewNodeFactory {
        ViewNode createNode(View view);
        boolean isValid();
    }
}
