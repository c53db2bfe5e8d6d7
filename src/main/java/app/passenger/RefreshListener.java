/*
 * Declares one no-argument callback, onRefresh, for listeners to implement.
 */
package app.passenger;

public interface RefreshListener {
    void onRefresh();
}
