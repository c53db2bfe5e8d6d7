package app.scroll;

import app.scroll4.ViewNode;

import xg.l_2;

import kotlin.jvm.internal.Intrinsics;
import yg.u_2;

/**
 * Limits the decor view scan to scrollable nodes, the only ones that get watchers.
 */
public final class ScrollNodeMapper extends u_2 implements l_2<ViewNode, Boolean> {
    public static final ScrollNodeMapper INSTANCE = new ScrollNodeMapper();

    public ScrollNodeMapper() {
        super(1);
    }

    @Override
    public final Boolean k(ViewNode node) {
        Intrinsics.checkNotNullParameter(node, "it");
        return node.isScrollable();
    }
}
