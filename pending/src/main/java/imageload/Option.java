package imageload;

import java.security.MessageDigest;

/**
 * A lightweight, generic class to allow recursive message digests to be calculated correctly.
 *
 * <p>Note - Comparison is based only on the key used in the constructor.
 *
 * @param <T> The type of the value this key will be used to store in a message digest.
 */
public final class Option<T> {
    /**
     * Options made without an updater share this no-op, so their values never change the disk
     * cache digest.
     */
    private static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value,
                                   MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    private final T defaultValue;
    private final Updater<T> updater;
    private final String key;

    /**
     * This is a lazily filled cache. Two threads may both compute it, but they produce equal
     * bytes, and volatile publishes the array.
     */
    private volatile byte[] keyBytes;

    /**
     * Returns a new Option with a null default value.
     */
    public static <T> Option<T> createWithoutDefault(String key) {
        return new Option<>(key, /*default*/ null, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new Option with the given default value.
     */
    public static <T> Option<T> createWithDefault(String key, T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new Option with the given default value and handles updating digests with the given
     * {@link Updater}.
     */
    public static <T> Option<T> create(
            String key, T defaultValue, Updater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    @SuppressWarnings({"WeakerAccess", "unchecked"})
    private static <T> Updater<T> emptyUpdater() {
        // The cast holds for any T because the no-op updater never reads the value.
        return (Updater<T>) EMPTY_UPDATER;
    }

    private Option(String key, T defaultValue, Updater<T> updater) {
        this.key = c8.k_2.b(key);
        this.defaultValue = defaultValue;
        this.updater = c8.k_2.d(updater);
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the key, so Options with the same key but different defaults
        // or updaters are the same map entry.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * Writes the uniquely identifying information for this object to the given digest.
     */
    public void updateDigest(T value, MessageDigest messageDigest) {
        // The updater receives the key as bytes in Key.CHARSET, not as the string.
        updater.update(getKeyBytes(), value, messageDigest);
    }

    /**
     * An interface to allow Option to define how to update a {@link java.security.MessageDigest}
     * given the current key and value.
     *
     * @param <T> The type of the value that should be used with the key.
     */
    public interface Updater<T> {

        /**
         * Writes some combination of the key and value to the given {@link java.security.MessageDigest}.
         *
         * @param keyBytes      Bytes containing the key bytes to use in the update.
         * @param value         The value in memory.
         * @param messageDigest The digest to write to.
         */
        void update(
                byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
