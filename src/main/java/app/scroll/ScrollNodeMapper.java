/*
 * Predicate that keeps a node only when the node reports itself scrollable; attachToDecorView uses
 * it to collect scroll nodes from a decor view.
 */
package app.scroll;

import app.scroll4.ViewNode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollNodeMapper extends Lambda<Boolean> implements Function1<ViewNode, Boolean> {
    public static final ScrollNodeMapper INSTANCE = new ScrollNodeMapper();

    public ScrollNodeMapper() {
        super(1);
    }

    @Override
    public final Boolean invoke(ViewNode node) {
        Intrinsics.checkNotNullParameter(node, "it");
        return node.isScrollable();
    }
}
