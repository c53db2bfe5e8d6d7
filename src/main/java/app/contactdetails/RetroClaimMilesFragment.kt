/*
 * Hosts a claim-miles form whose behaviour lives in ClaimMilesPresenter, while the fragment acts
 * as its ToolbarView and supplies views, the ProfileTileService and the loading dialog.
 * onCreateView captures the context and activity, reads the DISPLAY_BACK flag, builds the service
 * and presenter and inflates the layout. onViewCreated stores the header, scroll view, container
 * and button, keeps the button above the system bars, then starts the presenter. Pause, resume,
 * activity results and view destruction are forwarded to the presenter, so it must exist before
 * any of them arrive.
 */
package app.contactdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.callbacks.StringCallback
import app.passenger2.Flight
import app.R
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.viewProfilePage.assistant.ClaimMilesPresenter
import com.dalrotia.mdp.viewProfilePage.service.ProfileTileService
import app.binding.ButtonPageBinding
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import views.ToolbarView

class RetroClaimMilesFragment : Fragment(), ToolbarView {

    /**
     * Assigned only through setModel, so getModel throws until the presenter or another caller has
     * set it.
     */
    private lateinit var loadingDialog: LoadingDialog
    override fun getContainerLayout(): LinearLayout {
        // The container and the other view getters are lateinit and throw if read before
        // onViewCreated stores them.
        return retroClaimMilesViewToInject
    }

    override fun getService(): ProfileTileService {
        return stateHandler
    }

    fun getAssistant(): ClaimMilesPresenter {
        return assistant
    }

    fun setAssistant(assistant: ClaimMilesPresenter) {
        this.assistant = assistant
    }

    fun setClaimMiles(claimMiles: Button) {
        this.claimMiles = claimMiles
    }

    fun setCallback(callback: StringCallback?) {
        this.callback = callback
    }

    /**
     * Created in onCreateView, so every lifecycle forward that follows depends on that having run.
     */
    private lateinit var assistant: ClaimMilesPresenter
    private var binding: ButtonPageBinding? = null
    private lateinit var retroClaimMilesHeader: PageHeader
    private lateinit var stateHandler: ProfileTileService
    private lateinit var retroClaimMilesScrollView: NestedScrollView
    private lateinit var retroClaimMilesViewToInject: LinearLayout
    private lateinit var claimMiles: Button
    private var callback: StringCallback? = null

    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity

    private var profileData : Flight? = null

    /**
     * Read from the DISPLAY_BACK argument; it stays false when the argument is missing or is not a
     * Boolean.
     */
    private var displayBack: Boolean = false

    private var pendingValue = ""

    /**
     * Attaches a WindowInsets listener that keeps the claim button above the bottom inset.
     */
    private fun attachInsetsListener() {
        // Passing applyBottomInset as the listener means each new inset dispatch recomputes the
        // button margin from scratch, instead of adding to the previous one.
        ViewCompat.setOnApplyWindowInsetsListener(
            getBinding().actionButton,
            ::applyBottomInset
        )
    }

    /**
     * Applies the bottom inset to the bottom margin of the given view.
     *
     * @param view The target view to adjust the margin on.
     * @param insets The WindowInsetsCompat received from the system.
     * @return The unmodified WindowInsetsCompat for further dispatch.
     */
    private fun applyBottomInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The margin is the fixed large spacing plus the system-bar bottom inset; with a 16px
        // dimension and a 48px navigation bar, bottomMargin becomes 64px.
        val basePadding = resources.getDimensionPixelSize(R.dimen.margin_padding_size_large)
        val bottomInset = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .bottom
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = bottomInset + basePadding
        }
        // Returning the insets unconsumed lets them keep dispatching to other views.
        return insets
    }

    private fun getBinding(): ButtonPageBinding {
        return binding!!
    }

    override fun onPause() {
        super.onPause()
        getAssistant().onPause()
    }

    override fun onResume() {
        super.onResume()
        getAssistant().onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val retroClaimMilesHeader = getBinding().header
        setRetroClaimMilesHeader(retroClaimMilesHeader)

        val retroClaimMilesScrollView = getBinding().scrollView
        setRetroClaimMilesScrollView(retroClaimMilesScrollView)

        val retroClaimMilesViewToInject = getBinding().linearContainer
        setRetroClaimMilesViewToInject(retroClaimMilesViewToInject)

        val claimMiles = getBinding().actionButton
        setClaimMiles(claimMiles)

        attachInsetsListener()
        // Called after all view fields are set, because the presenter reaches them through the
        // ToolbarView getters.
        getAssistant().onViewCreated(displayBack)
        getCallback()?.onString("RETRO_CLAIM_MILES")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's form is cleared each time the view is destroyed, while the presenter
        // itself lives on with the fragment.
        getAssistant().clearForm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.let {
            safeContext = it
        }
        activity?.let {
            // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
            safeActivity = it as AppCompatActivity
        }

        arguments?.run {
            val displayBackArgument = get("DISPLAY_BACK") as? Boolean
            displayBack = displayBackArgument ?: false
        }

        // The service must be set before the presenter is built, and the presenter receives this
        // fragment twice, in the roles its constructor expects.
        setStateHandler(ProfileTileService())
        setAssistant(
            ClaimMilesPresenter(
                safeContext,
                this,
                safeActivity,
                this
            )
        )
        val arguments = getArguments()
        profileData = arguments?.getParcelable("profileData")
        // Inflate the layout for this fragment
        binding = ButtonPageBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun getSubmitButton(): Button {
        return claimMiles
    }

    override fun getModel(): LoadingDialog {
        return loadingDialog
    }

    override fun setModel(model: LoadingDialog) {
        this.loadingDialog = model
    }

    fun setRetroClaimMilesHeader(retroClaimMilesHeader: PageHeader) {
        this.retroClaimMilesHeader = retroClaimMilesHeader
    }

    fun setStateHandler(stateHandler: ProfileTileService) {
        this.stateHandler = stateHandler
    }

    override fun getToolbarHeader(): PageHeader {
        return retroClaimMilesHeader
    }

    fun setRetroClaimMilesScrollView(retroClaimMilesScrollView: NestedScrollView) {
        this.retroClaimMilesScrollView = retroClaimMilesScrollView
    }

    fun setRetroClaimMilesViewToInject(retroClaimMilesViewToInject: LinearLayout) {
        this.retroClaimMilesViewToInject = retroClaimMilesViewToInject
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter handles the result before the default fragment handling runs.
        getAssistant().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun getCallback() = callback

    companion object Factory {
        /**
         * The callback lives only on this instance, not in the arguments, so it is absent if the
         * system recreates the fragment.
         */
        fun newInstance(callback: StringCallback?): RetroClaimMilesFragment {
            return RetroClaimMilesFragment().apply {
                setCallback(callback = callback)
            }
        }
    }
}
