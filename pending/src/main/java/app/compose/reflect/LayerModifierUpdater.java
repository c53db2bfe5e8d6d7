package app.compose.reflect;

import W.B_2;
import W.D_2;
import W.i_2;
import W.q_2;

import compose.node.N_2;
import compose.node.c_2;
import compose.node.l_2;
import compose.node.n_2;

import kotlin.Unit;

import q0.p_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

  /**
   * Runs once per modifier node and leaves its results in the two shared refs, so the caller reads
   * them after visiting all nodes.
   */
  public final class LayerModifierUpdater extends Lambda implements Function1 {
    public final ObjectRef<p_2> $coordinatesRef;
    public final ObjectRef<q_2> $layerPropertiesRef;

    public LayerModifierUpdater(ObjectRef<p_2> coordinatesRef, ObjectRef<q_2> layerPropertiesRef) {
      super(1);
      this.$coordinatesRef = coordinatesRef;
      this.$layerPropertiesRef = layerPropertiesRef;
    }

    @Override
    public final Object invoke(Object it) {
      try {
        Q.g_2.c_2 node = (Q.g_2.c_2) it;
        Intrinsics.f(node, "it");
        if (node instanceof l_2) {
          // Unwraps a delegating node so the checks below test the delegate. From Compose 1.10 on,
          // the delegate is reached through a reflected method.
          Q.g_2.c_2 delegate = ComposeReflector.instance.isComposeAtLeast110() ? (Q.g_2.c_2) ComposeReflector.DelegateAccessor.instance.getDelegateMethod().invoke((l_2) node) : ((l_2) node).getDelegate$ui_release();
          if (delegate != null) {
            node = delegate;
          }
        }
        ObjectRef<p_2> coordinatesRef = this.$coordinatesRef;
        // Coordinates are captured only from the first node that gets here; later nodes never
        // overwrite them.
        if (coordinatesRef.f == null) {
          N_2 coordinator = ComposeReflector.instance.isComposeAtLeast110() ? (N_2) ModifierNodeMethods.instance.getCoordinatorMethod().invoke(node) : node.getCoordinator$ui_release();
          coordinatesRef.f = coordinator != null ? p_2.b(coordinator.a()) : null;
        }
        // Also matches the two graphics-layer classes by name, so they are caught without a type
        // reference.
        boolean isLayerModifier = (node instanceof n_2) || Intrinsics.a(node.getClass().getName(), "androidx.compose.ui.graphics.SimpleGraphicsLayerModifier") || Intrinsics.a(node.getClass().getName(), "androidx.compose.ui.graphics.BlockGraphicsLayerModifier");
        BackgroundNodeReflector backgroundNodeReflector = ComposeSemanticsNode.helper;
        boolean isBackground = backgroundNodeReflector.isInstanceOf(node);
        // A non-background layer modifier clears the result and ends this node, unless its element
        // is T.d_2 or an insets padding modifier.
        if (isLayerModifier && !isBackground) {
          if (node instanceof c_2) {
            Q.g_2.b_2 element = ((c_2) node).R0();
            if (!(element instanceof T.d_2) && !Intrinsics.a(element.getClass().getName(), "androidx.compose.foundation.layout.InsetsPaddingModifier")) {
              this.$layerPropertiesRef.f = null;
              return Unit.a;
            }
          } else {
            this.$layerPropertiesRef.f = null;
            return Unit.a;
          }
        }

        if (isBackground) {
          long color = backgroundNodeReflector.getColor(node);
          D_2 shape = backgroundNodeReflector.getShape(node);
          i_2 brush = backgroundNodeReflector.getBrush(node);
          float alpha = backgroundNodeReflector.getAlpha(node);
          // A background with zero alpha, or with no brush and a zero q_2.k value, leaves the ref
          // unchanged.
          if (alpha != 0.0f && (brush != null || q_2.k(color) != 0.0f)) {
            // The color is kept only when there is no brush, the shape is B_2.a(), the previous
            // value equals q_2.b.d(), and the coordinates match the first ones captured. Any
            // mismatch clears it.
            if (brush != null || q_2.k(color) <= 0.0f || alpha <= 0.0f || !Intrinsics.a(shape, B_2.a())) {
              this.$layerPropertiesRef.f = null;
            } else {
              long defaultColor = q_2.b.d();
              q_2 lastColor = this.$layerPropertiesRef.f;
              if (lastColor == null || !q_2.j(lastColor.r(), defaultColor)) {
                this.$layerPropertiesRef.f = null;
              } else {
                N_2 coordinator = ComposeReflector.instance.isComposeAtLeast110() ? (N_2) ModifierNodeMethods.instance.getCoordinatorMethod().invoke(node) : node.getCoordinator$ui_release();
                p_2 coordinates = coordinator != null ? p_2.b(coordinator.a()) : null;
                if (coordinates != null && !Intrinsics.a(coordinates, this.$coordinatesRef.f)) {
                  this.$layerPropertiesRef.f = null;
                } else {
                  this.$layerPropertiesRef.f = q_2.f(color);
                }
              }
            }
          }
        }
        return Unit.a;
      } catch (Throwable throwable) {
        // Checked reflection exceptions propagate unchanged instead of being wrapped.
        throw sneakyThrow(throwable);
      }
    }

    // Rethrows checked reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
