/*
 * Exposes a static helper that finds the NavController owning a fragment by delegating to
 * NavHostFragment.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationKt {
    public static final NavController findNavController(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(fragment);
        // The null check means callers receive either a non-null controller or an exception.
        Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
        return navController;
    }
}
