package app.overlay

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.log.AppLog

/** The client-mode panel shown over the app: the capture's state, a snapshot button and a close button. */
class OverlayPanel(context: Context) {
    @JvmField var view: View? = null
    @JvmField var viewWidth = 0
    @JvmField var viewHeight = 0
    @JvmField val logger = AppLog("OverlayPanel")
    val status = TextView(context)
    val snapshotButton = Button(context).apply { text = "Snapshot" }
    val closeButton = Button(context).apply { text = "Close" }

    init {
        view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(snapshotButton)
            addView(closeButton)
            // shown by the service's show action
            visibility = View.GONE
        }
    }

    fun requireView(): View = view ?: throw IllegalStateException("The overlay panel has no view")

    companion object {
        /** The view's size as it wants to be, unconstrained: (width, height). */
        @JvmStatic
        fun measureView(panel: OverlayPanel, view: View): Pair<Int, Int> {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            return Pair(view.measuredWidth, view.measuredHeight)
        }
    }
}
