/*
 * Drives the notification inbox screen by connecting a state handler's callbacks to a message
 * list, a RecyclerView adapter, a page header and a loading overlay. onViewCreated must run first:
 * it creates the database worker, registers the callbacks, builds the header and adapter, and then
 * creates the overlay. onStart subscribes to the handler and requests notifications. Each list the
 * handler delivers refills the message list in place, updates the Clear All button and switches
 * between the list and the empty state. Adapter actions either update the database worker and the
 * system notification tray, or dispatch navigation events on the EventBus.
 */
package app.ui.views

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ActivityDataHolder
import app.eventbus.EventBus
import app.inbox.InboxAdapter
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.events4.NavigationData
import app.notification.NotificationDatabaseHelper
import app.notification2.interfaces.NotificationView
import app.notification.db.LocalNotificationDatabaseHelper
import app.notification2.NotificationFragment
import resources.DrawableIds
import app.style.applyColor
import app.style.applyViewStyle
import app.text.dpToPx
import app.text.isAffirmative
import app.text.openUrl
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import org.jetbrains.anko.alert
import spacing.BottomSpacingDecoration
import strings.RemoteConfig
import style.TextStyler
import java.lang.ref.WeakReference

/**
 * context is used for dialogs, drawables and config lookups, while fragment is held only through a
 * weak reference so that callbacks work only while it is still alive.
 */
