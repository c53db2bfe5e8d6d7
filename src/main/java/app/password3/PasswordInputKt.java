/*
 * Two password helpers: isPasswordEmpty is true only for a zero-length string, so whitespace
 * counts as content, and setPasswordError hands the message to the TextInput's error display; both
 * reject null arguments.
 */
package app.password3;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordInputKt {

    public static final boolean isPasswordEmpty(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        return password.length() == 0;
    }
    
    public static final void setPasswordError(TextInput passwordInput, String error) {
        Intrinsics.checkNotNullParameter(passwordInput, "passwordInput");
        Intrinsics.checkNotNullParameter(error, "error");
        passwordInput.setError(error);
    }
}
