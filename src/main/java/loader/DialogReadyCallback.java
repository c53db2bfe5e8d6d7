/*
 * Two callbacks that report a dialog becoming ready or being cancelled.
 */
package loader;

public interface DialogReadyCallback {
    void onDialogReady();

    void onCancel();
}
