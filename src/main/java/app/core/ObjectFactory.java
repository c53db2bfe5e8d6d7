package app.core;

/** Creates a fresh instance for a Recycler when its pool is empty. */
interface ObjectFactory<T> {
    T create();
}
