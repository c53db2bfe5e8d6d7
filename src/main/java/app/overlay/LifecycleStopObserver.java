package app.overlay;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes itself from the owner's lifecycle and resets the view model once the owner stops.
 */
public final class LifecycleStopObserver implements DefaultLifecycleObserver {
    public final OverlayViewModel presenter;

    public LifecycleStopObserver(OverlayViewModel presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Deregistered before the reset, so a later stop of the same owner does not reset again.
        owner.getLifecycle().removeObserver(this);
        this.presenter.reset();
    }
}
