/*
 * Builds object pools on top of androidx Pools.Pool. When the pool is empty they create a new
 * instance from a factory, and they run a reset step before each instance is handed back. Poolable
 * objects carry a ReleaseGuard whose flag is set on release and cleared on acquire, so code that
 * still holds a released object can detect this through checkReleased. List pools clear each list
 * on release, while Poolable pools use a reset that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactory {
    /**
     * Shared reset that does nothing. noopResetter can cast it to any element type because it
     * never touches its argument.
     */
    private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        public void reset(Object object) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public interface Poolable {
        ReleaseGuard getVerifier();
    }

    /**
     * Wraps a delegate pool. release marks the object, resets it, then hands it to the delegate.
     * acquire falls back to the factory when the delegate is empty.
     */
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Pools.Pool<T> pool;
        private final Resetter<T> resetter;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // The guard is flagged before the delegate sees the object, so the object counts as
            // released even when the delegate declines it (release returns false).
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(true);
            }
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }

        @Override
        public T acquire() {
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                // Level 2 is Log.VERBOSE, so a new instance is logged only when the "FactoryPools"
                // tag is enabled at verbose level.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The flag is cleared for both reused and newly created objects, so every acquired
            // Poolable starts out unreleased.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(false);
            }
            return result;
        }
    }

    private static <T extends Poolable> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory) {
        return createPoolWithResetter(pool, factory, PoolFactory.<T>noopResetter());
    }

    private static <T> Pools.Pool<T> createPoolWithResetter(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noopResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }

    public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, Factory<T> factory) {
        return createPool(new Pools.SimplePool<T>(size), factory);
    }

    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * Each released list is cleared, so an acquired list is always empty. At most size lists are
     * kept, for example 20 for createDefaultListPool.
     */
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return createPoolWithResetter(
                new Pools.SimplePool<List<T>>(size),
                new Factory<List<T>>() {
                    public List<T> create() {
                        return new ArrayList();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                });
    }
}
