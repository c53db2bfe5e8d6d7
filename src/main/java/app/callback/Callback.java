/*
 * Listener with a single hook that is called once something is ready.
 */
package app.callback;

public interface Callback {
    void onReady();
}
