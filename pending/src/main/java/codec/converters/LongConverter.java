/*
 * Singleton converter that casts its argument to Long and returns whatever ValueCodec produces
 * from that value.
 */
package codec.converters;

import tb.Converter;

final class LongConverter implements Converter {
    private static final LongConverter $instance = new LongConverter();

    private LongConverter() {
    }

    public static Converter getInstance() {
        return $instance;
    }

    @Override
    public final Object apply(Object l) {
        return ValueCodec.access$4100((Long) l);
    }
}
