/*
 * Hosts the paginated enrollment form. onCreateView reads the DISPLAY_BACK argument, builds an
 * EnrollmentViewModel and an EnrollController around this fragment, and inflates the layout.
 * onViewCreated then publishes the layout's views through EnrollPageInterface before the
 * controller's setUp runs. The controller is also tied to the lifecycle: saved data is cleared on
 * start, session data on stop, activity results are forwarded to it, and the form is reset on
 * destroy. The listener receives "ENROLL_FRAGMENT" once the views are wired.
 */
package app.enroll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.dalrotia.mdp.enroll.interfaces.EnrollPageInterface
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.pagination.PaginationSelector
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog

import app.callbacks.StringCallback
import app.binding.PaginatedHeaderBinding
import enrollment.EnrollController
import enrollment2.EnrollmentViewModel
import style.TextStyler

/**
 * Fragment hosting the paginated enrollment form.
 */
class EnrollFragment : Fragment(), EnrollPageInterface {

    /**
     * Set by newInstance; receives the screen tag at the end of onViewCreated.
     */
    override var enrollListener: StringCallback? = null

    private var binding: PaginatedHeaderBinding? = null
    private val requireBinding: PaginatedHeaderBinding
        get() = binding!!

    override lateinit var registerHeader: PageHeader
    /**
     * These two are plain properties rather than interface overrides, assigned along with the
     * other views in onViewCreated.
     */
    lateinit var registerScrollView: ScrollView
    lateinit var registerView: ConstraintLayout
    override lateinit var registerPagination: PaginationSelector
    override lateinit var registerLabelView: TextView
    override lateinit var registerViewToInject: LinearLayout
    override lateinit var registerPrimaryButton: ActionButton
    override lateinit var registerSecondaryButton: ActionButton
    override lateinit var datePickerView: LinearLayout
    override lateinit var loadingDialog: LoadingDialog
    override lateinit var enrollPageStateHandler: EnrollmentViewModel

    /**
     * Read from the arguments in onCreateView and passed to the controller's setUp; it stays false
     * when that argument is absent.
     */
    private var displayBack = false

    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private lateinit var assistant: EnrollController

    companion object {
        /**
         * Creates an [EnrollFragment] reporting to [enrollListener].
         */
        fun newInstance(enrollListener: StringCallback?): EnrollFragment {
            val fragment = EnrollFragment()
            fragment.enrollListener = enrollListener

            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model follows the enrolment slice while the page is started.
        assistant.clearSavedData()
    }

    override fun onStop() {
        super.onStop()
        assistant.clearSessionData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.registerHeader = requireBinding.pageHeader
        this.registerPagination = requireBinding.paginationSelector
        this.registerLabelView = requireBinding.titleText
        this.registerScrollView = requireBinding.contentScroll
        this.registerView = requireBinding.rootLayout
        this.registerViewToInject = requireBinding.topLinearLayout
        this.registerPrimaryButton = requireBinding.primaryAction
        this.registerSecondaryButton = requireBinding.secondaryAction
        this.datePickerView = requireBinding.bottomLayout

        loadingDialog = LoadingDialog(safeActivity)
        // The dialog is created and made non-dismissible before setUp, so the interface's
        // loadingDialog is already initialized when the controller runs.
        loadingDialog.setDismissible(false)
        // Must follow the view assignments above, because the controller was given this fragment
        // as the page interface and its lateinit views throw if read before being set.
        assistant.setUp(displayBack)

        // The colour is looked up by a style key rather than by a resource id.
        this.registerPagination.setBackgroundColor(TextStyler.resolveColor("stepperContainerBg"))

        enrollListener?.onString("ENROLL_FRAGMENT")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The controller handles the result before the superclass call.
        assistant.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let { safeContext = it }
        activity?.let { safeActivity = it as AppCompatActivity }

        // A missing arguments bundle and a non-Boolean value both fall back to false.
        displayBack = arguments?.get("DISPLAY_BACK") as? Boolean ?: false
        enrollPageStateHandler = EnrollmentViewModel(this, safeContext)
        assistant = EnrollController(safeContext, this, safeActivity, this)

        binding = PaginatedHeaderBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers a fragment destroyed without onCreateView ever running, in which case assistant
        // was never assigned and reading it would throw.
        if (::assistant.isInitialized) {
            assistant.resetForm()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // requireBinding throws once this is null; the binding lives until onDestroyView.
        binding = null
    }
}
