package app.overlay;

import Jg.M_2;

import com.solraren.android.analytics.internal.features.clientmode.ui.overlay.OverlayService$a;

import kotlin.Unit;

import overlay.capture.SnapshotMutexGuard;

import xg.a_2;

import kotlin.jvm.internal.Intrinsics;
import yg.u_2;

/**
 * Releases the snapshot mutex and launches a coroutine for the view model on its scope.
 */
public final class OverlayCloseAction extends u_2 implements a_2 {
    public final OverlayService$a service;

    public OverlayCloseAction(OverlayService$a service) {
        super(0);
        this.service = service;
    }

    @Override
    public final Object d() {
        OverlayViewModel overlayViewModel;
        overlayViewModel = this.service.this$0.s;
        if (overlayViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            overlayViewModel = null;
        }
        // getClass() throws NullPointerException here when the guard is null.
        SnapshotMutexGuard snapshotMutexGuard = overlayViewModel.snapshotGuard;
        snapshotMutexGuard.getClass();
        try {
            // The unlock runs before the close job is launched, whether or not the mutex was held.
            Sg.a_2.a_3.b(snapshotMutexGuard.mutex, null, 1, null);
        } catch (IllegalStateException e) {
            // Unlocking fails when the mutex is not held; ignored.
        }
        // The job runs on the view model's scope. This action returns without waiting for it.
        Jg.i_2.d(M_2.a(overlayViewModel.scope), null, null, new OverlayCloseJob(overlayViewModel, null), 3, null);
        return Unit.INSTANCE;
    }
}
