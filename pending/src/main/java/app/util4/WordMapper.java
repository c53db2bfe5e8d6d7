package app.util4;

import functions.Function1;

import jvm.Lambda;

import text.StringUtils;

/**
 * Capitalizes one word for capitalizeWords; super(1) is the single-argument arity.
 */
final class WordMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final WordMapper INSTANCE = new WordMapper();

    WordMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String word) {
        return StringUtils.capitalize(word);
    }
}
