package app.core;

import java.util.regex.Pattern;

/** Matches a value against a plain pattern in which '*' stands for any run of characters. */
final class PatternMatcher {
    private PatternMatcher() {
    }

    public static boolean matches(String pattern, String value) {
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.trim().split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        }
        return value.matches(regex.toString());
    }
}
