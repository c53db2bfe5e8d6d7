/*
 * Sets up a passenger information dialog with two buttons. The secondary button closes it. The
 * primary button opens the stored link from the dialog's activity, passing the parsed primaryColor
 * value, and then closes it. It is handed to the dialog builder as a setup function, and invoke
 * casts its argument to the dialog before wiring both listeners.
 */
package app.passenger;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cabin.CabinColorParser;
import app.dialog.AlertDialogFragment;
import app.text.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Alert fragment configurator for passenger info dialog.
 */
final class InfoAlertConfigurator extends Lambda implements Function1 {
    /**
     * Link resolved by the caller; it may be empty, in which case the primary button only
     * dismisses.
     */
    final String infoUrl;

    InfoAlertConfigurator(String infoUrl) {
        super(1);
        this.infoUrl = infoUrl;
    }

    public final void setupButtons(@NotNull AlertDialogFragment alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");

        alertDialog.getSecondaryButton().setOnClickListener(
                view -> dismissDialog(alertDialog, view));

        alertDialog.getPrimaryButton().setOnClickListener(
                view -> openInfoUrl(this.infoUrl, alertDialog, view));
    }

    private static final void openInfoUrl(String infoURL,
                                          AlertDialogFragment $this_apply,
                                          View view) {
        Intrinsics.checkNotNullParameter(infoURL, "$infoURL");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        // An empty link skips opening, as does a dialog no longer attached to an activity; in
        // every case the dialog is dismissed below.
        if (infoURL.length() > 0) {
            FragmentActivity activity = $this_apply.getActivity();
            if (activity != null) {
                ContextUtilsKt.openUrl(activity, infoURL,
                        CabinColorParser.parseColor("primaryColor"));
            }
        }
        $this_apply.dismiss();
    }

    private static final void dismissDialog(AlertDialogFragment $this_apply, View view) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.dismiss();
    }

    @Override
    public Object invoke(Object o) {
        setupButtons((AlertDialogFragment) o);
        return Unit.INSTANCE;
    }
}
