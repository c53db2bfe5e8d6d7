package app.glasspane

import android.view.View
import java.lang.ref.WeakReference

/** The pane over the app's screen that client mode captures: the screen's root view and its name. */
interface GlassPane {
    val rootView: WeakReference<View>
    val screenName: String?
}
