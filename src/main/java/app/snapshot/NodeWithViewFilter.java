/*
 * A stateless predicate that keeps a ViewNode only when getLanreVan returns non-null. Because it
 * has no fields, the single INSTANCE can be shared.
 */
package app.snapshot;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.scroll4.ViewNode;

public final class NodeWithViewFilter extends Lambda<Boolean> implements Function1<ViewNode, Boolean> {
    public static final NodeWithViewFilter INSTANCE = new NodeWithViewFilter();

    public NodeWithViewFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(ViewNode viewNode) {
        return Boolean.valueOf(viewNode.getLanreVan() != null);
    }
}
