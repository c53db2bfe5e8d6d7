package app.scroll;

import xg.l_2;

import kotlin.jvm.internal.Intrinsics;
import yg.u_2;

/**
 * Filter used to pick the first node with a watcher under a positioned ancestor.
 */
public final class ScrollNodeHasWatcher extends u_2 implements l_2<app.scroll4.ViewNode, Boolean> {
    public static final ScrollNodeHasWatcher INSTANCE = new ScrollNodeHasWatcher();

    public ScrollNodeHasWatcher() {
        super(1);
    }

    @Override
    public final Boolean k(app.scroll4.ViewNode node) {
        Intrinsics.checkNotNullParameter(node, "it");
        return Boolean.valueOf(node.getWatcher() != null);
    }
}
