package app.text

import android.content.Context
import android.view.View

object ViewUtils {
    /** Mirrors a direction arrow when the app's language reads right to left. */
    @JvmStatic
    fun applyRtlMirror(view: View, context: Context) {
        view.scaleX = if (ContextUtilsKt.isRtlLayout(context)) -1f else 1f
    }
}
