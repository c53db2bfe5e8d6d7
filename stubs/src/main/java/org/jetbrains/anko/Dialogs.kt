// Stand-in for the anko library's alert dialog DSL (org.jetbrains.anko.alert), not served by any
// registry: the members the callers use, on top of android.app.AlertDialog.Builder.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder<out D : DialogInterface>(context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun positiveButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    /**
     * Reading isCancelable in this stub gives the last value set (true at first); anko's
     * AlertBuilder offers no getter and throws when it is read.
     */
    var isCancelable: Boolean = true
        set(value) { field = value; builder.setCancelable(value) }

    @Suppress("UNCHECKED_CAST")
    fun build(): D = builder.create() as D

    @Suppress("UNCHECKED_CAST")
    fun show(): D = builder.show() as D

    internal fun texts(message: CharSequence, title: CharSequence?) {
        builder.setMessage(message)
        if (title != null) builder.setTitle(title)
    }
}

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = AlertBuilder<DialogInterface>(this).apply {
    texts(message, title)
    init?.invoke(this)
}
