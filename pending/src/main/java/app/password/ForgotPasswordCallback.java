package app.password;

import android.content.Context;
import android.widget.Button;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import app.toast.ToastMaker;

import jg.J_2;

import strings.RemoteConfig;

import xg.l_2;

import yg.u_2;

/**
 * Handles the forgot-password result: always hides the loading dialog, then toasts success or a
 * generic API error.
 */
final class ForgotPasswordCallback extends u_2 implements l_2 {
    final LoadingDialog loadingDialog;
    final Button button;
    final ForgotPasswordDialog dialog;

    ForgotPasswordCallback(LoadingDialog loadingDialog, Button button, ForgotPasswordDialog dialog) {
        super(1);
        this.loadingDialog = loadingDialog;
        this.button = button;
        this.dialog = dialog;
    }

    public final void invoke(boolean result) {
        // Dismissed first in both branches, so the spinner never outlives the request.
        loadingDialog.dismiss();

        if (result) {
            Context context = button.getContext();
            ToastMaker.Companion.makeToastWithDefaults(ToastMaker.maker, context,
                    RemoteConfig.accessor.getString("tx_password_request_success"), 0, 0, 0, 0, 60, null);

            // S6() is called only on success; on failure the entered values stay for a retry.
            dialog.S6();
        } else {
            Context context = button.getContext();
            ToastMaker.Companion.makeToastWithDefaults(ToastMaker.maker, context,
                    RemoteConfig.accessor.getString("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
        }
    }

    @Override
    public Object k(Object o) {
        // o must be a non-null Boolean; null fails when unboxed for invoke.
        invoke((Boolean) o);
        return J_2.a;
    }
}
