/*
 * Configures an alert dialog so that its primary button simply closes it. The shared INSTANCE is
 * handed over as a dialog setup function. invoke receives the dialog, casts it, wires the click
 * listener through configureDismiss and returns Unit. The listener closes over that same dialog
 * instance.
 */
package app.passenger;

import android.view.View;

import app.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Alert fragment configurator for a simple OK (close) dialog.
 */
final class CloseAlertConfigurator extends Lambda implements Function1 {
    public static final CloseAlertConfigurator INSTANCE = new CloseAlertConfigurator();

    CloseAlertConfigurator() {
        super(1);
    }

    private static final void dismissDialog(AlertDialogFragment $this_apply, View view) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.dismiss();
    }

    public final void configureDismiss(@NotNull AlertDialogFragment alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
        alertDialog.getPrimaryButton().setOnClickListener(
                view -> dismissDialog(alertDialog, view));
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be an AlertDialogFragment; any other type makes this cast throw.
        this.configureDismiss((AlertDialogFragment) o);
        return Unit.INSTANCE;
    }
}
