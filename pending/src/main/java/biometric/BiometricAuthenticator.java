package biometric;

import Hg.n_2;

import android.content.Context;

import androidx.appcompat.app.c_2;

import strings.RemoteConfig;

import jg.J_2;

import p.e_2;
import p.f_2;

/**
 * BiometricAuthenticator handles the UI prompt for biometric login.
 *
 * It centralizes the creation of the BiometricPrompt info and the invocation
 * of the authentication prompt.
 */
public final class BiometricAuthenticator {
    /**
     * Holds no state, so one shared instance serves all callers; title and subtitle are read from
     * remote config again on every prompt.
     */
    public static final BiometricAuthenticator INSTANCE = new BiometricAuthenticator();

    /** Weak biometric or device credential. */
    private static final int ALLOWED_AUTHENTICATORS = 33023;

    private BiometricAuthenticator() {}

    /**
     * 33023 is 0x80FF (0x8000 | 0x00FF); isBiometricAvailable checks the same mask, so the check
     * and the prompt ask for the same authenticators.
     */
    private f_2.d_2 buildPromptInfo() {
        return new f_2.d_2.a_2()
                .d(resolveTitle())
                .c(resolveSubtitle())
                .b(ALLOWED_AUTHENTICATORS)
                .a();
    }

    /**
     * The built-in English text is used whenever n_2.z returns true for the remote value.
     */
    private String resolveSubtitle() {
        String subtitle = RemoteConfig.Companion.getText("tx_biometric_prompt_subtitle");
        return n_2.z(subtitle)
                ? "Unlock using your biometric credential"
                : subtitle;
    }

    private String resolveTitle() {
        String title = RemoteConfig.Companion.getText("tx_biometric_prompt_title");
        return n_2.z(title)
                ? "Biometric unlock"
                : title;
    }

    /**
     * Checks if biometric or device-credential authentication is available
     * on the device.
     */
    public boolean isBiometricAvailable(Context context) {
        // 0 means the requested authenticators can be used
        return e_2.g(context).a(ALLOWED_AUTHENTICATORS) == 0;
    }

    /**
     * Launches the biometric authentication prompt.
     * The activity is closed when authentication ends with an error.
     *
     * @param activity the hosting activity
     * @param onAuthenticationSucceeded runs when the user successfully authenticates
     */
    public void authenticate(c_2 activity, xg.a_2<J_2> onAuthenticationSucceeded) {
        // A new prompt and callback are built per call, both tied to this activity; the callback
        // finishes it on any error.
        f_2 biometricPrompt = new f_2(
                activity,
                new AuthCallback(onAuthenticationSucceeded, activity)
        );

        biometricPrompt.a(buildPromptInfo());
    }
}
