/*
 * Chains resolvers by asking each in array order and returning the first non-null TapResult, or
 * null when no consulted resolver finds a position.
 */
package touch.target2;

import tap.TapResult;

import ui.gesture.GestureTarget;

public final class CompositeTargetPositionResolver implements TargetPositionResolver {
    public final TargetPositionResolver[] resolvers;

    /**
     * The varargs array is stored as passed, so an array handed in explicitly and later changed
     * alters resolution.
     */
    public CompositeTargetPositionResolver(TargetPositionResolver... resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public TapResult resolve(GestureTarget gestureTarget, int touchEventX, int touchEventY) {
        TapResult tapResult;
        TargetPositionResolver[] resolvers = this.resolvers;
        // Only the first two resolvers are consulted.
        for (int i = 0; i < 2; i++) {
            tapResult = resolvers[i].resolve(gestureTarget, touchEventX, touchEventY);
            if (tapResult != null) {
                return tapResult;
            }
        }
        return null;
    }
}
