/*
 * Callback interface with three notifications: ready, a text message, and finish.
 */
package app.listener;

public interface TripListener {
    void onReady();

    void onMessage(String message);

    void onFinish();
}
