/*
 * Shows the login form as a bottom sheet: it inflates a coordinator layout, sets a remote-config
 * title and places a LoginComponent in the linear container. Factory.newInstance packs the
 * launch-page flag and an optional screen into the arguments, onCreate reads the flag back, and
 * onViewCreated hands both to the component. When the component reports completion,
 * LoginCompletedAction dismisses the sheet and runs notifyLoginCompleted. That method acts only
 * for launch-page logins: it stores the flag in preferences, calls the listener given to
 * setLoginListener and sets the SessionInfo flag. The component's own dismiss callback closes the
 * sheet without any of those steps.
 */
package com.dalrotia.mdp.loginpage.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callback.Callback;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;

import strings.RemoteConfig;

import app.binding.CoordinatorBinding;

import kotlin.Unit;

import preferences.AppPreferences;

import app.login.ui.PresentationMode;

import app.password.ScreenViewBottomSheet;

import app.session2.SessionInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LoginPageFragment extends ScreenViewBottomSheet {
    public static final Factory Companion = new Factory(null);
    /**
     * Read from the arguments in onCreate; false when there are no arguments or the key is absent.
     * It gates every side effect of notifyLoginCompleted.
     */
    private boolean attemptFromLaunchPage;
    /**
     * Assigned in onCreateView and read in onViewCreated, so the view must be inflated before
     * onViewCreated uses it.
     */
    private CoordinatorBinding binding;
    /**
     * When never set, notifyLoginCompleted skips the callback but still writes the preference and
     * the SessionInfo flag.
     */
    private Callback loginListener;

    /**
     * The listener is read only when login completes, so it must be set before then to receive
     * onReady.
     */
    public final void setLoginListener(Callback listener) {
        this.loginListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        CoordinatorBinding inflate = CoordinatorBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        CoordinatorLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CoordinatorBinding binding2 = null;
        CoordinatorBinding coordinatorBinding = this.binding;
        if (coordinatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            coordinatorBinding = null;
        }
        coordinatorBinding.titleText.setText(RemoteConfig.Companion.getString("tx_merciapps_login"));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The null together with mask 2 leaves the component's second constructor argument at its
        // default.
        LoginComponent loginComponent = new LoginComponent(requireContext, null, 2, null);
        // Copies the flag that onCreate read; the fragment lifecycle runs onCreate before
        // onViewCreated, so the value is already set.
        loginComponent.setAttemptFromLaunchPage(this.attemptFromLaunchPage);
        PresentationMode mode = PresentationMode.BottomSheet;
        Bundle arguments = getArguments();
        SolraRenScreen screen;
        // With no arguments the screen stays null; otherwise it is read from the key
        // Factory.newInstance writes when a screen was given.
        if (arguments != null) {
            ScreenViewBottomSheet.ScreenViewArgs args = ScreenViewBottomSheet.ARGS;
            Intrinsics.checkNotNullExpressionValue(arguments, "arguments");
            screen = args.getScreenView(arguments);
        } else {
            screen = null;
        }
        LoginCompletedAction completion = new LoginCompletedAction();
        // Mask 4 leaves the third argument, the null passed there, at its default, so only the
        // mode, the screen and the completion action are supplied.
        LoginComponent.setup$default(loginComponent, mode, screen, null, completion, 4, null);
        // Closing from the component only dismisses the sheet; notifyLoginCompleted does not run
        // on this path.
        loginComponent.setOnLoginDismissListener(new LoginComponent.OnLoginDismissListener() {
            @Override
            public void onDismiss() {
                LoginPageFragment.this.dismiss();
            }
        });
        CoordinatorBinding coordinatorBinding2 = this.binding;
        if (coordinatorBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = coordinatorBinding2;
        }
        // The component is added after setup and listener wiring, so it enters the view tree fully
        // configured.
        binding2.linearContainer.addView(loginComponent);
        // Reports the login screen each time the view is created, including after the view is
        // rebuilt.
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.LOGIN);
    }

    /**
     * Completion callback handed to LoginComponent.setup; as an inner class it reaches the
     * fragment through LoginPageFragment.this.
     */
    final class LoginCompletedAction extends Lambda<Unit> implements Function0<Unit> {
        LoginCompletedAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            onLoginCompleted();
            return Unit.INSTANCE;
        }

        /**
         * Dismissal is requested before notifying, so the listener's onReady runs after the sheet
         * has been asked to close.
         */
        public final void onLoginCompleted() {
            LoginPageFragment.this.dismiss();
            LoginPageFragment.invokeLoginCompletion(LoginPageFragment.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Same key that newInstance writes; a missing key gives false.
            this.attemptFromLaunchPage = arguments.getBoolean("is_login_from_launch_page", false);
        }
    }

    private final void notifyLoginCompleted() {
        if (this.attemptFromLaunchPage) {
            // commit writes synchronously, so the flag is stored before the listener is called.
            SharedPreferences.Editor edit = AppPreferences.Companion.get().edit();
            edit.putBoolean("is_login_from_launch_page", true);
            edit.commit();
            Callback listener = this.loginListener;
            if (listener != null) {
                listener.onReady();
            }
            // CustomButtonParser reads this flag: once it is set and login is enabled, buttons
            // whose type starts with LOGIN are dropped.
            SessionInfo.setDebugEnabled(true);
        }
    }

    /**
     * Static bridge that lets LoginCompletedAction reach the private notifyLoginCompleted.
     */
    public static final void invokeLoginCompletion(LoginPageFragment loginPageFragment) {
        loginPageFragment.notifyLoginCompleted();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Applies the default values for the arguments flagged in the mask.
        public static LoginPageFragment createDefault$default(Factory factory, boolean attemptFromLaunchPage, SolraRenScreen solraRenScreen, int mask, Object unused) {
            // Example: mask 3 resets both values and calls newInstance(false, null); mask 0 passes
            // the caller's values through unchanged.
            if ((mask & 1) != 0) {
                attemptFromLaunchPage = false;
            }
            if ((mask & 2) != 0) {
                solraRenScreen = null;
            }
            return factory.newInstance(attemptFromLaunchPage, solraRenScreen);
        }

        public final LoginPageFragment newInstance(boolean attemptFromLaunchPage, SolraRenScreen solraRenScreen) {
            LoginPageFragment loginPageFragment = new LoginPageFragment();
            Bundle bundle = new Bundle();
            // The flag is always written, so onCreate finds it; the screen key is written only for
            // a non-null screen.
            bundle.putBoolean("is_login_from_launch_page", attemptFromLaunchPage);
            if (solraRenScreen != null) {
                ScreenViewBottomSheet.ARGS.putScreenView(bundle, solraRenScreen);
            }
            loginPageFragment.setArguments(bundle);
            return loginPageFragment;
        }
    }
}
