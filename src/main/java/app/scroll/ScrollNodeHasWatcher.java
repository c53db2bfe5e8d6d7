/*
 * Predicate used with collectNodes that accepts a node only when it has a platform style, letting
 * the heatmap pass find the first watched node below an ancestor.
 */
package app.scroll;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollNodeHasWatcher extends Lambda<Boolean> implements Function1<app.scroll4.ViewNode, Boolean> {
    public static final ScrollNodeHasWatcher INSTANCE = new ScrollNodeHasWatcher();

    public ScrollNodeHasWatcher() {
        super(1);
    }

    @Override
    public final Boolean invoke(app.scroll4.ViewNode node) {
        Intrinsics.checkNotNullParameter(node, "it");
        return Boolean.valueOf(node.getPlatformStyle() != null);
    }
}
