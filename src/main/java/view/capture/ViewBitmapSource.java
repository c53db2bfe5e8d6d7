/*
 * Supplies one view's bitmap and background color to the snapshot tree. capture asks PreDrawCache
 * for a reusable or fresh CaptureEntry keyed by the ViewState's id and keeps that entry's bitmap.
 * getBitmap then returns the kept bitmap.
 */
package view.capture;

import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.replay.snapshot.SnapshotSource;
import app.replay.snapshot.ViewState;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBitmapSource implements SnapshotSource {

    public final PreDrawCache cache;

    /**
     * Stays null until capture() runs, and also when capture() returns early for a skipped view
     * class.
     */
    public Bitmap bitmap = null;

    public final View view;

    public final ViewState light;

    public ViewBitmapSource(View view, ViewState viewLight, PreDrawCache viewCache) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(viewLight, "viewLight");
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        this.view = view;
        this.light = viewLight;
        this.cache = viewCache;
    }

    /**
     * Fetches the bitmap, reusing a cached capture when the cache allows it.
     */
    @Override // app.replay.snapshot.SnapshotSource
    public void capture() {
        View view = this.view;
        // The check is case-sensitive and matches the text anywhere in the fully qualified class
        // name.
        String name = view.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "view.javaClass.name");
        // Compose hosts are not captured here
        if (StringsKt.contains(name, "AndroidComposeView", false)) {
            return;
        }
        // The ViewState's id is the cache key, so sources with the same id share one cached entry.
        long viewId = this.light.getId();
        // A missing sensitivity flag is treated as not sensitive.
        Boolean sensitive = this.light.getSensitive();
        // For non-sensitive texture and surface views the bitmap is filled asynchronously by
        // PixelCopy, so it can be read before the copy has finished.
        this.bitmap = this.cache.getOrCreateEntry(view, viewId, sensitive != null ? sensitive.booleanValue() : false).renderer.getBitmap();
    }

    @Override // app.replay.snapshot.SnapshotSource
    public Integer getBackgroundColor() {
        View view = this.view;
        ColorDrawable colorDrawable = null;
        // Only a ViewGroup whose background is a ColorDrawable reports a color; any other view or
        // background yields null.
        if (view instanceof ViewGroup) {
            Drawable background = ((ViewGroup) view).getBackground();
            if (background instanceof ColorDrawable) {
                colorDrawable = (ColorDrawable) background;
            }
            if (colorDrawable != null) {
                return Integer.valueOf(colorDrawable.getColor());
            }
        }
        return null;
    }

    @Override // app.replay.snapshot.SnapshotSource
    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
