/*
 * Keeps converters in named buckets and answers lookups by walking bucket names in the order held
 * in keys, then each bucket in insertion order, so earlier names and earlier additions come first
 * in results. A name enters keys the first time it is used in add, and reorder can move names
 * forward. Every public method is synchronized on the registry.
 */
package app.registry;

import G7.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
    // 顺序存储：注册顺序决定优先级
    private final List<String> keys = new ArrayList<>();
    // 同一类型允许多个加载器
    private final Map<String, List<ConverterEntry<?, ?>>> buckets = new HashMap<>();

    private static class ConverterEntry<T, R> {
        private final Class<T> inputClass;
        final Class<R> outputClass;
        final j_2<T, R> converter;

        public ConverterEntry(Class<T> cls, Class<R> cls1, j_2<T, R> loader) {
            this.inputClass = cls;
            this.outputClass = cls1;
            this.converter = loader;
        }

        // 判断是否能处理给定的输入数据和输出 Class
        @SuppressWarnings("unchecked")
        public boolean matches(Class<?> input, Class<?> output) {
            // Input is checked one way and output the other: an entry for Object to String matches
            // a query for Integer to CharSequence, but not one asking for Integer output.
            return inputClass.isAssignableFrom(input)
                    && output.isAssignableFrom(outputClass);
        }
    }

    private synchronized List<ConverterEntry<?, ?>> getOrCreateBucket(String type) {
        if (!keys.contains(type)) {
            keys.add(type);
        }
        List<ConverterEntry<?, ?>> bucket = buckets.get(type);
        if (bucket == null) {
            bucket = new ArrayList<>();
            buckets.put(type, bucket);
        }
        return bucket;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> void add(String type, j_2<T, R> loader,
            Class<T> inputClass, Class<R> outputClass) {
        ConverterEntry<T, R> spec = new ConverterEntry<>(inputClass, outputClass, loader);

        List<ConverterEntry<?, ?>> plugins = getOrCreateBucket(type);
        plugins.add(spec);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<j_2<T, R>> getConverters(Class<T> inputDataClass, Class<R> outputDataClass) {
        List<j_2<T, R>> r = new ArrayList<>();
        for (String type : keys) {
            List<ConverterEntry<?, ?>> plugins = buckets.get(type);
            // A name placed in keys by reorder but never used in add has no bucket and is skipped.
            if (plugins == null)
                continue;
            for (ConverterEntry<?, ?> spec : plugins) {
                if (spec.matches(inputDataClass, outputDataClass)) {
                    r.add((j_2<T, R>) spec.converter);
                }
            }
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getOutputClasses(Class<T> inputClass, Class<R> clsOut) {
        List<Class<R>> r = new ArrayList<>();
        for (String type : keys) {
            List<ConverterEntry<?, ?>> plugins = buckets.get(type);
            if (plugins == null) continue;
            for (ConverterEntry<?, ?> spec : plugins) {
                // Output classes are deduplicated, so two entries producing the same class add it
                // once, at the position of the first.
                if (spec.matches(inputClass, clsOut) && !r.contains(spec.outputClass)) {
                    r.add((Class<R>) spec.outputClass);
                }
            }
        }
        return r;
    }

    /**
     * Names in newOrder go first, then the remaining old names in their old order; for keys [a, b,
     * c] and newOrder [c, x] the result is [c, x, a, b].
     */
    public synchronized void reorder(List<String> newOrder) {
        List<String> oldKeys = new ArrayList<>(this.keys);
        this.keys.clear();
        for (String key : newOrder) {
            this.keys.add(key);
        }
        for (String key : oldKeys) {
            if (!newOrder.contains(key))
                this.keys.add(key);
        }
    }
}
