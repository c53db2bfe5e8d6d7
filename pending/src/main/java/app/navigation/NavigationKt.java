package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import yg.Intrinsics;

public final class NavigationKt {
    public static final NavController findNavController(Fragment fragment) {
        Intrinsics.g(fragment, "$this$findNavController");
        // NavHostFragment searches this fragment and its parents for a NavController, and throws
        // IllegalStateException when none is found.
        NavController navController = NavHostFragment.findNavController(fragment);
        Intrinsics.b(navController, "NavHostFragment.findNavController(this)");
        return navController;
    }
}
