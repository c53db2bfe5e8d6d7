/*
 * Singleton converter that casts its argument to an Iterable and returns the byte array that
 * ValueCodec builds from it.
 */
package codec.converters;

import tb.Converter;

final class BytesConverter implements Converter {
    private static final BytesConverter $instance = new BytesConverter();

    private BytesConverter() {
    }

    public static Converter getInstance() {
        return $instance;
    }

    @Override
    public final Object apply(Object iterable) {
        byte[] bytes = ValueCodec.access$4300((Iterable) iterable);
        return bytes;
    }
}
