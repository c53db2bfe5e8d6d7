/*
 * Interface for inspecting views: text descriptions of a view and its type, a bitmap of a view,
 * formatting of bounds, and a support flag.
 */
package app.capture;

import android.graphics.Bitmap;
import android.view.View;

public interface ViewInspector {
    String describeView(View view);

    String describeViewType(View view);

    boolean isSupported();

    Bitmap captureBitmap(View view);

    String formatBounds(int left, int top, int right, int bottom);
}
