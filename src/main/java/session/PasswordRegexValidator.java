package session;

import java.util.regex.Pattern;

/**
 * Checks a password against the password rule of the loyalty config (its PASSWORD_REGEX, kept in
 * the preferences as passwordValidationObject): the whole password must match the expression.
 */
public final class PasswordRegexValidator {
    public boolean matches(String password, String regex) {
        return Pattern.compile(regex).matcher(password).matches();
    }
}
