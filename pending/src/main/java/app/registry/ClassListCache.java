/*
 * Caches class lists under three-class keys, locking on the cache object for each read and write;
 * get reuses a spare key from an atomic slot, while put always stores a new key.
 */
package app.registry;

import c8.j_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    private final t.a_2<j_2, List<Class<?>>> cache = new t.a_2<>();
    // Lookup key reused between queries
    private final AtomicReference<j_2> reusableKey = new AtomicReference<>();

    public List<Class<?>> get(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        List<Class<?>> list;
        // getAndSet(null) lets only one caller hold the spare key at a time; a concurrent caller
        // sees null and builds its own.
        j_2 andSet = this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new j_2(cls, cls2, cls3);
        } else {
            andSet.a(cls, cls2, cls3);
        }
        synchronized (this.cache) {
            list = this.cache.get(andSet);
        }
        this.reusableKey.set(andSet);
        return list;
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, List<Class<?>> list) {
        synchronized (this.cache) {
            this.cache.put(new j_2(cls, cls2, cls3), list);
        }
    }
}
