/*
 * Shows a bottom sheet in which a user changes the password for a given username, optionally in
 * expired-password mode. Factory packs the username, the expiry flag and the screen to return to
 * into the fragment arguments. onCreate reads the first two back into fields, and onCreateView
 * inflates the layout and asks for the sheet to expand when shown. onViewCreated then sets the
 * title, adds a ResetPasswordComponent and tracks the change-password screen. The inherited
 * onDismiss tracks the return screen.
 */
package app.password;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.CoordinatorBinding;
import res.StyleRes;
import app.validation.FormValidator;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.forgotpassword.ui.ResetPasswordComponent;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

import strings.RemoteConfig;

public final class ChangePasswordDialog extends ScreenViewBottomSheet {

    /**
     * Factory has a private constructor, so this instance is the only way to reach newInstance.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Filled in onCreate from the arguments, before onViewCreated hands it to the reset component.
     */
    private boolean isExpiredPassword;
    /**
     * Assigned in onCreateView; onViewCreated relies on it being set by then.
     */
    private CoordinatorBinding binding;
    /**
     * Defaults to "" so setUp gets a non-null username even when no arguments exist.
     */
    private String username = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title text is looked up from RemoteConfig by key each time the view is created.
        binding.titleText.setText(RemoteConfig.getString("tx_change_password"));

        Context context = requireContext();
        // The component receives the expiry flag read in onCreate, so it must be built after
        // onCreate has run.
        ResetPasswordComponent resetPasswordComponent =
                new ResetPasswordComponent(context, isExpiredPassword, null, 4, null);

        // The completion callback dismisses the sheet and returns Unit.INSTANCE as its required result.
        resetPasswordComponent.setUp(username, () -> {
            dismiss();
            return Unit.INSTANCE;
        });

        // The component only becomes visible once it is added to the inflated container.
        binding.linearContainer.addView(resetPasswordComponent);

        // This tracks the change-password screen as the sheet opens; the screen passed in the
        // arguments is tracked later, on dismiss.
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CHANGE_PASSWORD);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(0, StyleRes.THEME);

        Bundle arguments = getArguments();
        String name = arguments != null ? arguments.getString("username") : null;
        // A missing bundle or key becomes "", so newInstance("bob", …) yields "bob" while no
        // arguments yields "".
        username = name == null ? "" : name;
        Bundle expiryArguments = getArguments();
        // With no bundle the flag is false; Bundle.getBoolean also returns false when the key is
        // absent.
        isExpiredPassword = expiryArguments != null ? expiryArguments.getBoolean("is_expired_password") : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listener is set before inflation; if getDialog() returns null the sheet is shown without being
        // expanded.
        setupOnShowListener();
        binding = CoordinatorBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    private void setupOnShowListener() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Expansion is applied only when the shown dialog is a BottomSheetDialog; other dialog
            // types are shown unchanged.
            dialog.setOnShowListener(it -> {
                if (it instanceof BottomSheetDialog) {
                    FormValidator.INSTANCE.expandBottomSheet((BottomSheetDialog) it);
                }
            });
        }
    }

    public static final class Factory {
        private Factory() {}

        // isExpiredPassword falls back to false when bit 2 of the mask is set
        public static ChangePasswordDialog newInstanceWithDefaults(Factory factory, String username,
                boolean isExpiredPassword, SolraRenScreen originalScreenView, int mask, Object marker) {
            // For example, mask 2 with isExpiredPassword true gives false, while mask 0 passes
            // true through unchanged.
            return factory.newInstance(username, (mask & 2) != 0 ? false : isExpiredPassword, originalScreenView);
        }

        /**
         * The keys written here must match the ones onCreate reads. originalScreenView must be
         * non-null, because putScreenView calls name() on it.
         */
        public final ChangePasswordDialog newInstance(String username, boolean isExpiredPassword,
                SolraRenScreen originalScreenView) {
            ChangePasswordDialog dialog = new ChangePasswordDialog();
            Bundle arguments = new Bundle();
            arguments.putString("username", username);
            arguments.putBoolean("is_expired_password", isExpiredPassword);
            ScreenViewBottomSheet.ARGS.putScreenView(arguments, originalScreenView);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
