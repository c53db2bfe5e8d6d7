package com.dalrotia.mdp.uikit.loadingdialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The blocking loading overlay: a spinner and a message ("{key}" placeholders filled from params).
 * It cannot be cancelled by the user unless made dismissible.
 */
class LoadingDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var dismissible = false

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun setDismissible(dismissible: Boolean) {
        this.dismissible = dismissible
        dialog?.setCancelable(dismissible)
    }

    @JvmOverloads
    fun show(message: String?, params: Map<String, String>? = emptyMap(), dismissible: Boolean = this.dismissible) {
        dismiss()
        val text = params.orEmpty().entries.fold(message.orEmpty()) { acc, (key, value) -> acc.replace("{$key}", value) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(TextView(context).apply { this.text = text })
        }
        dialog = Dialog(context).apply {
            setContentView(content)
            setCancelable(dismissible)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun hide() = dismiss()

    companion object {
        /** Shows a new loading dialog with the message and returns it. */
        @JvmStatic
        fun show(context: Context, message: String?): LoadingDialog = LoadingDialog(context).apply { show(message) }
    }
}
