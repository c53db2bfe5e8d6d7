/*
 * Zero-argument callback for closing the overlay. It takes the service's view model, releases the
 * view model's snapshot mutex if it is held, then launches an OverlayCloseJob in a new scope built
 * from the view model's scope context.
 */
package app.overlay;

import com.solraren.android.analytics.internal.features.clientmode.ui.overlay.OverlayService;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Unit;

import overlay.capture.SnapshotMutexGuard;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Releases the snapshot mutex and launches a coroutine for the view model on its scope.
 */
public final class OverlayCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public final OverlayService.Callbacks service;

    public OverlayCloseAction(OverlayService.Callbacks service) {
        super(0);
        this.service = service;
    }

    @Override
    public final Unit invoke() {
        OverlayViewModel overlayViewModel;
        overlayViewModel = this.service.service.viewModel;
        // An unset lateinit viewModel makes the Kotlin helper throw, so execution never continues
        // with a null view model.
        if (overlayViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            overlayViewModel = null;
        }
        SnapshotMutexGuard snapshotMutexGuard = overlayViewModel.snapshotGuard;
        snapshotMutexGuard.getClass();
        try {
            // A null owner skips the mutex's owner check. The catch lets closing go on when
            // nothing holds the lock.
            snapshotMutexGuard.getMutex().unlock(null);
        } catch (IllegalStateException e) {
            // Unlocking fails when the mutex is not held; ignored.
        }
        // The job runs in a fresh CoroutineScope over the view model's context, so invoke returns
        // without waiting for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(overlayViewModel.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverlayCloseJob(overlayViewModel, null));
        return Unit.INSTANCE;
    }
}
