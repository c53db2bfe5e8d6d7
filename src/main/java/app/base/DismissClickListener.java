/*
 * Stateless dialog button listener that only dismisses its dialog, shared through INSTANCE by the
 * wireless settings dialog.
 */
package app.base;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