class NotificationInboxPresenter(
    private val context: Context,
    fragment: Fragment,
    private val safeActivity: AppCompatActivity,
    private val notificationInterface: NotificationView
) {

    /**
     * Assigned only in setupAdapter, which returns early if the fragment has already been
     * collected; refreshInboxView touches it only while the fragment is alive.
     */
    private lateinit var inboxAdapter: InboxAdapter

    /**
     * The list handed to the adapter. It is only ever cleared, refilled or shrunk in place, never
     * reassigned.
     */
    private val messages = arrayListOf<InboxMessage>()
    /**
     * Assigned in initDbWorker, so onViewCreated must run before onStart, since clearInbox would
     * otherwise hit an uninitialized lateinit.
     */
    lateinit var notificationDBWorker: NotificationDatabaseHelper
    private val fragmentRef = WeakReference(fragment)
    private val contextRef = WeakReference(context)

    /**
     * Attaches presenter callbacks for reactive UI updates.
     */
    private fun bindPresenterCallbacks() = with(notificationInterface) {
        notificationStateHandler.setErrorCallback { showLoading() } // Show loading state
        notificationStateHandler.setLoadedCallback { dismissLoading() } // Dismiss loading state
        notificationStateHandler.setListCallback { handleUpdatedInboxList(it) } // Handle and display updated inbox list
    }

    /**
     * Initializes the database helper (worker) for notification operations.
     */
    private fun initDbWorker() {
        notificationDBWorker = LocalNotificationDatabaseHelper()
    }

    /**
     * Displays a confirmation dialog for clearing all notifications.
     */
    private fun showClearAllConfirmation(onPositiveButtonClicked: () -> Unit) {
        // Anko's alert takes the message first and the title second.
        context.alert(
            RemoteConfig.appStrings.text("txt_clear_notifications_dialog_message"),
            RemoteConfig.appStrings.text("txt_clear_notifications_dialog_title")
        ) {
            positiveButton(RemoteConfig.appStrings.text("tx_merci_awd_ok")) { onPositiveButtonClicked() }
            // The empty handler leaves the cancel button with nothing to do beyond closing the
            // dialog.
            negativeButton(RemoteConfig.appStrings.text("tx_merciapps_cancel")) {}
        }.show()
    }


    /**
     * Displays a message when no notifications are available.
     */
    private fun showEmptyState() = with(notificationInterface) {
        notificationPageRecyclerView.visibility = View.GONE
        notificationPageEmptyView.apply {
            visibility = View.VISIBLE
            emptyHeadingText.text = RemoteConfig.appStrings.text("tx_no_notifications")
            emptyContentText.text = RemoteConfig.appStrings.text("subtitle_no_notification")
            emptyIcon.setImageDrawable(context.getDrawable(DrawableIds.emptyNotificationIcon))
            emptyViewButton.visibility = View.GONE
        }
    }

    /**
     * Displays a loading dialog with a message.
     */
    private fun showLoading() {
        // overlay stays null until onViewCreated creates it, so earlier calls do nothing.
        notificationInterface.overlay?.show(
            RemoteConfig.appStrings.text("tx_merci_loading"),
            emptyMap()
        )
    }

    /**
     * Displays a confirmation dialog for deleting a notification.
     */
    private fun showDeleteConfirmation(onPositiveButtonClicked: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(RemoteConfig.appStrings.text("txt_delete_notification_dialog_title"))
            .setMessage(RemoteConfig.appStrings.text("txt_delete_notification_dialog_message"))
            .setPositiveButton(
                RemoteConfig.appStrings.text("tx_merci_awd_ok")
            ) { _, _ -> onPositiveButtonClicked() }
            .setNegativeButton(
                RemoteConfig.appStrings.text("tx_merciapps_cancel")
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Refreshes the inbox view to display updated data.
     */
    private fun refreshInboxView() {
        // The adapter is notified only while the fragment is still reachable; the cast throws if
        // the fragment is not a NotificationFragment.
        fragmentRef.get()?.let {
            it as NotificationFragment
            inboxAdapter.notifyDataSetChanged()
        }

        // For example, a delivered list of zero messages shows the empty view, and one or more
        // messages show the RecyclerView.
        if (messages.isEmpty()) {
            showEmptyState()
        } else {
            showInboxList()
        }
    }

    /**
     * Dismisses the loading dialog, if one is set.
     */
    private fun dismissLoading() {
        notificationInterface.overlay?.dismiss()
    }

    private fun clearInbox() {
        with(notificationInterface) {
            // Requests notifications and then calls clear() on the worker, in the same order the
            // Clear All action uses with clearAll().
            notificationStateHandler.requestNotifications()
            notificationDBWorker.clear()
        }
    }

    /**
     * Updates the inbox view when the inbox list is modified.
     */
    private fun handleUpdatedInboxList(list: ArrayList<InboxMessage>) {
        // Refilling in place keeps the adapter's list object the same, so the notifyDataSetChanged
        // call in refreshInboxView sees the new contents.
        messages.clear()
        messages.addAll(list)

        // Evaluated after the refill, so it reflects the newly delivered list.
        updateClearAllVisibility(messages.isEmpty())

        refreshInboxView()
        // Every delivered list ends any loading overlay that is showing.
        dismissLoading()
    }

    private fun updateClearAllVisibility(isInboxEmpty: Boolean) = with(notificationInterface.notificationPageHeader){
        // The button is visible only when both conditions hold; for example, three messages with
        // the remote flag off still leave it GONE.
        pageHeaderButton1.visibility = if (!isInboxEmpty && isAffirmative(RemoteConfig.appStrings.value("enableClearAllNotifications"))){
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Displays the notifications list and hides the empty state view.
     */
    private fun showInboxList() = with(notificationInterface) {
        notificationPageRecyclerView.visibility = View.VISIBLE
        notificationPageEmptyView.visibility = View.GONE
    }

    /**
     * Configures the notification page header.
     */
    private fun setupHeader(showBackButton: Boolean) = with(notificationInterface.notificationPageHeader) {
        pageHeaderText.text = RemoteConfig.appStrings.text("title_notification")

        pageHeaderText.applyViewStyle("headerText", context)
        applyColor("homeHeaderBg")

        // Without a back button, the icon's visibility and listener are left as the layout defines
        // them.
        if(showBackButton) {
            pageHeaderIcon.visibility = View.VISIBLE
            pageHeaderIcon.setImageDrawable(
                ContextCompat.getDrawable(pageHeaderIcon.context, DrawableIds.backIcon)
            )
            pageHeaderIcon.setOnClickListener { safeActivity.onBackPressed() }
        }

        if (isAffirmative(AppConfig.INSTANCE.getConfig(context, "ENABLE_FLIGHT_STATUS_NOTIFICATION"))) {
            pageHeaderIcon3.visibility = View.VISIBLE
            pageHeaderIcon3.setImageDrawable(
                ContextCompat.getDrawable(pageHeaderIcon3.context, DrawableIds.flightStatusIcon)
            )
            pageHeaderIcon3.setOnClickListener { }
        }

        // This only styles and wires the button; whether it is visible is decided per list by
        // updateClearAllVisibility.
        if (isAffirmative(RemoteConfig.appStrings.value("enableClearAllNotifications"))) {
            setupClearAllButton(this)
        }
    }

    /**
     * Configures the "Clear All" button in the header.
     */
    private fun setupClearAllButton(header: PageHeader)  = with(header.pageHeaderButton1) {
        text = RemoteConfig.appStrings.text("txt_clear_all")
        applyColor("headerButton1")
        background = null // Remove background
        typeface = Typeface.DEFAULT_BOLD

        setOnClickListener {
            // Nothing is cleared unless the user confirms with the positive button.
            showClearAllConfirmation{
                with(notificationInterface) {
                    notificationStateHandler.requestNotifications()
                    notificationDBWorker.clearAll()
                }
            }
        }
    }


    /**
     * Initializes and attaches the adapter for the notification list.
     */
    private fun setupAdapter() {
        // If the fragment has been collected, setup stops and inboxAdapter remains uninitialized;
        // the cast throws for any other fragment type.
        val fragment = (fragmentRef.get() ?: return) as NotificationFragment
        val mContext = fragment.requireContext()
        // Set up the InboxAdapter for handling inbox items
        inboxAdapter =
            InboxAdapter(mContext, messages, object : InboxAdapter.InboxItemListener {
                /**
                 * Handles the "Mark as Read" action for an inbox message.
                 */
                override fun onMarkRead(message: InboxMessage) {
                    // The !! throws if the fragment is detached when the item is marked read.
                    val notificationManager = NotificationManagerCompat.from(fragment.context!!)
                    // A null notificationId skips cancelling the tray notification, but the
                    // message is still marked read in the database.
                    message.notificationId?.let { notificationManager.cancel(it.toInt()) }
                    notificationDBWorker.markRead(message, true)
                }

                /**
                 * Handles the "Delete" action for an inbox message.
                 */
                override fun onDelete(message: InboxMessage) {
                    // The message is removed from the local list and deleted through the worker
                    // only after the user confirms.
                    showDeleteConfirmation {
                        messages.remove(message)
                        notificationDBWorker.delete(message)
                    }
                }

                /**
                 * Handles the "Open Website" action for an inbox message.
                 */
                override fun onOpenWebsite(message: InboxMessage) {
                    // A null url becomes an empty string before parsing rather than skipping the
                    // intent.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(message.url.orEmpty()))
                    fragment.startActivity(intent)
                }

                /**
                 * Opens an internal URL within the web view.
                 */
                override fun onOpenInternal(message: InboxMessage) {
                    fragment.context ?: return

                    // A null or blank url makes this action do nothing.
                    val internalUrl = message.url.takeUnless { it.isNullOrBlank() } ?: return
                    val bundle = bundleOf(
                        "WV_REQ_URL" to internalUrl,
                        "WV_IS_CUSTOM_LINK" to true
                    )
                    // The web view destination receives the URL under WV_REQ_URL and is flagged as
                    // a custom link.
                    EventBus.getDispatcher().dispatch(
                        NavigationData(
                            "NOTIFICATION_CENTER",
                            "WEB_VIEW",
                            WeakReference(fragment.context as AppCompatActivity),
                            bundle
                        )
                    )
                }

                /**
                 * Opens an external URL in a browser.
                 */
                override fun onOpenExternal(message: InboxMessage) {
                    // Returns silently when the fragment is detached.
                    val ctx = fragment.context ?: return
                    val externalUrl = message.url.takeUnless { it.isNullOrBlank() } ?: return

                    val primaryColor = TextStyler.resolveColor("primaryColor")
                    ctx.openUrl(externalUrl, primaryColor)
                }

                // Opens the notification detail view
                override fun onOpenDetail(message: InboxMessage) {
                    ActivityDataHolder(WeakReference(fragment.context as AppCompatActivity), HashMap())
                    // The whole message goes into the bundle as a Parcelable under inbox_info for
                    // the detail screen.
                    val bundle = bundleOf().apply { putParcelable("inbox_info", message) }
                    EventBus.getDispatcher().dispatch(
                        NavigationData(
                            "HOME",
                            "NOTIFICATION_DETAILS",
                            WeakReference(fragment.activity as AppCompatActivity?),
                            bundle
                        )
                    )
                }
            })

        // Configure RecyclerView with Adapter
        with(notificationInterface.notificationPageRecyclerView) {
            adapter = inboxAdapter

            // The list is vertical and not reversed, so the first message sits at the top.
            layoutManager =LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)

            // A 4 dp value is converted with dpToPx and truncated to whole pixels for each item's
            // bottom spacing.
            val extraSpacing = dpToPx(4).toInt()
            addItemDecoration(BottomSpacingDecoration(extraSpacing))
        }
    }
    /**
     * Starts the state handler and resets the inbox.
     */
    fun onStart() {
        // Subscribing comes before clearInbox, so the handler is already subscribed when the
        // request is issued.
        notificationInterface.notificationStateHandler.subscribe()
        clearInbox()
    }

    /**
     * Stops the state handler and dismisses the loading dialog.
     */
    fun onStop() {
        notificationInterface.notificationStateHandler.unsubscribe()
        // The overlay is dismissed so it does not remain on screen after the view stops.
        dismissLoading()
    }

    /**
     * Initializes the worker, callbacks, header, list and loading dialog.
     */
    fun onViewCreated(showBackButton: Boolean) {
        // The worker and callbacks are set up before the adapter, whose item actions use the
        // worker.
        initDbWorker()
        bindPresenterCallbacks()
        setupHeader(showBackButton)
        // Set up the message adapter
        setupAdapter()

        fragmentRef.get()?.let {
            // The overlay is created last and only while the fragment is alive; until then,
            // showLoading and dismissLoading do nothing.
            notificationInterface.overlay = LoadingDialog(it.requireActivity())
        }

        // The screen view is tracked each time the view is created.
        SolraRenManager.trackScreen(SolraRenScreen.NOTIFICATION_CENTER)
    }
}
