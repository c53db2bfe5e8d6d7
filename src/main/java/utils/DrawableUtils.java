/*
 * A non-instantiable static helper that resolves a drawable resource id through ContextCompat for
 * the given context.
 */
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads a drawable resource by id. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
