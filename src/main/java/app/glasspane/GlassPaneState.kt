package app.glasspane

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/** The pane over one activity's window: its decor view, the activity's name, where it lies and its slices. */
class GlassPaneState(root: View, override val screenName: String?) : GlassPane {
    override val rootView: WeakReference<View> = WeakReference(root)

    /** The link of the screen shown in it (set by the screen tracker; read by the event builders). */
    @Volatile
    var url: String? = null

    constructor(activity: Activity) : this(activity.window.decorView, activity.javaClass.simpleName)

    /** The root view's place on the screen. */
    val bounds: Rect?
        get() = rootView.get()?.let { rectOf(it) }

    /** The places of the root's direct children (the window's parts: content, bars). */
    val viewSlices: List<Rect>
        get() = (rootView.get() as? ViewGroup)?.let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { rectOf(it) }
        } ?: emptyList()

    private fun rectOf(view: View): Rect {
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }
}
