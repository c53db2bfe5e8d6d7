package snackbar

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * A styled Snackbar on [view]: background, text and action colours and the text's line limit.
 * The action (set with [setActionText]) dismisses the bar.
 */
class SnackBarHelper(
    view: View,
    text: String,
    duration: Int,
    bgColor: Int,
    textColor: Int,
    actionTextColor: Int,
    maxLines: Int
) {
    private val snackbar: Snackbar = Snackbar.make(view, text, duration).apply {
        setBackgroundTint(bgColor)
        setTextColor(textColor)
        setActionTextColor(actionTextColor)
        this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
    }

    fun getSnackbar(): Snackbar = snackbar

    fun setActionText(actionText: String) {
        snackbar.setAction(actionText) { snackbar.dismiss() }
    }

    fun show() = snackbar.show()
}
