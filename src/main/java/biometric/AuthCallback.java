/*
 * Adapts biometric prompt results for a host activity: success runs the supplied callback, and any
 * authentication error finishes the activity.
 */
package biometric;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.biometric.BiometricPrompt;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    final Function0<Unit> onSuccess;
    final AppCompatActivity activity;

    AuthCallback(Function0<Unit> onSuccess, AppCompatActivity activity) {
        this.onSuccess = onSuccess;
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Cancellations reported by the library also count as errors here; single rejected
        // attempts go to onAuthenticationFailed, which keeps its default behaviour.
        activity.finish();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        onSuccess.invoke();
    }
}
