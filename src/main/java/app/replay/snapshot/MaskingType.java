/*
 * Turns a string into one of the same length made of a single mask character, with each constant
 * choosing that character and whether whitespace is masked too.
 */
package app.replay.snapshot;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;

public enum MaskingType {
    DEFAULT('*', false),
    PASSWORD('•', true);

    private final char maskChar;

    private final boolean maskSpaces;

    MaskingType(char mask, boolean maskSpaces) {
        maskChar = mask;
        this.maskSpaces = maskSpaces;
    }

    // Replaces every character with the mask character; whitespace is kept unless maskSpaces is set.
    public final String mask(String text) {
        Collection<Character> chars = new ArrayList<>(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // Only these four characters count as whitespace; for example "a b" gives "* *" with
            // DEFAULT and "•••" with PASSWORD.
            if ((c == ' ' || c == '\n' || c == '\r' || c == '\t')) {
                chars.add(maskSpaces ? maskChar : c);
            } else {
                chars.add(maskChar);
            }
        }

        // Joined with no separator or affixes and a limit of -1, so nothing is cut off.
        return CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
    }
}
