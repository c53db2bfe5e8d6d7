package app.compose.reflect;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusEventModifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.unit.IntSizeKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref.ObjectRef;

  /**
   * Runs once per modifier node and leaves its results in the two shared refs, so the caller reads
   * them after visiting all nodes.
   */
  public final class LayerModifierUpdater extends Lambda implements Function1 {
    // Sizes (IntSize) and colours (Color) are held as their packed values: Java cannot box these
    // value classes.
    public final ObjectRef<Long> $coordinatesRef;
    public final ObjectRef<Long> $layerPropertiesRef;

    public LayerModifierUpdater(ObjectRef<Long> coordinatesRef, ObjectRef<Long> layerPropertiesRef) {
      super(1);
      this.$coordinatesRef = coordinatesRef;
      this.$layerPropertiesRef = layerPropertiesRef;
    }

    @Override
    public final Object invoke(Object it) {
      try {
        Modifier.Node node = (Modifier.Node) it;
        Intrinsics.checkNotNullParameter(node, "it");
        if (node instanceof DelegatingNode) {
          // Unwraps a delegating node so the checks below test the delegate. From Compose 1.10 on,
          // the delegate is reached through a reflected method.
          Modifier.Node delegate = ComposeReflector.INSTANCE.isComposeAtLeast110() ? (Modifier.Node) ComposeReflector.DelegateAccessor.INSTANCE.getDelegateGetter().invoke((DelegatingNode) node) : ((DelegatingNode) node).getDelegate$ui_release();
          if (delegate != null) {
            node = delegate;
          }
        }
        ObjectRef<Long> coordinatesRef = this.$coordinatesRef;
        // Coordinates are captured only from the first node that gets here; later nodes never
        // overwrite them.
        if (coordinatesRef.element == null) {
          NodeCoordinator coordinator = ComposeReflector.INSTANCE.isComposeAtLeast110() ? (NodeCoordinator) ModifierNodeMethods.INSTANCE.getCoordinatorGetter().invoke(node) : node.getCoordinator$ui_release();
          coordinatesRef.element = coordinator != null ? IntSizeKt.IntSize(coordinator.getMeasuredWidth(), coordinator.getMeasuredHeight()) : null;
        }
        // Also matches the two graphics-layer classes by name, so they are caught without a type
        // reference.
        boolean isLayerModifier = (node instanceof DrawModifierNode) || Intrinsics.areEqual(node.getClass().getName(), "androidx.compose.ui.graphics.SimpleGraphicsLayerModifier") || Intrinsics.areEqual(node.getClass().getName(), "androidx.compose.ui.graphics.BlockGraphicsLayerModifier");
        BackgroundNodeReflector backgroundNodeReflector = ComposeSemanticsNode.nodeReflector;
        boolean isBackground = backgroundNodeReflector.isInstanceOf(node);
        // A non-background layer modifier clears the result and ends this node, unless its element
        // is a focus event modifier or an insets padding modifier.
        if (isLayerModifier && !isBackground) {
          if (node instanceof BackwardsCompatNode) {
            Modifier.Element element = ((BackwardsCompatNode) node).getElement();
            if (!(element instanceof FocusEventModifier) && !Intrinsics.areEqual(element.getClass().getName(), "androidx.compose.foundation.layout.InsetsPaddingModifier")) {
              this.$layerPropertiesRef.element = null;
              return Unit.INSTANCE;
            }
          } else {
            this.$layerPropertiesRef.element = null;
            return Unit.INSTANCE;
          }
        }

        if (isBackground) {
          long color = backgroundNodeReflector.readColor(node);
          Shape shape = backgroundNodeReflector.readShape(node);
          Brush brush = backgroundNodeReflector.readBrush(node);
          float alpha = backgroundNodeReflector.readAlpha(node);
          // A background with zero alpha, or with no brush and a colour of zero alpha, leaves the ref
          // unchanged.
          if (alpha != 0.0f && (brush != null || colorAlpha(color) != 0.0f)) {
            // The color is kept only when there is no brush, the shape is the rectangle, the previous
            // value equals Color.Transparent, and the coordinates match the first ones captured. Any
            // mismatch clears it.
            if (brush != null || colorAlpha(color) <= 0.0f || alpha <= 0.0f || !Intrinsics.areEqual(shape, RectangleShapeKt.getRectangleShape())) {
              this.$layerPropertiesRef.element = null;
            } else {
              long defaultColor = TRANSPARENT;
              Long lastColor = this.$layerPropertiesRef.element;
              if (lastColor == null || lastColor.longValue() != defaultColor) {
                this.$layerPropertiesRef.element = null;
              } else {
                NodeCoordinator coordinator = ComposeReflector.INSTANCE.isComposeAtLeast110() ? (NodeCoordinator) ModifierNodeMethods.INSTANCE.getCoordinatorGetter().invoke(node) : node.getCoordinator$ui_release();
                Long coordinates = coordinator != null ? IntSizeKt.IntSize(coordinator.getMeasuredWidth(), coordinator.getMeasuredHeight()) : null;
                if (coordinates != null && !Intrinsics.areEqual(coordinates, this.$coordinatesRef.element)) {
                  this.$layerPropertiesRef.element = null;
                } else {
                  this.$layerPropertiesRef.element = color;
                }
              }
            }
          }
        }
        return Unit.INSTANCE;
      } catch (Throwable throwable) {
        // Checked reflection exceptions propagate unchanged instead of being wrapped.
        throw sneakyThrow(throwable);
      }
    }

    // Color.Transparent's packed value (Color(0x00000000)).
    private static final long TRANSPARENT = 0L;

    // Color.alpha: 8 bits on top for sRGB (colour space id 0), else 10 bits from bit 6.
    private static float colorAlpha(long color) {
      return (color & 0x3FL) == 0L ? ((color >>> 56) & 0xFF) / 255.0f : ((color >>> 6) & 0x3FF) / 1023.0f;
    }

    // Rethrows checked reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
