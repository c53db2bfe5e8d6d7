/*
 * Base bottom sheet that reads a SolraRenScreen name from the "screen_view" argument and tracks
 * that screen when the sheet is dismissed. ScreenViewArgs writes and reads that key, and subclass
 * factories call putScreenView before setArguments. onCreate only logs when the screen is absent,
 * and onDismiss then skips tracking.
 */
package app.password;

import android.content.DialogInterface;
import android.os.Bundle;

import logging.Logger;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Bottom sheet that tracks, on dismiss, the SolraRen screen passed in its arguments, so
 * analytics returns to the screen the sheet was opened from.
 */
public class ScreenViewBottomSheet extends BottomSheetDialogFragment {

    /**
     * Shared helper, so the "screen_view" key is written and read in one place.
     */
    public static final ScreenViewArgs ARGS = new ScreenViewArgs();

    // Screen to track on dismiss, read lazily from the fragment arguments
    private final Lazy<SolraRenScreen> screenView = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? ARGS.getScreenView(arguments) : null;
    });

    private SolraRenScreen getScreenView() {
        return screenView.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing screen is not an error: the sheet works normally, but onDismiss tracks
        // nothing.
        if (getScreenView() == null) {
            Logger.log("Missing screen view for " + getClass().getSimpleName()
                    + ": No screen tracking will occur on dismiss. Set using arguments.putReturnScreenView(screenView). Current arguments: "
                    + getArguments());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        SolraRenScreen screen = getScreenView();
        // If the screen is null, dismissing leaves analytics on whatever screen was tracked last.
        if (screen != null) {
            SolraRenManager.INSTANCE.trackScreen(screen);
        }
    }

    public static final class ScreenViewArgs {
        private ScreenViewArgs() {}

        public final SolraRenScreen getScreenView(Bundle bundle) {
            String screenViewName = bundle.getString("screen_view");
            // Round trip: putScreenView with FORGOT_PASSWORD stores "FORGOT_PASSWORD", which
            // valueOf maps back. A name that is not an enum constant makes valueOf throw
            // IllegalArgumentException.
            return screenViewName != null ? SolraRenScreen.valueOf(screenViewName) : null;
        }

        public final Bundle putScreenView(Bundle bundle, SolraRenScreen screenView) {
            // The same bundle is returned, so calls can be chained.
            bundle.putString("screen_view", screenView.name());

            return bundle;
        }
    }
}
