/*
 * Bottom sheet form that asks for a Safar flyer id and an email to request a password reset.
 * onCreateView inflates the binding. onViewCreated then wires the show listener, the close and
 * submit buttons, the two fields and the texts, and tracks the screen. A submit with valid input
 * shows a loading dialog and sends the trimmed values through ForgotPasswordRequest.
 * ForgotPasswordCallback handles the result. The Factory stores only the return screen.
 */
package app.password;

import app.binding.RegistrationFormBinding2;
import app.field.FieldType;
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import app.password2.ForgotPasswordRequest;
import app.registration2.RegistrationFormWatcher;
import app.style.ViewStyleUtils;
import res.StyleRes;
import app.validation.FormValidator;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import strings.RemoteConfig;

public final class ForgotPasswordDialog extends ScreenViewBottomSheet {

    public static final Factory FACTORY = new Factory();

    /**
     * Set in onCreateView; every setup method called from onViewCreated reads it.
     */
    private RegistrationFormBinding2 binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The setup calls need the binding, so they run here rather than in onCreate.
        setupOnShowListener();
        setupCloseButton();
        setupSubmitButton();
        setupEditTexts();
        setupTexts();

        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.FORGOT_PASSWORD);
    }

    private boolean allFieldsValid() {
        RegistrationFormEditText secondInput = binding.secondInput;
        // Despite its name, this checks secondInput against the field type it was given in
        // setupEditTexts, which is SAFAR_FLAYER_ID.
        boolean firstInputValid =
                secondInput.isInputValid(secondInput.getFieldType(), true);
        boolean emailValid =
                binding.firstInput.isInputValid(FieldType.EMAIL, true);

        // Both isInputValid calls run before the values are combined, so the email check is not
        // skipped when the first field fails.
        return firstInputValid && emailValid;
    }

    private void setupOnShowListener() {
        // If getDialog() returns null, no show listener is set and the sheet is not expanded on show.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(it -> {
                if (it instanceof BottomSheetDialog) {
                    FormValidator.INSTANCE.expandBottomSheet((BottomSheetDialog) it);
                }
            });
        }
    }

    private void setupTexts() {
        binding.subtitleText.setText(RemoteConfig.accessor.getString("tx_forgot_password"));
        binding.titleText.setText(RemoteConfig.accessor.getString("tx_merciapps_forgot_password_content"));
    }

    private void setupSubmitButton() {
        Button button = binding.button;
        button.setText(RemoteConfig.accessor.getString("tx_forgot_password_button"));

        // A new LoadingDialog is built on every click, but it is shown only when validation
        // passes. With invalid input, no request is sent.
        button.setOnClickListener(view -> {
            Context context = button.getContext();
            LoadingDialog loadingDialog = new LoadingDialog(context);

            if (allFieldsValid()) {
                loadingDialog.show(RemoteConfig.accessor.getString("tx_merciapps_loading"));
                // The id comes from secondInput and the email from firstInput, matching how
                // setupEditTexts configured them.
                String safarFlyerId = binding.secondInput.getTrimmerEnteredText();
                String email = binding.firstInput.getTrimmerEnteredText();

                // The callback gets the button only for its Context and this dialog for dismiss() on
                // success.
                new ForgotPasswordRequest().requestForgotPassword(safarFlyerId, email,
                        new ForgotPasswordCallback(loadingDialog, button, this));
            }
        });
    }

    private void setupCloseButton() {
        // Dismissing here also triggers the base class onDismiss, which tracks the return screen.
        binding.imageView.setOnClickListener(view -> dismiss());
    }

    private void setupEditTexts() {
        RegistrationFormEditText secondInput = binding.secondInput;
        // The Safar flyer id field is configured first and takes focus with the keyboard open; the
        // email field follows.
        setupSafarFlyerId(secondInput, FieldType.SAFAR_FLAYER_ID);
        ViewStyleUtils.setFocusAndOpenKeyboard(secondInput.getTextInputEditText());

        setupEmail(binding.firstInput);
    }

    private void setupSafarFlyerId(RegistrationFormEditText editText, FieldType fieldType) {
        // The final function refreshes this same field's input state when the setup invokes it.
        editText.setup(fieldType,
                RemoteConfig.accessor.getString("tx_hint_safar_flyer_id"),
                new RegistrationFormWatcher(editText, null, null, 4, null),
                2, new SafarFlyerIdInput(editText));
    }

    private void setupEmail(RegistrationFormEditText editText) {
        // Validated later against FieldType.EMAIL in allFieldsValid.
        editText.setup(FieldType.EMAIL,
                RemoteConfig.accessor.getString("tx_merciapps_email"),
                new RegistrationFormWatcher(editText, null, null, 4, null),
                32, new EmailInput(editText));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(0, StyleRes.THEME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated uses this binding, so inflation must happen here first.
        binding = RegistrationFormBinding2.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public static final class Factory {
        private Factory() {}

        /**
         * originalScreenView will be used for tracking when dialog is dismissed
         */
        public final ForgotPasswordDialog newInstance(SolraRenScreen originalScreenView) {
            // Unlike ChangePasswordDialog, no other arguments are stored. originalScreenView must
            // be non-null for putScreenView.
            ForgotPasswordDialog dialog = new ForgotPasswordDialog();
            Bundle arguments = new Bundle();
            ScreenViewBottomSheet.ARGS.putScreenView(arguments, originalScreenView);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
