/*
 * Package-private shared mapper that capitalizes the first character of one word;
 * StringFormatUtils uses it when joining words.
 */
package app.util4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class WordMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final WordMapper INSTANCE = new WordMapper();

    WordMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String word) {
        return StringsKt.capitalize(word);
    }
}
