/*
 * Asks for an activity to be restarted by dispatching a RESTART navigation event on the shared
 * EventBus, naming the activity by its simple class name.
 */
package airline.auth;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import app.events4.NavigationData;

import app.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRestarter {
    public static final ActivityRestarter INSTANCE = new ActivityRestarter();

    private ActivityRestarter() {
    }

    public static void restartActivity(AppCompatActivity safeActivity) {

        Intrinsics.checkNotNullParameter(safeActivity, "safeActivity");

        // The activity is held only through a WeakReference, so a pending event does not keep a
        // destroyed activity alive.
        EventBus.getInstance().dispatch(
                new NavigationData(safeActivity.getClass().getSimpleName(), "RESTART",
                        new WeakReference<>(safeActivity), null, 8, null));

    }
}
