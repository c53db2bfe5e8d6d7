/*
 * Whether the app is currently in the background or the foreground.
 */
package app.state2;

public enum AppState {
    BACKGROUND,
    FOREGROUND;
}
