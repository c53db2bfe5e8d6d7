package app.overlay;

import android.view.View;

import com.solraren.android.analytics.internal.features.clientmode.ui.overlay.OverlayService$a;

import kotlin.Unit;

import xg.a_2;

import kotlin.jvm.internal.Intrinsics;
import yg.u_2;

/**
 * Resets the view model and makes the overlay view visible.
 */
public final class OverlayShowAction extends u_2 implements a_2 {
    public final OverlayService$a service;

    public OverlayShowAction(OverlayService$a service) {
        super(0);
        this.service = service;
    }

    @Override
    public final Object d() {
        OverlayService$a overlayService$a;
        overlayService$a = this.service;
        OverlayViewModel overlayViewModel = overlayService$a.this$0.s;
        View view = null;
        if (overlayViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            overlayViewModel = null;
        }
        // Reset happens before the view is shown.
        overlayViewModel.reset();
        OverlayPanel panel = overlayService$a.val$b;
        // requireView is called only when the panel already has a view. Otherwise nothing is made
        // visible.
        if (panel.view != null) {
            view = panel.requireView();
        }
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
