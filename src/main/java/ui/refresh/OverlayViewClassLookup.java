package ui.refresh;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * OverlayViewClassLookup looks up the androidx.appcompat.widget.ActionBarOverlayLayout$NoSystemUiLayoutFlagView class.
 */
public final class OverlayViewClassLookup extends Lambda implements Function0 {

    /**
     * The instance of the OverlayViewClassLookup class.
     */
    public static final OverlayViewClassLookup INSTANCE = new OverlayViewClassLookup();

    /**
     * The lookup takes no arguments, so a shared INSTANCE is enough.
     */
    public OverlayViewClassLookup() {
        super(0);
    }

    /**
     * Looks up the androidx.appcompat.widget.ActionBarOverlayLayout$NoSystemUiLayoutFlagView class.
     *
     * @return The androidx.appcompat.widget.ActionBarOverlayLayout$NoSystemUiLayoutFlagView class, or null if it cannot be found.
     */
    @Override
    public Object invoke() {
        // A missing class gives null instead of an exception, so callers can treat the overlay
        // check as never matching.
        Class overlayClass;
        try {
            overlayClass = Class.forName("androidx.appcompat.widget.ActionBarOverlayLayout$NoSystemUiLayoutFlagView");
        } catch (ClassNotFoundException e1) {
            overlayClass = null;
        }
        return overlayClass;
    }
}
