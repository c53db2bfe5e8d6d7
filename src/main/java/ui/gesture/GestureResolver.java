/*
 * Defines the contract for mapping a touch position to a gesture target, plus the request types
 * that carry that position together with the candidates captured for it.
 */
package ui.gesture;

import android.view.View;

import java.util.ArrayList;

public interface GestureResolver {

    GestureTarget resolve(GestureRequest request);

    /**
     * Coordinates are plain ints; each subclass adds only its container of captured candidates,
     * one a weakly referenced view list, the other an untyped ArrayList.
     */
    abstract class GestureRequest {
        public final int posX;
        public final int posY;

        public GestureRequest(int posX, int posY) {
            this.posX = posX;
            this.posY = posY;
        }

        public static final class ViewListRequest extends GestureRequest {
            public final WeakViewList<View> capturedViews;

            public ViewListRequest(int posX, int posY, WeakViewList<View> capturedTargetsList) {
                super(posX, posY);
                capturedViews = capturedTargetsList;
            }
        }

        public static final class ListRequest extends GestureRequest {
            public final ArrayList capturedTargets;

            public ListRequest(int posX, int posY, ArrayList capturedTargetsList) {
                super(posX, posY);
                capturedTargets = capturedTargetsList;
            }
        }
    }
}
