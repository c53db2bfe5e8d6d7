package app.contactdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.c_2
import androidx.fragment.app.n_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyListBinding
import app.callbacks.StringCallback
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.viewProfilePage.assistant.VouchersAssistant
import com.dalrotia.mdp.viewProfilePage.service.ProfileListService
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import views.ListView

class VouchersFragment : n_2(), ListView {

    override lateinit var vouchersHeader: PageHeader
    override lateinit var voucherRecyclerView: RecyclerView
    override lateinit var emptyView: EmptyView
    override lateinit var loadingDialog: LoadingDialog
    var screenListener: StringCallback? = null
    private var binding: EmptyListBinding? = null
    override lateinit var stateHandler: ProfileListService
    private lateinit var safeActivity: c_2
    /**
     * Set only in s5. L5, M5 and N5 use the assistant and binding, so they must run after it.
     */
    private lateinit var localContext: Context
    private lateinit var assistant: VouchersAssistant

    private fun requireBinding(): EmptyListBinding {
        // Throws if s5 has not yet assigned the binding.
        return binding!!
    }

    override fun L5() {
        super.L5()
        assistant.start()
    }

    override fun M5() {
        super.M5()
        assistant.stop()
    }

    override fun N5(view: View, bundle: Bundle?) {
        super.N5(view, bundle)
        vouchersHeader = requireBinding().vouchersPageHeader
        voucherRecyclerView = requireBinding().vouchersRecyclerView
        emptyView = requireBinding().voucherEmptyView
        // Runs after the three views are assigned, so the assistant can fill them.
        assistant.load(true)
        screenListener?.onString("VOUCHERS")
    }

    override fun s5(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val context = l4()
        if (context != null) {
            localContext = context
        }
        // Needs localContext. If l4() returned null and no earlier value exists, this throws
        // UninitializedPropertyAccessException.
        loadingDialog = LoadingDialog(localContext)
        // The user cannot dismiss the dialog, so the assistant must close it itself.
        loadingDialog.setDismissible(false)
        val activity = f4()
        if (activity != null) {
            // Throws ClassCastException if the activity is not a c_2.
            safeActivity = activity as c_2
        }
        stateHandler = ProfileListService()
        assistant = VouchersAssistant(localContext, safeActivity, this)
        binding = EmptyListBinding.inflate(layoutInflater, viewGroup, false)
        val root = requireBinding().root
        return root
    }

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
