/*
 * Fades a view from transparent to opaque over 300 milliseconds, with a view animation that leaves
 * the alpha property as it is.
 */
package app.util4;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class ViewAnimationUtils {
    public static final void fadeIn(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        view.startAnimation(alphaAnimation);
    }
}
