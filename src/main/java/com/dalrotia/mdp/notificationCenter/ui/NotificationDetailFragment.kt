/*
 * A screen that shows one inbox message and exposes its views through
 * NotificationDetailFragmentInterface so a presenter can fill them. create puts the message into
 * the arguments bundle under "inbox_info" and keeps the listener in a field. onCreateView captures
 * the context and the AppCompatActivity and inflates the binding. onViewCreated then copies the
 * views into the interface properties, builds the observer and the presenter, and hands the
 * message to presenter.show. onDestroyView clears the binding.
 */
package com.dalrotia.mdp.notificationCenter.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import assistant.NotificationDetailFragmentInterface
import app.ui.views.NotificationDetailPresenter
import app.callbacks.StringCallback
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import app.binding.ActionsPageBinding
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.notification.NotificationDetailObserver
import java.lang.ref.WeakReference

class NotificationDetailFragment : Fragment(), NotificationDetailFragmentInterface {
    private var listener: StringCallback? = null

    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private lateinit var safeFragment: Fragment
    /**
     * The binding is set in onCreateView and nulled in onDestroyView.
     */
    private var binding: ActionsPageBinding? = null

    override lateinit var detailPageHeader: PageHeader
    override lateinit var topImageView: ImageView
    override lateinit var headerText: TextView
    override lateinit var detailsText: TextView
    override lateinit var cta1Button: ActionButton
    override lateinit var cta2Button: ActionButton
    override lateinit var mainView: ConstraintLayout
    override lateinit var ctaLayout: ConstraintLayout
    override lateinit var stateHandler: NotificationDetailObserver
    override var uiState: LoadingDialog? = null


    private lateinit var presenter: NotificationDetailPresenter

    companion object {
        fun create(
            inboxInfo: InboxMessage?,
            listener: StringCallback? = null
        ): NotificationDetailFragment {
            val args = Bundle().apply {
                // When inboxInfo is null no key is written, so the fragment later reads null from
                // its arguments.
                inboxInfo?.let { putParcelable("inbox_info", it) }
            }
            val fragment =  NotificationDetailFragment()
            fragment.listener = listener
            // The message survives recreation because it is in arguments, but the listener does
            // not.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.safeFragment = this
        // If binding is null, these lateinit properties stay unset and any later read of them
        // throws.
        binding?.let {
            detailPageHeader = it.pageHeader
            topImageView = it.transactionStatus
            headerText = it.iconText
            detailsText = it.iconTextIntro
            cta1Button = it.buttonTop
            cta2Button = it.buttonBottom
            mainView = it.main
            ctaLayout = it.constraintLayout
        }
        // Weak references keep the observer from holding the fragment or safeActivity alive;
        // safeActivity must already be set by onCreateView.
        stateHandler = NotificationDetailObserver(WeakReference(safeFragment), WeakReference(safeActivity))

        // The presenter is built only after the views and stateHandler are assigned, so it can use
        // them at once.
        presenter = NotificationDetailPresenter(safeContext, this, this.safeActivity, this)

        // getParcelable returns null when create got no message, and presenter.show then receives
        // null.
        val inboxInfo = this.arguments?.getParcelable<InboxMessage>("inbox_info")
        presenter.show(inboxInfo, true)

        // report the screen name
        listener?.onString("notification_details_fragment")
        SolraRenManager.trackScreen(SolraRenScreen.NOTIFICATION_CENTER_DETAIL)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If context is null, safeContext stays unset and building the presenter in onViewCreated
        // throws.
        this.context?.let { this.safeContext = it }
        // The cast throws if activity is not an AppCompatActivity.
        this.activity?.let { this.safeActivity = it as AppCompatActivity }
        binding = ActionsPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
