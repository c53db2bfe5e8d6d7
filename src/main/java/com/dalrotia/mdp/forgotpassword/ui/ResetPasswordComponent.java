/*
 * Builds the change-password form in code and runs its submit flow. The constructor stacks the
 * heading, three PasswordTextInput fields and the submit button. setUp attaches the click handler,
 * which validates the fields and then sends ChangePasswordRequest with the member and both
 * passwords. Until setUp is called, this class attaches no click handler to the button.
 */
package com.dalrotia.mdp.forgotpassword.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.password2.ChangePasswordRequest;
import app.validation.FormValidator;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.PasswordTextInput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.RemoteConfig;

/**
 * The change-password form the change-password sheet hosts: current password, new password and its
 * repetition. The new password must pass FormValidator's password rules and be repeated; the change
 * is then sent for the member (ChangePasswordRequest) and onDone runs once it is accepted. A refused
 * change shows the generic error under the current password. Expired mode only changes the heading.
 */
public final class ResetPasswordComponent extends LinearLayout {
    private final TextView heading;
    private final PasswordTextInput currentPassword;
    private final PasswordTextInput newPassword;
    private final PasswordTextInput confirmPassword;
    private final ActionButton submitButton;

    public ResetPasswordComponent(Context context, boolean isExpiredPassword, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        heading = new TextView(context);
        // Only the heading text depends on isExpiredPassword.
        heading.setText(RemoteConfig.getString(isExpiredPassword ? "tx_merciapps_password_expired" : "tx_change_password"));
        addView(heading);
        currentPassword = addPasswordInput(context, "tx_merci_loyalty_change_password");
        newPassword = addPasswordInput(context, "tx_merci_loyalty_change_passwordPlaceholder");
        confirmPassword = addPasswordInput(context, "tx_merci_loyalty_change_confirmPasswordPlaceholder");
        submitButton = new ActionButton(context, null);
        submitButton.setText(RemoteConfig.getString("tx_change_password"));
        addView(submitButton);
    }

    // mask bit 4: attrs defaults to null
    public ResetPasswordComponent(Context context, boolean isExpiredPassword, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, isExpiredPassword, (mask & 4) != 0 ? null : attrs);
    }

    /**
     * Each input is added at the end of the layout, so the call order sets the field order.
     */
    private PasswordTextInput addPasswordInput(Context context, String hintKey) {
        PasswordTextInput input = new PasswordTextInput(context);
        input.setFieldHint(RemoteConfig.getString(hintKey));
        addView(input);
        return input;
    }

    public PasswordTextInput getCurrentPassword() {
        return currentPassword;
    }

    public PasswordTextInput getNewPassword() {
        return newPassword;
    }

    public PasswordTextInput getConfirmPassword() {
        return confirmPassword;
    }

    public ActionButton getSubmitButton() {
        return submitButton;
    }

    /** The member whose password changes (user name or member number) and what runs after the change. */
    public void setUp(String username, Function0<Unit> onDone) {
        // Each setUp call replaces the previous listener with the newest username and onDone.
        submitButton.setOnClickListener(v -> {
            // Errors from an earlier attempt are cleared first so that only the current one shows.
            currentPassword.clearError();
            newPassword.clearError();
            confirmPassword.clearError();
            String current = currentPassword.getTrimmerEnteredText();
            String wanted = newPassword.getTrimmerEnteredText();
            String passwordError = FormValidator.INSTANCE.validatePassword(wanted);
            // The repetition is checked only once the new password passes, so at most one of these
            // two errors exists.
            String confirmError = passwordError == null ? FormValidator.INSTANCE.validateConfirmPassword(confirmPassword.getTrimmerEnteredText()) : null;
            // The checks run in field order and stop at the first failure, so an empty current
            // password is reported even when the new one is also invalid.
            if (current.isEmpty()) {
                currentPassword.setError(RemoteConfig.getString("tx_merciapps_password_required"));
            } else if (passwordError != null) {
                newPassword.setError(passwordError);
            } else if (confirmError != null) {
                confirmPassword.setError(confirmError);
            } else {
                // Disabled while the request runs so that a second tap cannot send it twice; it is
                // re-enabled on either outcome.
                submitButton.setEnabled(false);
                new ChangePasswordRequest().changePassword(username, current, wanted, success -> {
                    submitButton.setEnabled(true);
                    if (success) {
                        onDone.invoke();
                    } else {
                        currentPassword.setError(RemoteConfig.getString("tx_msg_unknown_api_error"));
                    }
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
