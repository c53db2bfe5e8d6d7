/*
 * Sets or clears layout suppression on a ViewGroup, calling suppressLayout directly on API 29 and
 * later and through a guarded call below that. The guarded path clears a static flag when the
 * method is missing, and later calls skip it. createWrapper returns a SuppressingLayoutWrapper
 * around the group.
 */
package app.layout;

import android.os.Build;
import android.view.ViewGroup;

class LayoutSuppressors {
    private static boolean canSuppressLayout = true;

    static LayoutSuppressor createWrapper(ViewGroup viewGroup) {
        return new SuppressingLayoutWrapper(viewGroup);
    }

    private static void suppressLayoutCompat(
            final ViewGroup viewGroup, final boolean suppress
    ) {
        if (canSuppressLayout) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError exception) {
                // The failure is cached, so a device without the method takes the exception once
                // and every later call does nothing.
                canSuppressLayout = false;
            }
        }

    }

    static void suppressLayout(final ViewGroup viewGroup, final boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29 /* Build.VERSION_CODES.Q */) {
            viewGroup.suppressLayout(suppress);
        } else {
            suppressLayoutCompat(viewGroup, suppress);
        }
    }
}
