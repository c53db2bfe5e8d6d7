/*
 * Traversal helpers over ViewNode trees. collectNodes wraps its list builder in a NodeCollector
 * callback and hands it to walkNodes. walkNodes visits nodes breadth-first, using a list as the
 * queue, reports matches to the callback and has expandNode queue children, optionally with a
 * preferred child first. ancestorsOf follows getParent links upward, and collectNodes$default
 * fills omitted arguments from mask bits before delegating.
 */
package app.scroll4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class ViewNodeTreeKt {
    /**
     * Bit 1 forces recursive to true, bit 2 sets skipScrollContainer to false, bit 4 sets
     * expandViewId to false and bit 8 sets maxCount to 0. For example, mask 9 gives a recursive
     * walk with no match limit. The marker argument is not read.
     */
    public static List collectNodes$default(ViewNode node, boolean recursive, boolean skipScrollContainer, boolean expandViewId, int maxCount, Function1 filter, int mask, Object marker) {
        if ((mask & 1) != 0) {
            recursive = true;
        }

        if ((mask & 2) != 0) {
            skipScrollContainer = false;
        }
        if ((mask & 4) != 0) {
            expandViewId = false;
        }
        if ((mask & 8) != 0) {
            maxCount = 0;
        }
        return collectNodes(node, recursive, skipScrollContainer, expandViewId, maxCount, filter);
    }

    public static final List<ViewNode> collectNodes(ViewNode node, boolean recursive, boolean skipScrollContainer, boolean expandViewId, int maxCount, Function1<? super ViewNode, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "filter");
        List result = CollectionsKt.createListBuilder();
        // Adapts List.add on the builder list into a Function1, so walkNodes can append each
        // accepted node; invoke returns Unit.
        final class NodeCollector extends AdaptedFunctionReference implements Function1 {
            public NodeCollector(Object receiver) {
                super(1, receiver, List.class, "add", "add(Ljava/lang/Object;)Z", 8);
            }

            public static final Object getList(NodeCollector nodeCollector) {
                return nodeCollector.receiver;
            }

            public final void accept(ViewNode view) {
                Intrinsics.checkNotNullParameter(view, "p0");
                ((List) getList(this)).add(view);
            }

            @Override
            public Object invoke(Object item) {
                accept((ViewNode) item);
                return Unit.INSTANCE;
            }
        }

        walkNodes(node, new NodeCollector(result), recursive, skipScrollContainer, expandViewId, maxCount, predicate);
        return CollectionsKt.build(result);
    }

    // Breadth-first walk; children of a matching node are only queued when recursive is set.
    public static final void walkNodes(ViewNode node, Function1<? super ViewNode, Unit> accumulator, boolean recursive, boolean skipScrollContainer, boolean expandViewId, int maxCount, Function1<? super ViewNode, Boolean> filter) {
        int matchCount;
        Intrinsics.checkNotNullParameter(node, "<this>");
        Intrinsics.checkNotNullParameter(accumulator, "accumulator");
        Intrinsics.checkNotNullParameter(filter, "filter");
        matchCount = 0;
        List queue = CollectionsKt.mutableListOf(new ViewNode[]{node});
        do {
            ViewNode view = (ViewNode) queue.remove(0);

            // A skipped scroll container is neither reported nor expanded, so its whole subtree is
            // left out. This applies to the starting node too, which then yields no matches.
            if (skipScrollContainer && view.isScrollContainer()) {
                continue;
            }
            if (filter.invoke(view).booleanValue()) {
                accumulator.invoke(view);
                matchCount++;
                // A maxCount of zero or less means no limit. Otherwise the walk stops right after
                // the maxCount-th match, before that node's children are queued. With maxCount 2,
                // the first match fails 2 < 2, and the second passes 2 < 3 and breaks.
                if (1 <= maxCount && maxCount < (matchCount + 1)) {
                    break;
                }

                if (recursive) {
                    expandNode(view, expandViewId, queue);
                }
            } else {

                // Non-matching nodes are always expanded, whatever recursive says, so the search
                // keeps looking below them.
                expandNode(view, expandViewId, queue);
            }
        } while (!queue.isEmpty());
    }

    // Queues the children; with expandViewId the child matching the parent's preferred view id comes first.
    private static void expandNode(ViewNode viewNode, boolean expandViewId, List<ViewNode> collectedNodes) {
        List<ViewNode> children = viewNode.getChildren();
        if (expandViewId) {
            Integer viewId = viewNode.getPreferredChildViewId();
            ViewNode foundNode = null;

            // When the parent has no preferred id, or no child carries it, the children are queued
            // in their own order.
            if (viewId != null) {
                int id = viewId;
                Iterator<ViewNode> it = children.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ViewNode view = (ViewNode) next;

                    Integer childViewId = view.getViewId();
                    if (childViewId != null && childViewId == id) {
                        foundNode = view;
                        break;
                    }
                }

            }

            if (foundNode != null) {
                ViewNode foundChild = foundNode;
                collectedNodes.add(foundChild);
                Collection collection = new ArrayList();
                for (ViewNode element : children) {
                    ViewNode viewElement = element;
                    // Siblings are filtered by node key, not by identity, so any other child
                    // sharing the preferred child's key is dropped. For example, children A(id 5),
                    // B(id 7) and C with preferred id 7 are queued as B, A, C.
                    if (!Intrinsics.areEqual(viewElement.getNodeKey(), foundChild.getNodeKey())) {
                        collection.add(viewElement);
                    }
                }
                collectedNodes.addAll((Collection) collection);
            } else {
                collectedNodes.addAll((Collection) children);
            }
        } else {
            collectedNodes.addAll((Collection) children);
        }
    }

    /**
     * Lists the chain from the nearest ancestor up to the root, starting with the node itself when
     * includeSelf is set. A root with includeSelf false gives an empty list.
     */
    public static final List<ViewNode> ancestorsOf(ViewNode nodeKey, boolean includeSelf) {
        Intrinsics.checkNotNullParameter(nodeKey, "<this>");
        List result = CollectionsKt.createListBuilder();
        ViewNode current = nodeKey;
        ViewNode parent1 = includeSelf ? current : current.getParent();
        while (parent1 != null) {
            result.add(parent1);
            parent1 = parent1.getParent();
        }

        return CollectionsKt.build(result);
    }
}
