package app.config;

import Hg.j_2;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.textinputlayout.CustomEditText;

import yg.t_2;

public final class InputValidator {

    /**
     * Only the zero-length string counts as empty. Whitespace such as " " does not.
     */
    public static final boolean isEmpty(String value) {
        t_2.f(value, "value");
        return value.length() == 0;
    }

    public static final boolean isPasswordEmpty(String password) {
        t_2.f(password, "password");
        return password.length() == 0;
    }

    public static final boolean isNumeric(String value) {
        t_2.f(value, "value");
        // The pattern alone would accept "", so this length guard is what makes an empty string
        // non-numeric.
        if (value.length() > 0) {
            return new j_2("^[0-9]*").f(value);
        }
        return false;
    }

    public static final boolean isPhoneNumber(String value) {
        t_2.f(value, "value");
        // matches() needs the whole string to fit the pattern, not just a prefix.
        return value.length() > 0 && Patterns.PHONE.matcher(value).matches();
    }

    public static final boolean isValidEmail(String userId) {
        t_2.f(userId, "userId");
        return userId.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(userId).matches();
    }

    public static final void showEmailError(TextInput emailTextInput, String error) {
        t_2.f(emailTextInput, "emailTextInput");
        t_2.f(error, "error");
        emailTextInput.setError(error);
    }

    public static final void showEmailErrorOnEditText(CustomEditText emailTextInput, String error) {
        t_2.f(emailTextInput, "emailTextInput");
        t_2.f(error, "error");
        emailTextInput.setError(error);
    }

    public static final void showPasswordError(TextInput passwordInput, String error) {
        t_2.f(passwordInput, "passwordInput");
        t_2.f(error, "error");
        passwordInput.setError(error);
    }
}
