/*
 * Combines several gesture resolvers into one that asks each in the order given and returns the
 * first non-null target, or null if none matches or the list is empty.
 */
package ui.gesture;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class CompositeGestureResolver implements GestureResolver {

    public final List<GestureResolver> resolvers;

    public CompositeGestureResolver(GestureResolver... resolvers) {
        this.resolvers = ArraysKt.toList(resolvers);
    }

    @Override
    public final GestureTarget resolve(GestureResolver.GestureRequest request) {
        Iterator<GestureResolver> iterator = resolvers.iterator();
        while (iterator.hasNext()) {
            GestureTarget target = iterator.next().resolve(request);
            if (target != null) {
                return target;
            }
        }
        return null;
    }
}
