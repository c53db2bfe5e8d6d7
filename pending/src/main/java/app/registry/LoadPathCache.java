/*
 * Caches load paths under three-class keys, locking on the cache object for each read and write. A
 * null path given to put is stored as the shared default, so get returning null means the classes
 * were never put, while a result that isDefault accepts means they were put with no path.
 */
package app.registry;

import I7.i_2;
import I7.t_2;

import U7.g_2;

import c8.j_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // Stored in place of a missing path so that the miss is cached too
    private static final t_2<?, ?, ?> DEFAULT_LOAD_PATH = new t_2(Object.class, Object.class, Object.class, Collections.singletonList(new i_2(Object.class, Object.class, Object.class, Collections.emptyList(), new g_2(), null)), null);
    private final t.a_2<j_2, t_2<?, ?, ?>> cache = new t.a_2<>();
    private final AtomicReference<j_2> reusableKey = new AtomicReference<>();

    private j_2 getKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        // getAndSet(null) lets only one caller hold the spare key at a time; a concurrent caller
        // finds the slot empty and builds a fresh one.
        j_2 andSet = this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new j_2();
        }
        andSet.a(cls, cls2, cls3);
        return andSet;
    }

    public <Data, TResource, Transcode> t_2<Data, TResource, Transcode> get(Class<Data> cls, Class<TResource> cls2, Class<Transcode> cls3) {
        t_2<Data, TResource, Transcode> loadPath;
        j_2 key = getKey(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (t_2<Data, TResource, Transcode>) this.cache.get(key);
        }
        this.reusableKey.set(key);
        return loadPath;
    }

    public boolean isDefault(t_2<?, ?, ?> loadPath) {
        return DEFAULT_LOAD_PATH.equals(loadPath);
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, t_2<?, ?, ?> loadPath) {
        synchronized (this.cache) {
            t.a_2<j_2, t_2<?, ?, ?>> keyedMap = this.cache;
            // Stored entries get their own key rather than the spare one that get keeps handing
            // out.
            j_2 multiClassKey = new j_2(cls, cls2, cls3);
            if (loadPath == null) {
                loadPath = DEFAULT_LOAD_PATH;
            }
            keyedMap.put(multiClassKey, loadPath);
        }
    }
}
