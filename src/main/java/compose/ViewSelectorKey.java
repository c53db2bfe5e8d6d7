/*
 * Builds a selector string that locates a compose node inside an Android view. It takes the
 * container view's selector from one shared builder, then the node's path from the root down, and
 * joins everything with '>'. For example, container selector S and path A:eq(0), B:eq(2) give
 * S>A:eq(0)>B:eq(2).
 */
package compose;

import android.view.View;

import java.util.ArrayList;


import keys.SelectorKey;

import ui.refresh.CompositeViewCheck;

import selectors.ViewSelectorBuilder;

import node.ComposeNode;

import kotlin.jvm.internal.Intrinsics;

public final class ViewSelectorKey implements SelectorKey {
    public static final ViewSelectorBuilder selectorBuilder = new ViewSelectorBuilder(new CompositeViewCheck());

    public final String selector;

    public ViewSelectorKey(View containerView, ComposeNode view) {
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(view, "view");
        String[] strArr = new String[2];
        strArr[0] = selectorBuilder.buildSelector(containerView);
        Intrinsics.checkNotNullParameter(view, "view");
        ArrayList<String> path = new ArrayList<>();
        NodePathBuilder.appendNodePath(view, path);
        strArr[1] = String.join(">", path);
        this.selector = String.join(">", strArr);
    }

    @Override
    public final String getSelector() {
        return this.selector;
    }
}
