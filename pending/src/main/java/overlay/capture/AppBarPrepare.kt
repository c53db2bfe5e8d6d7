/*
 * Prepares the app bar for capture and returns a snapshot that AppBarReset.reset later uses to
 * restore the content height.
 */
package overlay.capture

import android.view.View
import java.lang.ref.WeakReference

class AppBarPrepare(val appBar: View,
                    val content: View,
                    private val appBarHandler: AppBarHandler) {
  suspend fun prepare(): AppBarHandler.AppBarSnapshot {
    val originalSnapshot = AppBarHandler.AppBarSnapshot(oldAppBarRef = WeakReference(appBar), oldContentRef = WeakReference(content), originalHeight = content.layoutParams.height)
    val contentY: Float = content.y

    appBarHandler.setAppBarPrepared(appBar, prepared = true)
    awaitLayout(appBar)
    // Distance the content moved after preparing, e.g. y going from 0 to 56 gives 56, so the
    // height drops by 56 and the content scrolls 56 px.
    val scrollBySpace = (content.y - contentY).toInt()

    // Shrink the content by the distance it moved, then scroll it back by the same amount
    var params = content.layoutParams
    params.height = content.height - scrollBySpace
    content.layoutParams = params
    awaitLayout(content)

    content.scrollBy(0, scrollBySpace)
    return originalSnapshot
  }
}
