/*
 * Two stateless helpers on an Activity. One hides the soft keyboard from the focused view's
 * window; the other opens the system details screen for this app's own package.
 */
package app.util4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ActivityUtils {
    public static final void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the call does nothing.
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = ContextCompat.getSystemService(activity, InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public static final void openAppSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package URI from the app's package name; the null fragment leaves the URI
        // without one.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
        activity.startActivity(intent);
    }
}
