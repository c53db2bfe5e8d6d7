/*
 * Keeps Option-to-value pairs for encoders and decoders, answers get with an Option's default when
 * no value was set, and writes every stored pair into a disk cache digest; set, putAll and remove
 * return this so calls can be chained.
 */
package imageload;

import java.security.MessageDigest;

/**
 * A class containing multiple Option values that is passed to {@link imageload.Encoder},
 * {@link imageload.ResourceEncoder} and {@link imageload.ResourceDecoder}.
 */
public final class Options implements Key {
    private final t.a_2<Option<?>, Object> values = new c8.b_2<>();

    @SuppressWarnings("unchecked")
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each index below size yields an Option and its value, written through updateOption; a
        // digest depends on the order of its input, so the entry order decides the resulting key.
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.f(i);
            Object value = values.j(i);
            updateOption(key, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // An Option that was never set falls back to its default, which is null for one made by
        // createWithoutDefault.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    public Options putAll(Options other) {
        values.g(other.values);
        return this;
    }

    public Options remove(Option<?> option) {
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    private static <T> void updateOption(
            Option<T> key, Object value, MessageDigest md) {
        key.updateDigest((T) value, md);
    }
}
