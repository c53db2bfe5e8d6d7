/*
 * Holds one 8x8 ViewSnapshot, created at construction in a final field, so every use through this
 * holder shares the same instance.
 */
package replay.bitmap;

import kotlin.jvm.internal.Intrinsics;

import app.replay.snapshot.ViewSnapshot;

public final class ViewBitmapHolder {

    public final ViewSnapshot reusableViewBitmap;

    public ViewBitmapHolder() {
        ViewSnapshot reusableViewBitmap = new ViewSnapshot(8, 8, null, null, 12, null);
        Intrinsics.checkNotNullParameter(reusableViewBitmap, "reusableViewBitmap");
        this.reusableViewBitmap = reusableViewBitmap;
    }
}
