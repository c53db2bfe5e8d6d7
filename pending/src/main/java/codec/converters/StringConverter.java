/*
 * Singleton converter that casts its argument to String and returns the value ValueCodec produces
 * from that string.
 */
package codec.converters;

import tb.Converter;

final class StringConverter implements Converter {
    private static final StringConverter $instance = new StringConverter();

    private StringConverter() {
    }

    public static Converter getInstance() {
        return $instance;
    }

    @Override
    public final Object apply(Object str) {
        return ValueCodec.access$4600((String) str);
    }
}
