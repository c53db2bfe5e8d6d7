/*
 * Declares one hook with no arguments and no result, onComplete, for callers to implement.
 */
package app.boarding;

public interface Callback {
    void onComplete();
}
