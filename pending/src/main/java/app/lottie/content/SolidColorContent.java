/*
 * Draws a stroke in one animated color and leaves width, opacity, caps, joins, dashes and the
 * drawing itself to BaseStrokeContent. The constructor passes the stroke's settings up, then
 * creates the color animation, listens to it and registers it with the layer. addValueCallback
 * lets a color callback drive the color animation, and it swaps a layer-registered color-filter
 * animation in or out. draw sets the paint's color and optional filter before the superclass
 * paints, so those values apply to the frame being drawn.
 */
package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.lottie.animation.BaseKeyframeAnimation;
import app.lottie.animation.ColorKeyframeAnimation;
import app.lottie.animation.ValueCallbackKeyframeAnimation;
import app.lottie.layer.BaseLayer;
import app.lottie.property.LottieProperty;
import app.lottie.value.LottieValueCallback;
import app.model4.ShapeStroke;

import com.airbnb.lottie.LottieDrawable;

public class SolidColorContent extends BaseStrokeContent  {

  private final String contentName;
  private final boolean hidden;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

  public SolidColorContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
    super(lottieDrawable, layer, stroke.getOpacity().createAnimation(), stroke.getWidth().createAnimation(),
            stroke.getCapType(), stroke.getJoinType(), stroke.getMiterLimit(), stroke.getLineDashPattern(), stroke.getDashOffset());
    // The layer is kept so that addValueCallback can later add and remove the color-filter
    // animation on it.
    layerBuilder = layer;

    contentName = stroke.getName();
    hidden = stroke.isHidden();
    colorAnimation = stroke.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  private final BaseLayer layerBuilder;

  /**
   * Null until a COLOR_FILTER callback is set, and set back to null when that callback is cleared
   * with null.
   */
  @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;




  @CallSuper
  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The old filter animation is unregistered first, so replacing the callback does not leave
      // it attached to the layer.
      if (colorFilterAnimation != null) {
        layerBuilder.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layerBuilder.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden stroke skips the superclass draw entirely, so nothing is painted.
    if (hidden) {
      return;
    }

    // getIntValue reads the color animation's current value as a packed color int for the paint.
    paint.setColor(((ColorKeyframeAnimation)colorAnimation).getIntValue());
    // The paint's filter is changed only while a COLOR_FILTER callback is active.
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

    @Override
    public String getName() {
        return contentName;
    }
}
