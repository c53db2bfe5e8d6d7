package airline.auth;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import common.CommonStrings;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarStyler {

    public static final StatusBarStyler INSTANCE = new StatusBarStyler();

    private StatusBarStyler() {
    }

    /**
     * Resets left, right and bottom padding to 0 and sets the top from the insets. Because this
     * reruns on every inset dispatch, the padding follows inset changes.
     */
    private static final WindowInsetsCompat applyWindowInsets(Context context, View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");

        view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);

        // findViewWithTag also matches the view itself, so a tagged root would lose its top
        // padding as well.
        View footer = view.findViewWithTag(context.getString(CommonStrings.noPaddingTag));

        if (footer != null) {
            footer.setPadding(0, 0, 0, 0);
        }

        // The same insets are returned, so dispatch continues with them unchanged.
        return insets;
    }

    /**
     * Sets a white status bar on the provided Activity and pads the top of the given view
     * by the window insets.
     *
     * @param context  The context used to resolve the status bar color.
     * @param activity The activity whose status bar is styled.
     * @param view     The view to which window insets will be applied as top padding.
     * @param theme    The theme used for resolving the status bar color.
     */
    public final void applyLightStatusBar(Context context,
                                          Activity activity,
                                          View view,
                                          Resources.Theme theme) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(theme, "theme");

        Window window = activity.getWindow();

        // getColor with a Theme argument requires API level 23 or higher.
        window.setStatusBarColor(context.getResources().getColor(android.R.color.white, theme));
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        // A view holds a single listener, so this replaces any listener set on it earlier.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyWindowInsets(context, v, insets));
    }

    /**
     * Makes the status bar of the provided Activity transparent and lets the window
     * draw behind the system bars for edge-to-edge layouts.
     *
     * @param context  The context used to resolve the status bar color.
     * @param activity The activity whose status bar is made transparent.
     */
    public final void applyTransparentStatusBar(Context context, Activity activity) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");

        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(context, android.R.color.transparent));

        // Content then draws under the system bars, and the views must apply the insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // The controller is null-checked and the call is skipped when none is returned.
        if (controller != null) {
            controller.setAppearanceLightStatusBars(false);
        }
    }
}
