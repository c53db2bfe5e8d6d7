/*
 * Finds a value between two markers in a string, such as a CSS-like url('...') entry, and returns
 * it with its position. findUrl searches case-sensitively from fromIndex and strips an optional
 * url( ) wrapper and one level of quotes. It reports the result as a UrlMatch, whose indices point
 * into the original string.
 */
package app.text2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UrlExtractor {
    /**
     * Returns the text between the first openMarker at or after fromIndex and the next closeMarker after it. The result
     * is null if either marker is missing or the value is empty. For "a:url('x.png');" with
     * markers "a:" and ";", the result is "x.png" spanning 7 to 12, end exclusive.
     */
    public static UrlMatch findUrl(String src, int fromIndex, String openMarker, String closeMarker) {
        int indexOf = StringsKt.indexOf(src, openMarker, fromIndex, false);
        Integer startIndex = indexOf;
        if (indexOf == -1) {
            startIndex = null;
        }
        if (startIndex == null) {
            return null;
        }
        int intValue = startIndex;
        // length is the index just past openMarker. The close search starts there, so the two
        // markers never overlap.
        int length = intValue + openMarker.length();
        int indexOf2 = StringsKt.indexOf(src, closeMarker, length, false);
        Integer endIndex = indexOf2;
        if (indexOf2 == -1) {
            endIndex = null;
        }
        if (endIndex == null) {
            return null;
        }
        int intValue2 = endIndex;
        // Strip a surrounding url( ... ) wrapper and one level of quotes
        if (StringsKt.startsWith(src, "url(", length, false)) {
            if (!StringsKt.startsWith(src, ")", intValue2 - 1, false)) {
                return null;
            }
            length += 4;
            intValue2--;
        }
        // An opening quote moves the start up by one and the end down by one. The character before
        // the end is not checked. In the example, the start goes from 6 to 7 and the end from 13
        // to 12.
        if (StringsKt.startsWith(src, "\"", length, false) || StringsKt.startsWith(src, "'", length, false)) {
            length++;
            intValue2--;
        }
        // An empty or inverted range returns null before substring could throw. For example, in
        // "a:';" the start becomes 3 and the end becomes 2.
        if (length >= intValue2) {
            return null;
        }
        String substring = src.substring(length, intValue2);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return new UrlMatch(substring, length, intValue2);
    }

    /**
     * Holds the extracted value and its start and end indices in the source string, end exclusive.
     * Equality and hashCode cover all three fields.
     */
    public static final class UrlMatch {
        public final int endIndex;
        public final int startIndex;

        public final String value;

        public UrlMatch(String value, int startIndex, int endIndex) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UrlMatch)) {
                return false;
            }
            UrlMatch match = (UrlMatch) obj;
            if (!Intrinsics.areEqual(this.value, match.value)) {
                return false;
            }
            if (this.startIndex != match.startIndex) {
                return false;
            }
            return this.endIndex == match.endIndex;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.endIndex) + ((Integer.hashCode(this.startIndex) + (this.value.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "URL(value=" + this.value + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ")";
        }
    }
}
