/*
 * Callback that resets the view model's state and then makes the panel's view visible. If the
 * panel has no view yet, only the reset happens.
 */
package app.overlay;

import android.view.View;

import com.solraren.android.analytics.internal.features.clientmode.ui.overlay.OverlayService;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the view model and makes the overlay view visible.
 */
public final class OverlayShowAction extends Lambda<Unit> implements Function0<Unit> {
    public final OverlayService.Callbacks service;

    public OverlayShowAction(OverlayService.Callbacks service) {
        super(0);
        this.service = service;
    }

    @Override
    public final Unit invoke() {
        OverlayService.Callbacks overlayService$a;
        overlayService$a = this.service;
        OverlayViewModel overlayViewModel = overlayService$a.service.viewModel;
        View view = null;
        // viewModel is a lateinit property. When it is unset the helper throws here, so reset is
        // never called on null.
        if (overlayViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            overlayViewModel = null;
        }
        overlayViewModel.reset();
        OverlayPanel panel = overlayService$a.panel;
        // Checking the view field first avoids calling requireView when no view has been created.
        if (panel.view != null) {
            view = panel.requireView();
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
