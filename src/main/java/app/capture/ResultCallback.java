/*
 * Callback contract for a capture: it receives either a result object or an error message.
 */
package app.capture;

public interface ResultCallback {
    void onError(String error);

    void onResult(BitmapTiling.CaptureResult result);
}
