/*
 * Handles the boolean outcome of a forgot-password request made in ForgotPasswordDialog. It hides
 * the loading dialog, then shows a toast whose text comes from RemoteConfig. On true it shows the
 * success text and closes the dialog; on false it shows the unknown-error text.
 */
package app.password;

import android.content.Context;
import android.widget.Button;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import app.toast.ToastUtils;

import kotlin.Unit;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ForgotPasswordCallback extends Lambda implements Function1 {
    /**
     * This is the dialog shown by the submit click; it is dismissed here whichever way the request
     * ends.
     */
    final LoadingDialog loadingDialog;
    /**
     * Used only as the Context source for the toasts.
     */
    final Button button;
    final ForgotPasswordDialog dialog;

    ForgotPasswordCallback(LoadingDialog loadingDialog, Button button, ForgotPasswordDialog dialog) {
        super(1);
        this.loadingDialog = loadingDialog;
        this.button = button;
        this.dialog = dialog;
    }

    public final void invoke(boolean result) {
        // Dismissing before the branch means the spinner is removed for both outcomes.
        loadingDialog.dismiss();

        if (result) {
            Context context = button.getContext();
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context,
                    RemoteConfig.accessor.getString("tx_password_request_success"), 0, 0, 0, 0, 60, null);

            // dismiss() is called only on success; on failure the entered values stay for a retry.
            dialog.dismiss();
        } else {
            Context context = button.getContext();
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context,
                    RemoteConfig.accessor.getString("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
        }
    }

    @Override
    public Object invoke(Object o) {
        // Expects a non-null Boolean; the value is unboxed before the typed overload runs.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}
