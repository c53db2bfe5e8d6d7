/*
 * Keeps encoders with the class each was registered for, in registration order; get scans them and
 * returns the first whose class is the requested class or a supertype of it.
 */
package app.registry;

import G7.k_2;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List<EncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void add(Class<Z> clazz, k_2<Z> encoder) {
        encoders.add(new EncoderEntry<>(clazz, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> k_2<Z> get(Class<Z> clazz) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> entry = encoders.get(i);
            if (entry.handles(clazz)) {
                return (k_2<Z>) entry.encoder;
            }
        }
        // Null when no entry's class accepts the requested one, e.g. only a String entry and a
        // query for Integer.
        return null;
    }

    private final static class EncoderEntry<T> {
        private final Class<T> clazz;
        final k_2<T> encoder;

        EncoderEntry(Class<T> clazz, k_2<T> encoder) {
            this.clazz = clazz;
            this.encoder = encoder;
        }

        @SuppressWarnings("unchecked")
        boolean handles(Class<?> target) {
            return this.clazz.isAssignableFrom(target);
        }
    }
}
