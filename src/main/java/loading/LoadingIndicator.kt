package loading

import android.app.Activity
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import java.lang.ref.WeakReference

/**
 * The app-wide loading indicator of the trip and profile refreshes: a loading dialog over the
 * screen that hosts it (MainActivity attaches itself while resumed). Shown while visible is true.
 */
object LoadingIndicator {
    var visible = false
        private set
    private var host: WeakReference<Activity>? = null
    private var dialog: LoadingDialog? = null

    @JvmStatic
    fun attach(activity: Activity?) {
        dialog?.dismiss()
        dialog = null
        host = activity?.let { WeakReference(it) }
        if (visible) show()
    }

    @JvmStatic
    fun setVisible(visible: Boolean) {
        this.visible = visible
        val activity = host?.get() ?: return
        activity.runOnUiThread { if (this.visible) show() else { dialog?.dismiss(); dialog = null } }
    }

    private fun show() {
        val activity = host?.get() ?: return
        if (dialog == null && !activity.isFinishing) dialog = LoadingDialog(activity).also { it.show("", emptyMap()) }
    }
}
