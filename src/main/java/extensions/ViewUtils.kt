package extensions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Colours the text with a colour resource. */
fun TextView.setTextColorRes(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/** Fills the view's background with a colour resource. */
fun View.setBackgroundRes(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

/** A long snackbar on the view with the message; its action opens the device's network settings. */
fun showSnackbar(view: View, context: Context, message: String, action: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        .setAction(action) { context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
        .show()
}
