/*
 * Builds an initials string from the first character of a Flight's first name and the first
 * character of its last name. Each missing part, whether a null flight or a null or empty name,
 * becomes an empty string. For example, first name "Ana" with no last name gives "A", and a null
 * flight gives "".
 */
package app.deeplink;

import kotlin.text.StringsKt;

import app.passenger2.Flight;

public final class NameFormatter {
    public static final String formatInitials(Flight flight) {
        Object firstInitial;
        CharSequence charSequence = flight != null ? flight.getFirstName() : null;
        // The empty string starts as the last-initial default and also serves as the fallback for
        // the first initial.
        Object lastInitial = "";
        if (charSequence == null || (firstInitial = StringsKt.firstOrNull(charSequence)) == null) {
            firstInitial = lastInitial;
        }
        if (flight != null) {
            CharSequence charSequence2 = flight.getLastName();
            if (charSequence2 != null) {
                Character firstChar = StringsKt.firstOrNull(charSequence2);
                if (firstChar != null) {
                    lastInitial = firstChar;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(firstInitial);
        sb.append(lastInitial);
        return sb.toString();
    }
}
