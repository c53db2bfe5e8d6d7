package app.glasspane

import android.graphics.Rect
import android.view.View
import model.ViewSlice
import java.lang.ref.WeakReference

/** The screen the SDK sees as current: the screen trackers set it on each screen view. */
interface GlassPane {
    fun onScreenView(screenName: String, url: String, viewSlices: Array<ViewSlice>?, rootView: View?)
}

/**
 * The current screen's state: its name and link, its custom variables, and the root view it was
 * shown in with that view's bounds on the screen (read by the event builders and the snapshots).
 */
class GlassPaneState : GlassPane {
    @Volatile var screenName: String? = null
    @Volatile var url: String? = null
    @Volatile var viewSlices: Array<ViewSlice>? = null
    @Volatile var rootView: WeakReference<View> = WeakReference(null)
    @Volatile var bounds: Rect = Rect()

    override fun onScreenView(screenName: String, url: String, viewSlices: Array<ViewSlice>?, rootView: View?) {
        this.screenName = screenName
        this.url = url
        this.viewSlices = viewSlices
        this.rootView = WeakReference(rootView)
        val at = IntArray(2)
        rootView?.getLocationOnScreen(at)
        bounds = if (rootView != null) Rect(at[0], at[1], at[0] + rootView.width, at[1] + rootView.height) else Rect()
    }
}
