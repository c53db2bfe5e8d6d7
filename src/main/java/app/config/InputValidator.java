/*
 * Static helpers for form input: emptiness, digits-only, phone and email checks on strings, plus
 * three methods that pass an error message to a text input's setError. Every method rejects a null
 * argument up front.
 */
package app.config;

import kotlin.text.Regex;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.CustomTextInput;

import kotlin.jvm.internal.Intrinsics;

public final class InputValidator {

    public static final boolean isEmpty(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.length() == 0;
    }

    public static final boolean isPasswordEmpty(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        return password.length() == 0;
    }

    /**
     * The pattern ends in *, so on its own it would accept ""; the length test is what rejects
     * empty input. Regex.matches must cover the whole string, so "123" passes and "12a" fails.
     */
    public static final boolean isNumeric(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.length() > 0) {
            return new Regex("^[0-9]*").matches(value);
        }
        return false;
    }

    /**
     * An empty string is refused before the platform PHONE pattern runs, and isValidEmail does the
     * same before EMAIL_ADDRESS.
     */
    public static final boolean isPhoneNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.length() > 0 && Patterns.PHONE.matcher(value).matches();
    }

    public static final boolean isValidEmail(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return userId.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(userId).matches();
    }

    public static final void showEmailError(TextInput emailTextInput, String error) {
        Intrinsics.checkNotNullParameter(emailTextInput, "emailTextInput");
        Intrinsics.checkNotNullParameter(error, "error");
        emailTextInput.setError(error);
    }

    public static final void showEmailErrorOnEditText(CustomTextInput emailTextInput, String error) {
        Intrinsics.checkNotNullParameter(emailTextInput, "emailTextInput");
        Intrinsics.checkNotNullParameter(error, "error");
        emailTextInput.setError(error);
    }

    public static final void showPasswordError(TextInput passwordInput, String error) {
        Intrinsics.checkNotNullParameter(passwordInput, "passwordInput");
        Intrinsics.checkNotNullParameter(error, "error");
        passwordInput.setError(error);
    }
}
