package ui.refresh;

import app.core.ViewHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class checks if a given view is an image and its parent has a class name of either
 * "SwipeRefreshLayout" or "SwipeToRefreshLayout".
 */
public final class SwipeRefreshImageCheck implements ViewCheck {

    /**
     * Both conditions must hold: the view is an ImageView, and its parent matches either class
     * name.
     */
    @Override
    public boolean matches(View thisView, ViewGroup withThisParent) {
        Intrinsics.checkNotNullParameter(thisView, "thisView");
        Intrinsics.checkNotNullParameter(withThisParent, "withThisParent");
        return (thisView instanceof ImageView) &&
                (ViewHelper.hasClassName(withThisParent, "SwipeRefreshLayout") ||
                        ViewHelper.hasClassName(withThisParent, "SwipeToRefreshLayout"));
    }
}
