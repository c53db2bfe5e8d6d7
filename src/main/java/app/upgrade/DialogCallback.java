/*
 * Lifecycle hooks a dialog calls when it starts and once its view is created.
 */
package app.upgrade;

public interface DialogCallback {
   void onDialogStarted();

   void onDialogViewCreated();
}
