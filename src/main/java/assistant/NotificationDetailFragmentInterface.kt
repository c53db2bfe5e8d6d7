/*
 * Declares every view and state holder of the detail screen as a mutable property, so code typed
 * against this interface can read and reassign them without knowing the screen class.
 */
package assistant

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.notification.NotificationDetailObserver
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/**
 * The views and the store observer of the notification detail screen, which
 * NotificationDetailPresenter drives.
 */
interface NotificationDetailFragmentInterface {
    var detailPageHeader: PageHeader
    var topImageView: ImageView
    var headerText: TextView
    var detailsText: TextView
    var cta1Button: ActionButton
    var cta2Button: ActionButton
    var mainView: ConstraintLayout
    var ctaLayout: ConstraintLayout
    var stateHandler: NotificationDetailObserver
    /**
     * The only nullable member, so callers must allow for a screen that has no loading dialog.
     */
    var uiState: LoadingDialog?
}
