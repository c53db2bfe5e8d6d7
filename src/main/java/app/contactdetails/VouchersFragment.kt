/*
 * Builds the vouchers list screen, which a VouchersAssistant drives through the ListView getters.
 * onCreateView makes a non-dismissible LoadingDialog, a ProfileListService and the assistant, then
 * inflates the binding. onViewCreated copies the header, list and empty view and then initializes
 * the assistant. onStart and onStop forward to the assistant.
 */
package app.contactdetails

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
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.viewProfilePage.assistant.VouchersAssistant
import com.dalrotia.mdp.viewProfilePage.service.ProfileListService
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import views.ListView

class VouchersFragment : Fragment(), ListView {

    /**
     * The three view fields are assigned in onViewCreated before assistant.initialize, so the
     * getters are ready when the assistant starts.
     */
    lateinit var vouchersHeader: PageHeader
    lateinit var voucherRecyclerView: RecyclerView
    lateinit var voucherEmptyView: EmptyView
    /**
     * Created in onCreateView before the assistant, so getModel is usable from the assistant's
     * constructor onward.
     */
    lateinit var loadingDialog: LoadingDialog
    var screenListener: StringCallback? = null
    private var binding: EmptyListBinding? = null
    /**
     * A new service is made on each onCreateView, so a recreated view starts with fresh list
     * state.
     */
    lateinit var stateHandler: ProfileListService
    private lateinit var safeActivity: AppCompatActivity

    // The screen's views as ListView names them for VouchersAssistant.
    override fun getPageHeader() = vouchersHeader
    override fun getListView() = voucherRecyclerView
    override fun getEmptyView() = voucherEmptyView
    override fun getModel() = loadingDialog
    override fun getService() = stateHandler
    /**
     * Set only in onCreateView. onStart, onStop and onViewCreated use the assistant and binding, so they must run after it.
     */
    private lateinit var localContext: Context
    private lateinit var assistant: VouchersAssistant

    private fun requireBinding(): EmptyListBinding {
        // Throws if onCreateView has not yet assigned the binding.
        return binding!!
    }

    override fun onStart() {
        super.onStart()
        // Forwards every start to the assistant; this needs onCreateView to have set assistant
        // first.
        assistant.onStart()
    }

    override fun onStop() {
        super.onStop()
        assistant.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        vouchersHeader = requireBinding().header
        voucherRecyclerView = requireBinding().recyclerView
        voucherEmptyView = requireBinding().emptyView
        // Runs after the views are assigned, because the assistant reaches them through
        // getListView, getEmptyView and getPageHeader.
        assistant.initialize(true)
        // Reported after initialize, and skipped when no listener was given.
        screenListener?.onString("VOUCHERS")
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val context = context
        if (context != null) {
            localContext = context
        }
        // Needs localContext. If getContext() returned null and no earlier value exists, this throws
        // UninitializedPropertyAccessException.
        loadingDialog = LoadingDialog(localContext)
        // Set before the assistant can show the dialog, so every show it makes is non-dismissible.
        loadingDialog.setDismissible(false)
        val activity = activity
        if (activity != null) {
            // Throws ClassCastException if the activity is not an AppCompatActivity.
            safeActivity = activity as AppCompatActivity
        }
        stateHandler = ProfileListService()
        assistant = VouchersAssistant(localContext, safeActivity, this)
        binding = EmptyListBinding.inflate(layoutInflater, viewGroup, false)
        val root = requireBinding().root
        return root
    }

    /**
     * The listener is a plain property, so an instance the framework recreates has no
     * screenListener.
     */
    companion object Factory {
        fun create(
            screenListener: StringCallback?,
        ): VouchersFragment {
            return VouchersFragment().apply {
                this.screenListener = screenListener
            }
        }
    }
}
