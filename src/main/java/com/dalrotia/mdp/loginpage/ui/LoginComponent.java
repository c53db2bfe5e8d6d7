package com.dalrotia.mdp.loginpage.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LoginFormBinding;
import app.bootstrap.AppBootstrap;
import app.callback.Callback;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.login.ui.PresentationMode;

import biometric.BiometricAuthenticator;

import com.dalrotia.mdp.solraren.SolraRenScreen;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import preferences.AppPreferences;
import strings.RemoteConfig;
import ui.onboarding.LoginDialogViews;

/**
 * The login form that the login bottom sheet and the onboarding dialog host. In the bottom sheet
 * the member signs in with user id and password (AppBootstrap.login, against the loyalty back end);
 * a refused sign-in shows the incorrect-user message under the password. The dialog offers join,
 * login and continue-as-guest. On success the host's Callback and the completion run.
 */
public final class LoginComponent extends LinearLayout {
    /** Told when the member leaves the form without signing in. */
    public interface OnLoginDismissListener {
        void onDismiss();
    }

    private final LoginFormBinding binding;
    private boolean attemptFromLaunchPage;
    private OnLoginDismissListener onLoginDismissListener;
    private Callback listener;
    private Function0<Unit> onLoginCompleted;
    private SolraRenScreen screen;

    public LoginComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LoginFormBinding.inflate(LayoutInflater.from(context), this, true);
    }

    // mask bit 2: attrs defaults to null
    public LoginComponent(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void setAttemptFromLaunchPage(boolean attemptFromLaunchPage) {
        this.attemptFromLaunchPage = attemptFromLaunchPage;
    }

    public final void setOnLoginDismissListener(OnLoginDismissListener listener) {
        this.onLoginDismissListener = listener;
    }

    public final LoginFormBinding getBinding() {
        return binding;
    }

    // mask bits 2, 4, 8: screen, listener and completion default to null
    public static void setup$default(LoginComponent component, PresentationMode mode, SolraRenScreen screen,
                                     Callback listener, Function0<Unit> onLoginCompleted, int mask, Object marker) {
        component.setup(mode, (mask & 2) != 0 ? null : screen, (mask & 4) != 0 ? null : listener,
                (mask & 8) != 0 ? null : onLoginCompleted);
    }

    public final void setup(PresentationMode mode, SolraRenScreen screen, Callback listener, Function0<Unit> onLoginCompleted) {
        this.listener = listener;
        this.onLoginCompleted = onLoginCompleted;
        this.screen = screen;
        if (mode == PresentationMode.Dialog) {
            LoginDialogViews.initializeLoginDialogViews(getContext(), binding);
            binding.loginButton.setText(RemoteConfig.getString("tx_merciapps_login"));
            // From the dialog, login hands over to the host, which opens the login page.
            binding.loginButton.setOnClickListener(v -> loginCompleted());
            // Continue as guest goes on into the app as login does.
            binding.firstLinkText.setOnClickListener(v -> loginCompleted());
        } else {
            binding.labelOne.setText(RemoteConfig.getString("tx_merciapps_login"));
            binding.userIdInput.setFieldHint(RemoteConfig.getString("tx_merciapps_loyalty_username_required"));
            binding.passwordInput.setFieldHint(RemoteConfig.getString("tx_merciapps_password_required"));
            binding.loginButton.setText(RemoteConfig.getString("tx_merciapps_login"));
            binding.secondaryButton.setText(RemoteConfig.getString("tx_merci_new_register"));
            binding.firstLinkText.setText(RemoteConfig.getString("tx_merci_loyalty_login_forgotpassword"));
            binding.firstLinkText.setOnClickListener(v -> navigate("FORGOT_PASSWORD_FRAGMENT"));
            binding.secondLinkText.setVisibility(attemptFromLaunchPage ? View.VISIBLE : View.GONE);
            binding.secondLinkText.setText(RemoteConfig.getString("tx_merciapps_force_logout_standard_action"));
            binding.secondLinkText.setOnClickListener(v -> dismiss());
            SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
            boolean remember = prefs.getBoolean("REMEMBER_ME", false);
            binding.rememberCheckBox.setChecked(remember);
            if (remember) {
                binding.userIdInput.getTextInputEditText().setText(prefs.getString("user_name", ""));
            }
            binding.loginButton.setOnClickListener(v -> login());
        }
        binding.secondaryButton.setOnClickListener(v -> navigate("ENROLL_FRAGMENT"));
    }

    /** Checks that both fields are filled, then signs in; a refused sign-in leaves the form open. */
    private void login() {
        String userName = binding.userIdInput.getTrimmerEnteredText();
        String password = binding.passwordInput.getTrimmerEnteredText();
        binding.userIdInput.clearError();
        binding.passwordInput.clearError();
        if (userName.isEmpty()) {
            binding.userIdInput.setError(RemoteConfig.getString("tx_merciapps_loyalty_username_required"));
            return;
        }
        if (password.isEmpty()) {
            binding.passwordInput.setError(RemoteConfig.getString("tx_merciapps_password_required"));
            return;
        }
        binding.loginButton.setEnabled(false);
        AppBootstrap.getInstance().login(userName, password, success -> {
            binding.loginButton.setEnabled(true);
            if (success) {
                AppPreferences.INSTANCE.getPreferences().edit()
                        .putBoolean("REMEMBER_ME", binding.rememberCheckBox.isChecked()).apply();
                loginCompleted();
                showProfile();
            } else {
                binding.passwordInput.setError(RemoteConfig.getString("tx_merciapps_loyalty_incorrect_username"));
            }
            return Unit.INSTANCE;
        });
    }

    private void loginCompleted() {
        if (listener != null) {
            listener.onReady();
        }
        if (onLoginCompleted != null) {
            onLoginCompleted.invoke();
        }
    }

    /**
     * Signed in from the login page (its sheet tracks ACCOUNT): the member's profile opens, and
     * with secure access on and biometrics on the device, the secure-access offer over it.
     */
    private void showProfile() {
        if (screen != SolraRenScreen.ACCOUNT) return;
        navigate("PROFILE_CLICK");
        if (app.text.StringUtilsKt.isAffirmative(RemoteConfig.getString("enableSecureAccess"))
                && !AppPreferences.INSTANCE.getPreferences().getBoolean("ALLOW_SECURE_ACCESS", false)
                && BiometricAuthenticator.INSTANCE.isBiometricAvailable(getContext())) {
            navigate("SECURE_ACCESS");
        }
    }

    private void dismiss() {
        if (onLoginDismissListener != null) {
            onLoginDismissListener.onDismiss();
        }
    }

    /** Leaves the form for another screen (forgot password, enrolment) through the app's navigation. */
    private void navigate(String destination) {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof AppCompatActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof AppCompatActivity) {
            EventBus.getStore().dispatch(new NavigationData("LOGIN_PAGE_FRAGMENT", destination,
                    new WeakReference<>((AppCompatActivity) context)));
        }
        dismiss();
    }
}
