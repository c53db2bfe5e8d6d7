/*
 * Form checks and bottom-sheet helpers. Each validator returns a message from strings.RemoteConfig
 * on failure and null on success. validatePassword and validateConfirmPassword share state through
 * the static PasswordMatcher: a password that passes is stored there and the confirm check
 * compares against it, so the password must be validated before its confirmation.
 */
package app.validation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import resources.DrawableIds;

import app.field.FieldType;

import kotlin.jvm.internal.Intrinsics;

import app.resources.BottomSheetIds;

import session.LoginIdValidator;

import text.RegexMatcher;
import kotlin.text.StringsKt;

public final class FormValidator {
    public static final FormValidator INSTANCE = new FormValidator();

    public final void expandBottomSheet(BottomSheetDialog dialog) {
        // Skipping the collapsed state makes a dragged-down sheet hide instead of stopping at the
        // collapsed height.
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        View findViewById = dialog.findViewById(BottomSheetIds.bottomSheet);
        if (findViewById != null) {
            findViewById.setBackgroundResource(DrawableIds.bottomSheetBackground);
        }
    }

    // Appends a non-breaking space and puts the icon over it.
    public final SpannableString createIconErrorText(Context context, String errorText, int iconRes) {
        // A space and then a non-breaking space: the icon covers the last character, and the plain
        // space keeps it apart from the message.
        String text = errorText + " \u00a0";
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable = null;
        }
        if (drawable != null) {
            // The span covers only the final character. Flag 33 keeps it from growing when text is
            // inserted at either end, and 0 is ALIGN_BOTTOM.
            spannableString.setSpan(new ImageSpan(drawable, 0), text.length() - 1, text.length(), 33);
        }
        return spannableString;
    }

    public final String validateConfirmPassword(String confirmPassword) {
        // An empty confirmation gets the same required-password message that validatePassword
        // uses.
        if (confirmPassword.length() == 0) {
            return strings.RemoteConfig.INSTANCE.getString("tx_merciapps_password_required");
        }
        if (!PasswordMatcher.INSTANCE.matchesPassword(confirmPassword)) {
            return strings.RemoteConfig.INSTANCE.getString("tx_registration_passwords_unmatched");
        }
        return null;
    }

    public final String validateEmail(String email) {
        if (email.length() == 0) {
            return strings.RemoteConfig.INSTANCE.getString("tx_merciapps_username_required");
        }
        // The platform EMAIL_ADDRESS pattern must match the whole string, and nothing is trimmed,
        // so leading or trailing spaces fail.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return strings.RemoteConfig.INSTANCE.getString("tx_merciapps_incorrect_email");
        }
        return null;
    }

    public final String validateFirstName(String name) {
        // Length limits apply after trimming: two spaces, Al, two spaces counts as 2 characters
        // and passes the minimum.
        String trimmed = StringsKt.trim((CharSequence) name).toString();
        if (trimmed.length() == 0) {
            return strings.RemoteConfig.INSTANCE.getString("tx_registration_empty_first_name_error");
        }
        if (trimmed.length() < 2) {
            return strings.RemoteConfig.INSTANCE.getString("tx_first_name_more_than_two_char");
        }
        if (trimmed.length() > 40) {
            return strings.RemoteConfig.INSTANCE.getString("tx_first_name_less_forty_char");
        }
        // Only ASCII letters and spaces pass, so accented letters, hyphens and apostrophes are
        // rejected.
        if (!new RegexMatcher("^[A-Za-z ]+$").matches(trimmed)) {
            return strings.RemoteConfig.INSTANCE.getString("tx_first_name_no_spl");
        }
        return null;
    }

    public final String validateLastName(String name) {
        String trimmed = StringsKt.trim((CharSequence) name).toString();
        if (trimmed.length() == 0) {
            return strings.RemoteConfig.INSTANCE.getString("tx_registration_empty_last_name_error");
        }
        if (trimmed.length() < 2) {
            return strings.RemoteConfig.INSTANCE.getString("tx_ssci_idc_name_more_than_two_char");
        }
        if (trimmed.length() > 40) {
            return strings.RemoteConfig.INSTANCE.getString("tx_ssci_idc_name_less_forty_char");
        }
        if (!new RegexMatcher("^[A-Za-z ]+$").matches(trimmed)) {
            return strings.RemoteConfig.INSTANCE.getString("tx_ssci_idc_name_no_spl");
        }
        return null;
    }

    // Needs 8 to 20 characters with an uppercase letter and a digit; a valid password is remembered for the confirm check.
    public final String validatePassword(String password) {
        if (password.length() == 0) {
            return strings.RemoteConfig.INSTANCE.getString("tx_merciapps_password_required");
        }
        if (8 <= password.length() && password.length() < 21) {
            int digitIndex = 0;
            // The outer loop finds the first uppercase letter. The inner loop then scans the whole
            // password from the start for a digit, so their order in the string does not matter.
            for (int upperIndex = 0; upperIndex < password.length(); upperIndex++) {
                if (Character.isUpperCase(password.charAt(upperIndex))) {
                    while (digitIndex < password.length()) {
                        if (Character.isDigit(password.charAt(digitIndex))) {
                            // Checked only once an uppercase letter and a digit are found; any
                            // character outside the class, such as a space, fails the whole
                            // password.
                            if (!new RegexMatcher("^[A-Za-z0-9$@&+-/#_?!%*]+$").matches(password)) {
                                return strings.RemoteConfig.INSTANCE.getString("tx_registration_password_criteria_error");
                            }
                            // Only a fully valid password is stored; a later failing attempt
                            // leaves the earlier one in place for the confirm check.
                            PasswordMatcher.INSTANCE.setPassword(password);
                            return null;
                        }
                        digitIndex++;
                    }
                    // Has an uppercase letter but no digit anywhere, for example Abcdefgh.
                    return strings.RemoteConfig.INSTANCE.getString("tx_registration_password_criteria_error");
                }
            }
        }
        // Also reached for lengths outside 8 to 20 and for passwords with no uppercase letter, for
        // example abcdefg1.
        return strings.RemoteConfig.INSTANCE.getString("tx_registration_password_criteria_error");
    }

    public final String validateLoyaltyId(String loyaltyId) {
        // Blank, not just empty: input of only whitespace gets the required message.
        if (StringsKt.isBlank(loyaltyId)) {
            return strings.RemoteConfig.INSTANCE.getString("tx_safar_flyer_id_required");
        }
        LoginIdValidator loginIdValidator = new LoginIdValidator();
        strings.RemoteConfig.AppStringsAccessor appStringsAccessor = strings.RemoteConfig.INSTANCE;
        // The pattern is read from remote config on every call, and a new LoginIdValidator is
        // built each time.
        if (!loginIdValidator.isValid(loyaltyId, appStringsAccessor.getValue("loginIDRegex"))) {
            return appStringsAccessor.getString("tx_incorrect_safar_flyer_id");
        }
        return null;
    }

    private FormValidator() {
    }

    public final String validateRequiredField(String text, FieldType fieldType) {
        if (text.length() == 0) {
            // Only emptiness is checked, so a string of spaces passes; PHONE fields get their own
            // message and every other type gets the generic one.
            return fieldType == FieldType.PHONE ? strings.RemoteConfig.INSTANCE.getString("tx_registration_empty_phone_number_error") : strings.RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_fill_mandatory_fields");
        }
        return null;
    }

    // Keeps the last valid password so the confirm field can be compared with it.
    public static final class PasswordMatcher {
        public static final PasswordMatcher INSTANCE = new PasswordMatcher();
        /**
         * Static, so one password is shared process-wide and kept until it is replaced.
         */
        private static String password;

        private PasswordMatcher() {
        }

        public final void setPassword(String password) {
            PasswordMatcher.password = password;
        }

        public final boolean matchesPassword(String confirmPassword) {
            // Before any password is stored, this compares with null, so every non-null confirm
            // value fails.
            return Intrinsics.areEqual(confirmPassword, password);
        }
    }
}
