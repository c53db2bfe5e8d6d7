/*
 * Holds factories in registration order; find returns the first one whose registered class is the
 * requested class or a supertype of it, or null when none matches.
 */
package app.registry;

import G7.d_2;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
    private final List<FactoryEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> cls, d_2<T> encoder) {
        this.entries.add(new FactoryEntry(cls, encoder));
    }

    public synchronized <T> d_2<T> find(Class<T> cls) {
        int size = this.entries.size();
        // First match wins, so an entry registered for Object before one for String shadows it for
        // String queries.
        for (int i = 0; i < size; i++) {
            FactoryEntry<?> factoryEntry = this.entries.get(i);
            if (factoryEntry.handles(cls)) {
                return (d_2<T>) factoryEntry.factory;
            }
        }
        return null;
    }

    private static final class FactoryEntry<T> {
        final d_2<T> factory;
        private final Class<T> type;

        FactoryEntry(Class<T> cls, d_2<T> encoder) {
            this.type = cls;
            this.factory = encoder;
        }

        boolean handles(Class<?> cls) {
            return this.type.isAssignableFrom(cls);
        }
    }
}
