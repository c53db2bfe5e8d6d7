package app.overlay;

import androidx.lifecycle.e_2;
import androidx.lifecycle.r_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes itself from the owner's lifecycle and resets the view model once the owner stops.
 */
public final class LifecycleStopObserver implements e_2 {
    public final OverlayViewModel presenter;

    public LifecycleStopObserver(OverlayViewModel presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.lifecycle.e_2
    public final void onStop(r_2 owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Deregistered before the reset, so a later stop of the same owner does not reset again.
        owner.o().d(this);
        this.presenter.reset();
    }
}
