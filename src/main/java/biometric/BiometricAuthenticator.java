package biometric;

import kotlin.text.StringsKt;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import strings.RemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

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
    private BiometricPrompt.PromptInfo buildPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(resolveTitle())
                .setSubtitle(resolveSubtitle())
                .setAllowedAuthenticators(ALLOWED_AUTHENTICATORS)
                .build();
    }

    /**
     * The built-in English text is used whenever StringsKt.isBlank returns true for the remote value.
     */
    private String resolveSubtitle() {
        String subtitle = RemoteConfig.Companion.getText("tx_biometric_prompt_subtitle");
        return StringsKt.isBlank(subtitle)
                ? "Unlock using your biometric credential"
                : subtitle;
    }

    private String resolveTitle() {
        String title = RemoteConfig.Companion.getText("tx_biometric_prompt_title");
        return StringsKt.isBlank(title)
                ? "Biometric unlock"
                : title;
    }

    /**
     * Checks if biometric or device-credential authentication is available
     * on the device.
     */
    public boolean isBiometricAvailable(Context context) {
        // 0 means the requested authenticators can be used
        return BiometricManager.from(context).canAuthenticate(ALLOWED_AUTHENTICATORS) == 0;
    }

    /**
     * Launches the biometric authentication prompt.
     * The activity is closed when authentication ends with an error.
     *
     * @param activity the hosting activity
     * @param onAuthenticationSucceeded runs when the user successfully authenticates
     */
    public void authenticate(AppCompatActivity activity, Function0<Unit> onAuthenticationSucceeded) {
        // A new prompt and callback are built per call, both tied to this activity; the callback
        // finishes it on any error.
        BiometricPrompt biometricPrompt = new BiometricPrompt(
                activity,
                new AuthCallback(onAuthenticationSucceeded, activity)
        );

        biometricPrompt.authenticate(buildPromptInfo());
    }
}
