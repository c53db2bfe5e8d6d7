/*
 * Selects how the login component is presented; this dialog fragment passes Dialog.
 */
package app.login.ui;

public enum PresentationMode {
    BottomSheet,
    Dialog
}
