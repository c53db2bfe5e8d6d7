package ui.refresh;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks whether a view matches the overlay view class.
 */
public final class OverlayViewCheck implements ViewCheck {

    // Resolved lazily; holds null when the class is not on the classpath.
    public static final Lazy<Class<?>> overlayViewClass = LazyKt.lazy(OverlayViewClassLookup.INSTANCE);

    /**
     * Matches only when the class resolved and thisView is an instance of it or of a subclass.
     */
    @Override
    public boolean matches(View thisView, ViewGroup withThisParent) {
        Intrinsics.checkNotNullParameter(thisView, "thisView");
        Intrinsics.checkNotNullParameter(withThisParent, "withThisParent");
        // Null here means the class is absent, and no view can match.
        Class<?> cls = overlayViewClass.getValue();
        return cls != null && cls.isInstance(thisView);
    }
}
