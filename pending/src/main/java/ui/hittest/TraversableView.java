package ui.hittest;

import Q.g_2;

import android.graphics.Canvas;
import android.view.View;

import app.compose.reflect.ModifiersSummary;
import app.scroll4.ViewNode;

import g0.k_2;

import jg.r_2;

import V.h_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface TraversableView extends ViewNode {
    h_2 getBounds2();

    Boolean isEnabled2();

    float getAlpha();

    k_2 getBackground();

    List<g_2.c_2> getGestures();

    Integer getZIndex();

    k0.k_2 getOutline();

    float getElevation();

    h_2 getParentBounds();

    View getView();

    ModifiersSummary getSpacing();

    boolean drawContent(Canvas canvas);

    /**
     * attached is never set here, so isValid is always false. createNode always throws after
     * checking its view argument.
     */
    final class TraversableViewStub implements ViewNode.ViewNodeFactory {
        private boolean attached;

        @Override
        public boolean isValid() {
            return attached;
        }

        @Override
        public ViewNode createNode(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw new r_2(null, 1, null);
        }
    }
}
