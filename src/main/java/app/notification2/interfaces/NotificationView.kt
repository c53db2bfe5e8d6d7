package app.notification2.interfaces

import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationListObserver
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/**
 * The views and the store observer of the notification inbox screen, which
 * NotificationInboxPresenter drives.
 */
interface NotificationView {
    var notificationPageHeader: PageHeader
    var notificationPageRecyclerView: RecyclerView
    var notificationPageEmptyView: EmptyView
    var notificationStateHandler: NotificationListObserver
    var overlay: LoadingDialog?
}
