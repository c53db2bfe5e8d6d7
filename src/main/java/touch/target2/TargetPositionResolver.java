/*
 * Maps a tapped gesture target and its raw touch coordinates to a TapResult, or to null when no
 * position can be resolved.
 */
package touch.target2;

import tap.TapResult;

import ui.gesture.GestureTarget;

public interface TargetPositionResolver {
    TapResult resolve(GestureTarget gestureTarget, int touchEventX, int touchEventY);
}
