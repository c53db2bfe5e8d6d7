/*
 * Converts strings into booleans, numbers, dates, drawables and language or country codes, each
 * method standing alone as a static helper on the receiver string. The date methods form a chain:
 * formatDayAndTime calls reformatDate twice, isSameDate calls parseDate$default twice, and the
 * $default variants substitute fixed defaults before delegating. Most helpers catch failures and
 * return a fallback such as "", null, false or 0, though reformatDate propagates its exceptions.
 * The code-mapping methods share the same keys but return different results, so each caller must
 * pick the one whose output form it needs.
 */
package app.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.SimpleTimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtilsKt {
    /**
     * Compares case-insensitively against TRUE, Y and YES, so "yes" and "y" are true while "1",
     * "on" and "" are false.
     */
    public static final boolean isAffirmative(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return str.length() > 0 && (StringsKt.equals(str, "TRUE", true) || StringsKt.equals(str, "Y", true) || StringsKt.equals(str, "YES", true));
    }

    /**
     * Only the empty string yields defaultValue; any other text is judged like isAffirmative, so
     * "no" gives false even when the default is true.
     */
    public static final boolean toBooleanOrDefault(String str, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() == 0) {
            return defaultValue;
        }
        return StringsKt.equals(str, "TRUE", true) || StringsKt.equals(str, "Y", true) || StringsKt.equals(str, "YES", true);
    }

    /**
     * Builds two pieces from the same input and joins them with a space: the day-month part uses
     * the default locale and the date-time part uses Locale.US. Any failure in either parse,
     * including a mismatched inputPattern, is caught here and turns into "" rather than
     * propagating.
     */
    public static final String formatDayAndTime(String str, String inputPattern, String dayMonthFormat, String dateTimeFormat) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(inputPattern, "inputPattern");
        Intrinsics.checkNotNullParameter(dayMonthFormat, "dayMonthFormat");
        Intrinsics.checkNotNullParameter(dateTimeFormat, "dateTimeFormat");
        try {
            // Mask 4 makes reformatDate$default fill in the default locale for the day-month
            // piece.
            String dayMonth = reformatDate$default(str, inputPattern, dayMonthFormat, null, 4, null);
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String dateTime = reformatDate(str, inputPattern, dateTimeFormat, locale);
            StringBuilder sb = new StringBuilder();
            sb.append(dayMonth);
            sb.append(' ');
            sb.append(dateTime);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each mask bit selects a default in place of the passed value: bit 1 the input pattern, bit 2
     * the day-month pattern, bit 4 the date-time pattern. With all three bits set, the output is
     * the weekday and month, then a space, then the day of month and 24-hour time.
     */
    public static String formatDayAndTime$default(String str, String inputPattern, String dayMonthFormat, String dateTimeFormat, int mask, Object marker) {
        String pattern;
        if ((mask & 1) != 0) {
            pattern = "yyyy-MM-dd'T'HH:mm";
        } else {
            pattern = inputPattern;
        }
        String defaultDayMonthFormat = "EEE, MMM";
        if ((mask & 2) != 0) {
            dayMonthFormat = defaultDayMonthFormat;
        }
        String defaultDateTimeFormat = "dd HH:mm";
        if ((mask & 4) != 0) {
            dateTimeFormat = defaultDateTimeFormat;
        }
        return formatDayAndTime(str, pattern, dayMonthFormat, dateTimeFormat);
    }

    /**
     * Replaces each "{i}" with values[i] for every index that has a value. For example, "{0} and
     * {1}" with ["a", "b"] becomes "a and b". A "{2}" with only two values stays as written.
     */
    public static final String fillPlaceholders(String str, List<String> values) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(values, "values");
        // Placeholder indexes are probed up to the original string length
        int size = str.length();
        int i = 0;
        while (i < size) {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            sb.append(i);
            sb.append('}');
            String placeholder = sb.toString();
            // Indexes past the list are skipped, which prevents values.get from going out of
            // range.
            if (i < values.size() && StringsKt.contains(str, placeholder, false)) {
                str = StringsKt.replace(str, placeholder, values.get(i), false);
            }
            i++;
        }
        return str;
    }

    /**
     * Only the exact upper-case "GB" is rewritten; every other string, "gb" included, is returned
     * unchanged.
     */
    public static final String toGbLanguageTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (Intrinsics.areEqual(str, "GB")) {
            return "en-GB";
        }
        return str;
    }

    /**
     * An unknown name gives resource identifier 0. The lookup for that identifier throws, and the
     * error is logged and turned into null, so callers must handle a null drawable.
     */
    public static final Drawable loadDrawableByName(String str, Context context) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            return ContextCompat.getDrawable(context, context.getResources().getIdentifier(str, "drawable", context.getPackageName()));
        } catch (Exception e) {
            Logger2.logError(e.toString());
            return null;
        }
    }

    /**
     * Both strings are parsed with the same pattern, the default locale and the formatter's
     * default zone. The result is true only when both parse to the same instant. If either parse
     * fails, the result is false.
     */
    public static final boolean isSameDate(String str, String date2, String datePattern) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(date2, "date2");
        Intrinsics.checkNotNullParameter(datePattern, "datePattern");
        try {
            Date first = parseDate$default(str, datePattern, null, false, 2, null);
            return first != null && Intrinsics.areEqual(first, parseDate$default(date2, datePattern, null, false, 2, null));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only mask bit 2 is honoured, and it supplies a pattern that carries a zone offset.
     */
    public static boolean isSameDate$default(String str, String date2, String datePattern, int mask, Object marker) {
        String pattern;
        if ((mask & 2) != 0) {
            pattern = "yyyy-MM-dd'T'HH:mmZ";
        } else {
            pattern = datePattern;
        }
        return isSameDate(str, date2, pattern);
    }

    /**
     * Remaps five codes (PO, TK, US, CN, JP) to other two-letter codes and returns anything else
     * unchanged. The switch selects a case by the string's hashCode, and equals then confirms the
     * match so that a hash collision cannot return a wrong code. Matching is case-sensitive.
     */
    public static final String normalizeCountryCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        switch (str.hashCode()) {
            case 2559:
                if (str.equals("PO")) {
                    return "PT";
                }
                break;
            case 2679:
                if (str.equals("TK")) {
                    return "TR";
                }
                break;
            case 2718:
                if (str.equals("US")) {
                    return "GB";
                }
                break;
            case 2155:
                if (str.equals("CN")) {
                    return "ZH";
                }
                break;
            case 2374:
                if (str.equals("JP")) {
                    return "JA";
                }
                break;
        }
        return str;
    }

    /**
     * Capitalizes each space-separated word with the default locale and joins the words with
     * single spaces. For example, "hELLO  wORLD " splits into ["hELLO", "", "wORLD", ""], the
     * trailing "" is dropped, the inner "" is skipped, and the result is "Hello World".
     */
    public static final String capitalizeWords(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        List<String> parts = new Regex(" ").split(str, 0);
        // Drop trailing empty parts left by the split
        Collection<String> words = null;
        if (!parts.isEmpty()) {
            ListIterator<String> listIterator = parts.listIterator(parts.size());
            while (listIterator.hasPrevious()) {
                if (listIterator.previous().length() != 0) {
                    // After previous(), nextIndex() is the index of the element just returned, so
                    // adding 1 gives the count to keep. For example, if the last non-empty part is
                    // at index 2, the first 3 parts are taken.
                    int nextIndex = listIterator.nextIndex() + 1;
                    words = CollectionsKt.take(parts, nextIndex);
                    break;
                }
            }
        }
        // An input made only of spaces leaves no non-empty part, so words becomes empty and the
        // result is "".
        if (words == null) {
            words = CollectionsKt.emptyList();
        }
        String result = "";
        for (String word : (String[]) words.toArray(new String[0])) {
            if (!TextUtils.isEmpty(word)) {
                String substring = word.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String upperCase = substring.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                String substring2 = word.substring(1);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String lowerCase = substring2.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                StringBuilder sb = new StringBuilder();
                sb.append(upperCase);
                sb.append(lowerCase);
                // Every word adds a trailing space, and the trim below removes the final one.
                result = result + sb.toString() + " ";
            }
        }
        // Trim characters up to and including the space from both ends
        int start = 0;
        int end = result.length() - 1;
        boolean startFound = false;
        // The loop first moves start past leading characters at or below ' ' and then moves end
        // back past trailing ones. An empty result leaves start > end, which gives "".
        while (start <= end) {
            boolean isTrimmable = result.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isTrimmable) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isTrimmable) {
                    break;
                }
                end--;
            }
        }
        return result.subSequence(start, end + 1).toString();
    }

    /**
     * Returns null and logs the error when parsing fails. With useGmt the input is read as
     * zero-offset GMT, otherwise in the formatter's default zone. SimpleDateFormat.parse reads
     * from the start of the string and can ignore trailing text, so a partial match still yields a
     * date.
     */
    public static final Date parseDate(String str, String sdfPattern, Locale locale, boolean useGmt) {
        Date date;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(sdfPattern, "sdfPattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdfPattern, locale);
            if (useGmt) {
                simpleDateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
            }
            date = simpleDateFormat.parse(str);
        } catch (Exception e) {
            Logger2.logError(e.toString());
            date = null;
        }
        return date;
    }

    /**
     * Mask bit 1 defaults the pattern to year-month-day digits, bit 2 to the default locale, and
     * bit 4 to no GMT. After the defaults are applied, the body repeats parseDate's parsing and
     * logging instead of calling it.
     */
    public static Date parseDate$default(String str, String sdfPattern, Locale locale, boolean useGmt, int mask, Object marker) {
        Date date;
        String pattern;
        Locale resolvedLocale;
        String patternToUse;
        boolean gmt;
        if ((mask & 1) != 0) {
            pattern = "yyyyMMdd";
        } else {
            pattern = sdfPattern;
        }
        if ((mask & 2) != 0) {
            resolvedLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(resolvedLocale, "getDefault()");
        } else {
            resolvedLocale = locale;
        }
        if ((mask & 4) != 0) {
            patternToUse = pattern;
            gmt = false;
        } else {
            patternToUse = pattern;
            gmt = useGmt;
        }
        Locale parseLocale = resolvedLocale;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternToUse, parseLocale);
            if (gmt) {
                simpleDateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
            }
            date = simpleDateFormat.parse(str);
        } catch (Exception e) {
            Logger2.logError(e.toString());
            date = null;
        }
        return date;
    }

    /**
     * Unlike the other helpers, this one does not swallow failures. A parse error or null check
     * failure is rethrown unchanged through rethrow, so callers such as formatDayAndTime must
     * catch it. The same locale is used for both parsing and formatting.
     */
    public static final String reformatDate(String str, String inputPattern, String outputPattern, Locale locale) {
        try {
            Intrinsics.checkNotNullParameter(str, "<this>");
            Intrinsics.checkNotNullParameter(inputPattern, "inputPattern");
            Intrinsics.checkNotNullParameter(outputPattern, "outputPattern");
            Intrinsics.checkNotNullParameter(locale, "locale");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern, locale);
            Date inputDate = simpleDateFormat.parse(str);
            Intrinsics.checkNotNullExpressionValue(inputDate, "inputDate");
            return DateUtilsKt.formatDate$default(inputDate, outputPattern, locale, null, 4, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only mask bit 4 is honoured, and it substitutes the default locale.
     */
    public static String reformatDate$default(String str, String inputPattern, String outputPattern, Locale locale, int mask, Object marker) {
        Locale resolvedLocale;
        if ((mask & 4) != 0) {
            resolvedLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(resolvedLocale, "getDefault()");
        } else {
            resolvedLocale = locale;
        }
        return reformatDate(str, inputPattern, outputPattern, resolvedLocale);
    }

    /**
     * Double.parseDouble ignores surrounding whitespace and accepts forms such as "NaN". Any
     * failure is logged and yields 0.0, so "0" and "abc" give the same result.
     */
    public static final double toDoubleOrZero(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Double d = null;
        try {
            d = Double.parseDouble(str);
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }
        if (d != null) {
            return d.doubleValue();
        }
        return 0.0d;
    }

    /**
     * Only mask bit 1 is honoured, and it sets preferRegion to true.
     */
    public static String toLocaleLanguageTag$default(String str, boolean preferRegion, int mask, Object marker) {
        if ((mask & 1) != 0) {
            preferRegion = true;
        }
        return toLocaleLanguageTag(str, preferRegion);
    }

    /**
     * Maps upper-case codes to lower-case language tags. preferRegion adds a region only for HE,
     * ID and BR, so "BR" gives "pt-br" or "pt". Unmatched codes are lower-cased with
     * Locale.ENGLISH so that the result does not depend on the device locale.
     */
    public static final String toLocaleLanguageTag(String str, boolean preferRegion) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        switch (str.hashCode()) {
            case 2559:
                if (str.equals("PO")) {
                    return "pt";
                }
                break;
            case 2679:
                if (str.equals("TK")) {
                    return "tr";
                }
                break;
            case 2718:
                if (str.equals("US")) {
                    return "en";
                }
                break;
            case 2155:
                if (str.equals("CN")) {
                    return "zh";
                }
                break;
            case 2301:
                if (str.equals("HE")) {
                    return preferRegion ? "he-il" : "he";
                }
                break;
            case 2691:
                if (str.equals("TW")) {
                    return "zt";
                }
                break;
            case 2374:
                if (str.equals("JP")) {
                    return "ja";
                }
                break;
            case 2331:
                if (str.equals("ID")) {
                    return preferRegion ? "id-id" : "id";
                }
                break;
            case 2128:
                if (str.equals("BR")) {
                    return preferRegion ? "pt-br" : "pt";
                }
                break;
            case 2267:
                if (str.equals("GB")) {
                    return "en";
                }
                break;
        }
        String lowerCase = str.toLowerCase(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }

    /**
     * Uses the same kind of mapping as toLocaleLanguageTag but with a different set of keys. Its
     * fallback lower-cases with the default locale, so the result for unmatched codes can vary
     * with the device locale.
     */
    public static final String toLanguageCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String portuguese = "pt";
        switch (str) {
            case "BR":
                return portuguese;
            case "CN":
                return "zh";
            case "DK":
                return "da";
            case "FC":
                return "fr-ca";
            case "GB":
                return "en";
            case "IR":
                return "fa";
            case "JP":
                return "ja";
            case "KR":
                return "ko";
            case "LK":
                return "si";
            case "MM":
                return "my";
            case "MY":
                return "ms";
            case "PO":
                return portuguese;
            case "RS":
                return "sr";
            case "SE":
                return "sv";
            case "TK":
                return "tr";
            case "US":
                return "en";
            case "VN":
                return "vi";
            default:
                break;
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }

    /**
     * Follows the same key set as toLanguageCode, plus TW, which gives a Chinese locale with a TW
     * region. FC is the only other key that gets a region. Unmatched codes become a language-only
     * Locale, lower-cased with the default locale.
     */
    public static final Locale toLocale(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        switch (str) {
            case "BR":
                return new Locale("pt");
            case "CN":
                return new Locale("zh");
            case "DK":
                return new Locale("da");
            case "FC":
                return new Locale("fr", "CA");
            case "GB":
                return new Locale("en");
            case "IR":
                return new Locale("fa");
            case "JP":
                return new Locale("ja");
            case "KR":
                return new Locale("ko");
            case "LK":
                return new Locale("si");
            case "MM":
                return new Locale("my");
            case "MY":
                return new Locale("ms");
            case "PO":
                return new Locale("pt");
            case "RS":
                return new Locale("sr");
            case "SE":
                return new Locale("sv");
            case "TK":
                return new Locale("tr");
            case "TW":
                return new Locale("zh", "TW");
            case "US":
                return new Locale("en");
            case "VN":
                return new Locale("vi");
            default:
                break;
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return new Locale(lowerCase);
    }

    /**
     * CN and TW map to tags carrying the Hans and Hant script subtags. Other known codes map to
     * plain language tags, and unmatched codes are lower-cased with Locale.ENGLISH.
     */
    public static final String toScriptLanguageTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        switch (str.hashCode()) {
            case 2559:
                if (str.equals("PO")) {
                    return "pt";
                }
                break;
            case 2679:
                if (str.equals("TK")) {
                    return "tr";
                }
                break;
            case 2718:
                if (str.equals("US")) {
                    return "en";
                }
                break;
            case 2155:
                if (str.equals("CN")) {
                    return "zh-Hans";
                }
                break;
            case 2267:
                if (str.equals("GB")) {
                    return "en";
                }
                break;
            case 2691:
                if (str.equals("TW")) {
                    return "zh-Hant";
                }
                break;
            case 2374:
                if (str.equals("JP")) {
                    return "ja";
                }
                break;
        }
        String lowerCase = str.toLowerCase(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }

    /** Like parseIntOrZero for decimals: unparseable input logs and returns 0. */
    public static final double parseDoubleOrZero(String str) {
        // There is no null check here. A null argument makes parseDouble throw
        // NullPointerException, which is caught, so the result is 0.0.
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }
        return 0.0d;
    }

    /**
     * Integer.parseInt does not trim whitespace and rejects out-of-range values. Both " 5" and
     * "2147483648" are logged and give 0.
     */
    public static final int parseIntOrZero(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Integer num = null;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Maps a language code, optionally followed by "_" and a region, to an upper-case two-letter
     * code, or returns null when the language is unknown. Only fr and zh look at the region,
     * compared case-insensitively: "fr_CA" gives "FC" and "zh_tw" gives "TW". Language matching is
     * case-sensitive, so "EN" gives null.
     */
    public static final String toCountryCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Splits a locale string such as "fr_CA" into language and region
        List<String> parts = StringsKt.split(str, new String[]{"_"}, false, 0);
        switch (parts.get(0)) {
            case "ar":
                return "AR";
            case "az":
                return "AZ";
            case "bg":
                return "BG";
            case "cs":
                return "CS";
            case "da":
                return "DK";
            case "de":
                return "DE";
            case "en":
                return "US";
            case "es":
                return "ES";
            case "fi":
                return "FI";
            case "fo":
                return "FO";
            case "fr":
                return parts.size() > 1 && StringsKt.equals(parts.get(1), "CA", true) ? "FC" : "FR";
            case "he":
                return "HE";
            case "hu":
                return "HU";
            case "is":
                return "IS";
            case "it":
                return "IT";
            case "ja":
                return "JP";
            case "ko":
                return "KO";
            case "ms":
                return "MY";
            case "nl":
                return "NL";
            case "no":
                return "NO";
            case "pl":
                return "PL";
            case "pt":
                return "PO";
            case "ru":
                return "RU";
            case "sk":
                return "SK";
            case "sv":
                return "SE";
            case "th":
                return "TH";
            case "tr":
                return "TR";
            case "vi":
                return "VN";
            case "zh":
                if (parts.size() > 1 && StringsKt.equals(parts.get(1), "TW", true)) {
                    return "TW";
                }
                return "CN";
            default:
                break;
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type lets callers write "throw rethrow(e)" even
        // though this method never returns.
        throw (T) throwable;
    }
}
