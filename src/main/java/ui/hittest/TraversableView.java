/*
 * Describes a view-tree node exposing what hit testing and traversal read: bounds, parent bounds,
 * spacing, alpha, elevation, z-index, gestures, drawing and its View. The nested factory's isValid
 * returns its attached flag, which is false by default. Its createNode checks the view for null
 * and then throws NotImplementedError.
 */
package ui.hittest;

import androidx.compose.ui.Modifier;

import android.graphics.Canvas;
import android.view.View;

import app.compose.reflect.ModifiersSummary;
import app.scroll4.ViewNode;

import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.NotImplementedError;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface TraversableView extends ViewNode {
    Rect getBounds2();

    Boolean isEnabled2();

    float getAlpha();

    LayoutInfo getBackground();

    List<Modifier.Node> getGestures();

    Integer getZIndex();

    SemanticsNode getOutline();

    float getElevation();

    /**
     * HitTester translates this rect by the accumulated offset when useOffset is on, instead of
     * using getBounds.
     */
    Rect getParentBounds();

    View getView();

    ModifiersSummary getSpacing();

    boolean drawContent(Canvas canvas);

    final class TraversableViewStub implements ViewNode.ViewNodeFactory {
        private boolean attached;

        @Override
        public boolean isValid() {
            return attached;
        }

        @Override
        public ViewNode createNode(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw new NotImplementedError();
        }
    }
}
