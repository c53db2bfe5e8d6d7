/*
 * Glide helpers for views and contexts. findActivity walks a view's context chain to its Activity
 * and returns it only while that Activity is alive. loadResourceImage uses this to skip loads
 * whose activity is gone. loadBitmap fetches a URL as a Bitmap and hands it to a callback.
 */
package app.imageloader;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUtils {
    // Returns the hosting activity, or null when it is finishing or destroyed.
    public static final Activity findActivity(View v) {
        Intrinsics.checkNotNullParameter(v, "<this>");
        Context context = v.getContext();
        // Unwraps each ContextWrapper through getBaseContext. The first Activity found ends the
        // search, and a chain that ends in a non-wrapper context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    return (Activity) context;
                }
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final void loadResourceImage(ImageView imageView, int resId) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // Skips the load silently rather than start a Glide request for a destroyed activity,
        // which Glide rejects with an exception.
        if (findActivity(imageView) != null) {
            Glide.with(imageView).asDrawable().load(resId).into(imageView);
        }
    }

    public static final void loadBitmap(Context context, String imageUrl, final Function1<? super Bitmap, Unit> onResourceReady) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(onResourceReady, "onResourceReady");
        // Only onResourceReady passes a bitmap to onResourceReady. No other path here invokes it.
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                onResourceReady.invoke(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
