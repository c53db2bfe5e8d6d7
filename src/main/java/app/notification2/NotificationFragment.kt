/*
 * Hosts the notification inbox by inflating EmptyListBinding, exposing its header, list and empty
 * view through NotificationView, and handing itself to a NotificationInboxPresenter. onCreateView
 * captures the context, the activity and the DISPLAY_BACK argument. onViewCreated binds the views,
 * builds the list observer and presenter, and reports itself to the listener. onStart and onStop
 * are forwarded to the presenter.
 */
package app.notification2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyListBinding
import app.callbacks.StringCallback
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.notification.NotificationListObserver
import app.notification2.interfaces.NotificationView
import app.ui.views.NotificationInboxPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import java.lang.ref.WeakReference

class NotificationFragment : Fragment(), NotificationView {
    override lateinit var notificationPageHeader: PageHeader
    override lateinit var notificationPageRecyclerView: RecyclerView
    override lateinit var notificationPageEmptyView: EmptyView
    override lateinit var notificationStateHandler: NotificationListObserver
    private lateinit var safeContext: Context
    private lateinit var safeFragment: Fragment
    private lateinit var safeActivity: AppCompatActivity
    private var displayBack: Boolean = false
    private var listener: StringCallback? = null
    companion object {
        /**
         * The listener is kept in a plain field, while DISPLAY_BACK is read from the arguments
         * bundle in onCreateView.
         */
        fun newInstance(listener: StringCallback?) = NotificationFragment().apply {
            this.listener = listener
        }
    }
    private var binding: EmptyListBinding? = null
    private var presenter: NotificationInboxPresenter? = null
    override var overlay: LoadingDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // safeContext and safeActivity are set only while the fragment is attached; onViewCreated
        // reads both, and reading an unset lateinit throws.
        context?.let {
            safeContext = it
        }
        activity?.let {
            safeActivity = it as AppCompatActivity
        }
        // Missing arguments or a missing key both give false, so no back control is requested.
        displayBack = arguments?.getBoolean("DISPLAY_BACK") ?: false
        binding = EmptyListBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onStart() {
        super.onStart()
        // presenter stays null until onViewCreated, so the safe calls do nothing before then.
        presenter?.onStart()
    }
    override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this
        binding?.run {
            notificationPageHeader = header
            notificationPageRecyclerView = recyclerView
            notificationPageEmptyView = emptyView
        }
        // The observer gets only a weak reference to this fragment, so it does not keep the
        // fragment alive.
        notificationStateHandler = NotificationListObserver(WeakReference(safeFragment))
        NotificationInboxPresenter(safeContext, this, safeActivity, this)
            .also { presenter = it }
            .onViewCreated(displayBack)
        // Reports this screen once the presenter is set up; with no listener nothing is sent.
        listener?.onString("NOTIFICATION_FRAGMENT")
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone; the next onCreateView inflates a new one.
        binding = null
    }
}
