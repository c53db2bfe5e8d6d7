/*
 * Supplies wall-clock milliseconds and identity hash codes; identity hash codes need not be
 * unique.
 */
package app.core;

public final class TimeSource {
    public final long getCurrentMs() {
        return System.currentTimeMillis();
    }

    public final int getHashId(Object obj) {
        return System.identityHashCode(obj);
    }
}
