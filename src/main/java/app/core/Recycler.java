package app.core;

import java.util.ArrayDeque;

/** A small pool of reusable instances. */
final class Recycler<T> {
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public synchronized T acquire(ObjectFactory<T> factory) {
        T item = free.poll();
        return item != null ? item : factory.create();
    }

    public synchronized void release(T item) {
        if (free.size() < 64) {
            free.push(item);
        }
    }
}
