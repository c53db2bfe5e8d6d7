/*
 * Undoes AppBarPrepare by restoring the content height saved in the snapshot and clearing the
 * prepared flag, then suspends in awaitLayout on the content.
 */
package overlay.capture

import android.view.View

// Revert app bar to actual position and parameters
class AppBarReset(val appBar: View,
                  val content: View,
                  private val appBarHandler: AppBarHandler) {
  suspend fun reset(snapshot: AppBarHandler.AppBarSnapshot) {
    val params = content.layoutParams
    params.height = snapshot.originalHeight
    content.layoutParams = params
    appBarHandler.setAppBarPrepared(appBar, false)
    awaitLayout(content)
  }
}
