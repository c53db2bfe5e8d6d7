/*
 * Keeps shared, precompiled text patterns and constant data in the single INSTANCE. It holds two
 * case-insensitive regexes that find an '@', or its percent-encoded form '%40', next to address
 * characters. It also holds a UTF-8 byte array and a one-entry replacement map, both built once in
 * the static initializer.
 */
package privacy.filter;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class PiiPatterns {
    private static final Regex emailRegex = new Regex("[a-zA-Z0-9._%+-]+(?:@|%40)[a-zA-Z0-9.%+-]+", RegexOption.IGNORE_CASE);
    private static final Regex encodedEmailRegex = new Regex("[a-zA-Z0-9+_-](?:@|%40)", RegexOption.IGNORE_CASE);
    private static final byte[] bytes;
    private static final Map<String, String> replacements;

    public static final PiiPatterns INSTANCE = new PiiPatterns();

    private PiiPatterns() {
    }

    public final Regex getEmailRegex() {
        return emailRegex;
    }

    public final Regex getEncodedEmailRegex() {
        return encodedEmailRegex;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final Map<String, String> getReplacements() {
        return replacements;
    }

    static {
        byte[] encoded = "…".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(encoded, "this as java.lang.String).getBytes(charset)");
        bytes = encoded;
        replacements = MapsKt.mapOf(TuplesKt.to("…", "…"));
    }
}
