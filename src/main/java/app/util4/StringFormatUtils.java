/*
 * String helpers: one capitalizes each space-separated word, the other turns a day-of-year number
 * into a day and an English short month name.
 */
package app.util4;

import kotlin.collections.CollectionsKt;

import java.util.Calendar;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class StringFormatUtils {
    public static final String capitalizeWords(String text) {
        // Splits on single spaces only, so a double space yields an empty word that joins back
        // unchanged; the -1 limit means no truncation.
        return CollectionsKt.joinToString(StringsKt.split(text, new String[]{" "}, false, 0), " ", "", "", -1, "...", WordMapper.INSTANCE);
    }

    // Days before referenceDay belong to the year after the given one.
    public static final String dayInYearToDateString(String text, int referenceDay, int year) {
        Calendar instance = Calendar.getInstance();
        Integer dayOfYear = StringsKt.toIntOrNull(text);
        if (dayOfYear != null) {
            int intValue = dayOfYear.intValue();
            // Non-numeric text returns an empty string. Example: text 20 with referenceDay 100
            // sets year+1 and day 20, which gives 20 Jan.
            instance.set(1, intValue < referenceDay ? year + 1 : year);
            instance.set(6, intValue);
            return String.valueOf(instance.get(5)) + " " + instance.getDisplayName(2, 1, Locale.ENGLISH);
        }
        return "";
    }
}
