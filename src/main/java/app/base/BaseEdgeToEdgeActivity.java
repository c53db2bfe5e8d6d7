/*
 * Base activity that wraps its base context through AppContextWrapper and, on every creation, lets
 * the window draw behind the system bars. attachBaseContext hands the wrapped context to the
 * superclass, and onCreate applies the layout flags right after super.onCreate.
 */
package app.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppContextWrapper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEdgeToEdgeActivity extends AppCompatActivity {
    /**
     * On API 30 and up the decor stops fitting system windows; below that, LAYOUT_STABLE plus
     * LAYOUT_FULLSCREEN place the content behind the status bar.
     */
    private final void applyEdgeToEdgeFlags() {
        // API 30 and newer use the window inset API. Older levels use the legacy system UI flags
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // An existing light status bar is kept.
            if ((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                Window window2 = getWindow();
                Intrinsics.checkNotNullExpressionValue(window2, "window");
                View decorView2 = window2.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
                decorView2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                Window window3 = getWindow();
                Intrinsics.checkNotNullExpressionValue(window3, "window");
                View decorView3 = window3.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView3, "window.decorView");
                decorView3.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        // The wrapper is applied before the superclass sees the context, so the activity is built
        // on whatever wrap returns rather than on the raw context.
        super.attachBaseContext(AppContextWrapper.INSTANCE.wrap(context));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyEdgeToEdgeFlags();
    }
}
