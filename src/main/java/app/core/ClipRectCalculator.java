/*
 * Clips an object's rectangle to a root view's bounds and reports what share of its area is left,
 * and adds helpers for a size check, an overlap test and an offset between two origins.
 * clipToBounds writes into one reused ClipResult, and computeScale reads that result's rect, so
 * the scale must be computed after the clipped rect is stored. clipToBounds and offsetFrom hand
 * back the same instances on every call, so callers must copy the values they need before calling
 * again.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

public class ClipRectCalculator {

    /**
     * Shared by every clipToBounds call; callers receive this object itself, so a later call
     * overwrites an earlier result.
     */
    private final ClipResult clipResult = new ClipResult();
    private final Point offsetPoint = new Point();

    public ClipResult clipToBounds(
        int objectLeftCoordinate,
        int objectTopCoordinate,
        int objectWidth,
        int objectHeight,
        int rootViewLeft,
        int rootViewTop,
        int rootViewWidth,
        int rootViewHeight
    ) {
        // Starting from the unclipped bounds lets each dst edge below default to the object's own
        // edge when no clamping applies.
        clipResult.rect.set(
            objectLeftCoordinate,
            objectTopCoordinate,
            objectLeftCoordinate + objectWidth,
            objectTopCoordinate + objectHeight
        );

        boolean isClipped = false;
        int dstLeft = clipResult.rect.left;
        int dstTop = clipResult.rect.top;
        int dstRight = clipResult.rect.right;
        int dstBottom = clipResult.rect.bottom;

        // Each edge is clamped on its own, e.g. left 10 and width 100 against a root at left 0 and
        // width 50 keeps left 10 and clamps right from 110 to 50.
        if (objectLeftCoordinate < rootViewLeft) {
            dstLeft = rootViewLeft;
            isClipped = true;
        }

        if (objectTopCoordinate < rootViewTop) {
            dstTop = rootViewTop;
            isClipped = true;
        }

        if (objectLeftCoordinate + objectWidth > rootViewLeft + rootViewWidth) {
            dstRight = rootViewLeft + rootViewWidth;
            isClipped = true;
        }

        if (objectTopCoordinate + objectHeight > rootViewTop + rootViewHeight) {
            dstBottom = rootViewTop + rootViewHeight;
            isClipped = true;
        }

        clipResult.rect.set(dstLeft, dstTop, dstRight, dstBottom);
        // Must follow the set above because computeScale measures clipResult.rect; e.g. a 100x100
        // object clipped to 40x100 gives 4000 / 10000 = 0.4.
        clipResult.scale = computeScale(objectWidth, objectHeight, isClipped);
        return clipResult;
    }

    public boolean isPositiveSize(int width, int height) {
        return width > 0 && height > 0;
    }

    public boolean intersects(
        int objectLeft,
        int objectTop,
        int objectWidth,
        int objectHeight,
        int rootViewLeft,
        int rootViewTop,
        int rootViewWidth,
        int rootViewHeight
    ) {
        // Strict comparisons, so boxes that only share an edge do not count: object left 0 and
        // width 10 against a root at left 10 gives 10 > 10, which is false.
        return objectLeft + objectWidth > rootViewLeft
            && objectTop + objectHeight > rootViewTop
            && objectLeft < rootViewLeft + rootViewWidth
            && objectTop < rootViewTop + rootViewHeight;
    }

    public Point offsetFrom(
        int srcLeft,
        int srcTop,
        int dstLeft,
        int dstTop
    ) {
        // Difference of the two origins, e.g. src (30, 40) and dst (10, 10) give (20, 30), stored
        // in the shared offsetPoint.
        offsetPoint.x = srcLeft - dstLeft;
        offsetPoint.y = srcTop - dstTop;
        return offsetPoint;
    }

    // Ratio of the clipped area to the original area; 0 when nothing was clipped,
    // 1 when either area is empty.
    private float computeScale(
        int objectWidth,
        int objectHeight,
        boolean isClipped
    ) {
        float scale = 0F;

        if (isClipped) {
            // Both areas are int products, so dimensions whose product passes Integer.MAX_VALUE
            // wrap around before the division.
            int box1Area = objectWidth * objectHeight;
            int box2Area = clipResult.rect.width() * clipResult.rect.height();
            scale = ((box1Area == 0) || (box2Area == 0)) ? 1.0F : ((float) box2Area / box1Area);
        }
        return scale;
    }

    /**
     * Mutable holder: rect is final, but its coordinates and scale are rewritten by each
     * clipToBounds call.
     */
    public static class ClipResult {

        public final Rect rect = new Rect();
        public float scale;
    }
}
