/*
 * Builds a password-and-confirmation form view by inflating TextInputFormBinding into itself,
 * storing four of its child views, and filling their labels, hints and colors from remote strings
 * and style keys in setupFields. Validation goes through validateInputs, where each non-null
 * argument enables the check for its field. A checked field must not be empty, must match a regex
 * stored as JSON in preferences, and for the confirmation field must equal the password text; a
 * failure shows a message on the field and a pass clears it. Each edit text gets a FocusListener
 * and a ValidationWatcher, which call validateInputsWithDefaults with a bit mask so that only the
 * field being edited or left is checked. Focus changes also switch label and underline colors
 * between normal and focused style keys.
 */
package com.dalrotia.mdp.enroll.ui;

import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextInputFormBinding;
import app.config.InputValidator;
import logging.Logger2;
import preferences.AppPreferences;
import strings.RemoteConfig;
import session.PasswordRegexValidator;
import app.style.ViewStyleUtils;
import style.TextStyler;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordPageLayout extends ConstraintLayout {

    /**
     * One matcher is shared by both fields; only validatePasswordInput uses it.
     */
    private final PasswordRegexValidator validator;
    public ConstraintLayout passwordInputHolder;
    public TextInput confirmPasswordInput;
    public TextInput passwordInput;

    public TextView passwordHeader;
    /**
     * Only read once, during inflation in the constructor, while the constructor argument still
     * holds the context strongly.
     */
    private final WeakReference<Context> contextRef;
    private TextInputFormBinding binding;

    public PasswordPageLayout(
            final Context context

    ) {
        super(
                context
        );
        this.contextRef = new WeakReference<>(context);
        this.validator = new PasswordRegexValidator();

        // Passing this with true attaches the inflated views as children of this layout.
        TextInputFormBinding binding = TextInputFormBinding.inflate(LayoutInflater.from(contextRef.get()), this, true);
        this.binding =  binding;

        // Each of the four binding views is null-checked and then stored through its setter,
        // because the getters throw on a null field.
        ConstraintLayout passwordContainer = binding.nameLayout;
        Intrinsics.checkNotNullExpressionValue(passwordContainer, "binding.passwordInputHolder");
        setPasswordInputHolder(passwordContainer);

        TextInput passwordEditTextView = binding.firstNameInput;
        Intrinsics.checkNotNullExpressionValue(passwordEditTextView, "binding.passwordInput");
        setPasswordInput(passwordEditTextView);

        TextInput confirmPasswordEditTextView = binding.lastNameInput;
        Intrinsics.checkNotNullExpressionValue(confirmPasswordEditTextView, "binding.confirmPasswordInput");
        setConfirmPasswordInput(confirmPasswordEditTextView);

        TextView passwordHeaderTV = binding.emailLabel;
        Intrinsics.checkNotNullExpressionValue(passwordHeaderTV, "binding.passwordRegisterHeader");
        setPasswordHeader(passwordHeaderTV);

        // Must run after the four setters, since setupFields reads every view through the throwing
        // getters.
        setupFields();

    }
    /**
     * The arguments only decide whether a field is checked and whether it counts as empty; the
     * regex and match checks read the trimmed text straight from the two fields. A null argument
     * makes its flag false without touching that field's error, so the result is then always
     * false.
     */
    public final boolean validateInputs(
            final String password,
            final String confirmPassword
    ) {
        final Editable passwordTest = getPasswordInput().getTextInputEditText().getText();
        Intrinsics.checkNotNullExpressionValue(passwordTest, "passwordInput.textInputEditText.text");
        // Trimmed copies of both fields are compared for equality later, so "abc " and "abc" count
        // as matching.
        final String pswrd = StringsKt.trim(passwordTest).toString();

        final Editable confirmPasswordTest = getConfirmPasswordInput().getTextInputEditText().getText();
        Intrinsics.checkNotNullExpressionValue(confirmPasswordTest, "confirmPasswordInput.textInputEditText.text");
        final String confirmPd = StringsKt.trim(confirmPasswordTest).toString();

        final boolean isPasswordOk;
        if (null != password) {
            final boolean isPasswordEmpty = InputValidator.isPasswordEmpty(password);
            if (isPasswordEmpty) {
                isPasswordOk = false;
                TextInput passwordField = this.getPasswordInput();

                final String requiredMessage = RemoteConfig.appStrings.getString("tx_merciapps_password_required");
                InputValidator.showPasswordError(passwordField, requiredMessage);
            } else {
                // On failure validatePasswordInput has already shown its own error, so this branch
                // only records the result.
                boolean isPasswordValid = this.validatePasswordInput(this.getPasswordInput());
                if (isPasswordValid) {
                    this.getPasswordInput().clearError();
                    isPasswordOk = true;
                } else {
                    isPasswordOk = false;
                }
            }
        } else {
            isPasswordOk = false;
        }

        final boolean isConfirmPasswordOk;
        if (null != confirmPassword) {
            final boolean isConfirmPasswordEmpty = InputValidator.isPasswordEmpty(confirmPassword);
            if (isConfirmPasswordEmpty) {
                isConfirmPasswordOk = false;
                final String confirmRequiredMessage = RemoteConfig.appStrings.getString("tx_merciapps_password_required");
                InputValidator.showPasswordError(this.getConfirmPasswordInput(), confirmRequiredMessage);
            } else {
                // The equality check runs only after the confirmation passes the regex, so a weak
                // confirmation shows the regex message rather than the mismatch message.
                boolean isConfirmValid = this.validatePasswordInput(this.getConfirmPasswordInput());
                if (isConfirmValid) {
                    this.getConfirmPasswordInput().clearError();
                    isConfirmValid = this.checkPasswordsMatch(pswrd, confirmPd, this.getConfirmPasswordInput());
                    isConfirmPasswordOk = isConfirmValid;
                } else {
                    isConfirmPasswordOk = false;
                }
            }
        } else {
            isConfirmPasswordOk = false;
        }

        // Same as isPasswordOk && isConfirmPasswordOk.
        return !(!isPasswordOk || !isConfirmPasswordOk);
    }

    // Each set bit in mask replaces the matching argument with null.
    public static boolean validateInputsWithDefaults(
            final PasswordPageLayout layout,
            String password,
            String confirmPassword,
            final int mask,
            final Object marker
    ) {
        // Example: mask 2 keeps the password and nulls the confirmation, so only the password
        // field is checked and the result is false. The watcher and focus listener ignore that
        // result and rely on the errors shown.
        if ((mask & 1) != 0) {
            password = null;
        }

        if ((mask & 2) != 0) {
            confirmPassword = null;
        }

        return layout.validateInputs(password, confirmPassword);
    }

    private final boolean checkPasswordsMatch(
            final String password,
            final String confirmPassword,
            final TextInput view
    ) {
        // A match clears errors on both fields, so a mismatch message left on either one from an
        // earlier edit disappears.
        if (Intrinsics.areEqual(password, confirmPassword) ) {
            this.getPasswordInput().clearError();
            this.getConfirmPasswordInput().clearError();
            return true;
        } else {
            final String message = RemoteConfig.appStrings.getString("tx_merciapps_loyalty_password_not_same");
            // On a mismatch the message goes only to the given view, which validateInputs passes
            // as the confirmation field.
            InputValidator.showPasswordError(view, message);
            return false;
        }
    }

    private final boolean validatePasswordInput(
            final TextInput view
    ) {
        final Editable text = view.getTextInputEditText().getText();
        Intrinsics.checkNotNullExpressionValue(text, "view.textInputEditText.text");
        final String password = StringsKt.trim(text).toString();
        // The preference is read on every call. With no stored object, the regex check is skipped
        // and the field passes.
        String object = AppPreferences.prefsHolder.getPrefs().getString("passwordValidationObject", null);
        if (null != object) {
            try {
                JSONObject newObject = AppDataKt.toJsonObject(object, null, 1, null);
                // A stored object without a "regex" key also lets the field pass.
                if (newObject.has("regex")) {
                    final boolean matches = validator.matches(password, newObject.getString("regex"));
                    if (!matches) {
                        final String errorMessage = RemoteConfig.appStrings.getString("tx_merciapps_loyalty_enter_valid_password");
                        InputValidator.showPasswordError(view, errorMessage);
                        return false;
                    }
                }
            } catch (Exception ex) {
                Logger2.log("Some problem with the validation parameters");
                Logger2.log("-------------------------------------------");
                Logger2.log("Therefore escaping validation");
                Logger2.log("-------------------------------------------");
            }
        }

        // Reached by every non-failing path, including the skipped checks, so passing always
        // clears the field's error.
        view.clearError();
        return true;
    }

    /**
     * One watcher is created per edit text. It finds its field by comparing the stored view with
     * each field's edit text.
     */
    public final class ValidationWatcher implements TextWatcher {
        private final View view;

        public ValidationWatcher(final View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Blank text is skipped, so emptying a field leaves whatever error it showed before.
            if (!StringsKt.isBlank(s)) {
                if (Intrinsics.areEqual(this.view, getPasswordInput().getTextInputEditText())) {
                    final Editable passwordTest = getPasswordInput().getTextInputEditText().getText();
                    Intrinsics.checkNotNullExpressionValue(passwordTest, "passwordInput.textInputEditText.text");
                    // Mask 2 nulls the confirmation argument, so only the password field is
                    // validated.
                    PasswordPageLayout.validateInputsWithDefaults(
                            PasswordPageLayout.this,
                            StringsKt.trim(passwordTest).toString(), null, 2, null
                    );
                } else if (Intrinsics.areEqual(this.view, getConfirmPasswordInput().getTextInputEditText())) {
                    final Editable confirmPasswordTest = getConfirmPasswordInput().getTextInputEditText().getText();
                    Intrinsics.checkNotNullExpressionValue(confirmPasswordTest, "confirmPasswordInput.textInputEditText.text");
                    // Mask 1 nulls the password argument, so only the confirmation field is
                    // validated, including its match against the password text.
                    PasswordPageLayout.validateInputsWithDefaults(
                            PasswordPageLayout.this,
                            null, StringsKt.trim(confirmPasswordTest).toString(), 1, null
                    );
                }
            }

        }

        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }

        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }
    }

    /**
     * Shared by both fields and telling them apart by comparing the view.
     */
    public final class FocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(final View view, final boolean hasFocus) {
            if (view != null) {
                // Losing focus validates the field first and then restores the normal label and
                // underline colors.
                if (!hasFocus) {
                    if (Intrinsics.areEqual(view, getPasswordInput().getTextInputEditText())) {
                        final Editable passwordTest = getPasswordInput().getTextInputEditText().getText();
                        Intrinsics.checkNotNullExpressionValue(passwordTest, "passwordInput.textInputEditText.text");
                        PasswordPageLayout.validateInputsWithDefaults(
                                PasswordPageLayout.this,
                                StringsKt.trim(passwordTest).toString(), null, 2, null
                        );
                        final TextView passwordLabel = getPasswordInput().getTextInputLabel();
                        ViewStyleUtils.applyColor(passwordLabel, "inputTextTitle");
                        getPasswordInput().getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLine"));
                    } else if (Intrinsics.areEqual(view, getConfirmPasswordInput().getTextInputEditText())) {
                        final Editable confirmPasswordTest = getConfirmPasswordInput().getTextInputEditText().getText();
                        Intrinsics.checkNotNullExpressionValue(confirmPasswordTest, "confirmPasswordInput.textInputEditText.text");
                        PasswordPageLayout.validateInputsWithDefaults(
                                PasswordPageLayout.this,
                                null, StringsKt.trim(confirmPasswordTest).toString(), 1, null
                        );
                        final TextView asTextInputLabel2 = getConfirmPasswordInput().getTextInputLabel();
                        ViewStyleUtils.applyColor(asTextInputLabel2, "inputTextTitle");
                        getConfirmPasswordInput().getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLine"));
                    }
                } else if (Intrinsics.areEqual(view, getPasswordInput().getTextInputEditText())) {
                    final TextView focusedPasswordLabel = getPasswordInput().getTextInputLabel();
                    ViewStyleUtils.applyColor(focusedPasswordLabel, "inputTextTitleFocussed");
                    getPasswordInput().getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLineFocussed"));
                } else if (Intrinsics.areEqual(view, getConfirmPasswordInput().getTextInputEditText())) {
                    final TextView focusedConfirmLabel = getConfirmPasswordInput().getTextInputLabel();
                    ViewStyleUtils.applyColor(focusedConfirmLabel, "inputTextTitleFocussed");
                    getConfirmPasswordInput().getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLineFocussed"));
                }

            }
        }
    }

    /**
     * Called once from the constructor. Calling it again would attach a second watcher to each
     * field, because addTextChangedListener adds a watcher rather than replacing one.
     */
    public final void setupFields() {
        final TextView header = getPasswordHeader();
        final RemoteConfig.AppStringsAccessor strings = RemoteConfig.appStrings;
        final String title = strings.getString( "tx_merciapps_loyalty_password_title");

        header.setText(title);
        ViewStyleUtils.applyViewStyle(header, "registerFlowHeading", header.getContext());

        final TextInput passwordField = getPasswordInput();
        passwordField.getTextInputLabel().setText(
                strings.getString("tx_merci_loyalty_change_password")
        );

        final EditText passwordEditText = passwordField.getTextInputEditText();
        passwordEditText.setHint(
                strings.getString("tx_merci_loyalty_change_passwordPlaceholder")
        );

        // Fixed, untranslated content descriptions, while labels and hints come from remote
        // strings.
        passwordEditText.setContentDescription(
                "loyalty_change_password"
        );

        final OnFocusChangeListener passwordLsnr = new PasswordPageLayout.FocusListener();
        passwordEditText.setOnFocusChangeListener(passwordLsnr);

        final PasswordPageLayout.ValidationWatcher passwordWatcher = new PasswordPageLayout.ValidationWatcher(passwordEditText);
        passwordEditText.addTextChangedListener(passwordWatcher);
        passwordField.getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLine"));
        passwordField.updateFieldState();

        final TextInput confirmField = getConfirmPasswordInput();
        confirmField.getTextInputLabel().setText(
                strings.getString("tx_merci_loyalty_change_confirmPassword")
        );
        final EditText confirmEditText = confirmField.getTextInputEditText();
        confirmEditText.setHint(
                strings.getString("tx_merciapps_loyalty_repeat_password_hint")
        );

        confirmEditText.setContentDescription("loyalty_change_confirmPassword");

        OnFocusChangeListener confirmLsnr = new PasswordPageLayout.FocusListener();
        confirmEditText.setOnFocusChangeListener(confirmLsnr);
        final PasswordPageLayout.ValidationWatcher confirmWatcher = new PasswordPageLayout.ValidationWatcher(confirmEditText);
        confirmEditText.addTextChangedListener(confirmWatcher);
        confirmField.getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLine"));
        confirmField.updateFieldState();
    }

    public final TextInputFormBinding getBinding() {
        return this.binding;
    }

    /**
     * Like the other view getters, throws UninitializedPropertyAccessException naming the property
     * if it is read before its setter has run.
     */
    public TextInput getConfirmPasswordInput() {
        TextInput input = this.confirmPasswordInput;
        if (this.confirmPasswordInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmPasswordInput");
        }

        return input;
    }

    public TextView getPasswordHeader() {
        TextView view = this.passwordHeader;
        if (this.passwordHeader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordHeader");
        }

        return view;
    }

    public TextInput getPasswordInput() {
        TextInput input = this.passwordInput;
        if (this.passwordInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        }

        return input;
    }

    public ConstraintLayout getPasswordInputHolder() {
        ConstraintLayout layout = this.passwordInputHolder;
        if (this.passwordInputHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInputHolder");
        }

        return layout;
    }

    /**
     * Like the other setters, rejects null through checkNotNullParameter. Replacing the binding
     * does not update the four stored views.
     */
    public final void setBinding( TextInputFormBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public void setConfirmPasswordInput( TextInput input) {
        Intrinsics.checkNotNullParameter(input, "<set-?>");
        this.confirmPasswordInput = input;
    }

    public void setPasswordHeader( TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.passwordHeader = view;
    }

    public void setPasswordInput( TextInput input) {
        Intrinsics.checkNotNullParameter(input, "<set-?>");
        this.passwordInput = input;
    }

    public void setPasswordInputHolder( ConstraintLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.passwordInputHolder = layout;
    }
}
