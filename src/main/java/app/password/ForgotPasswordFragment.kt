/*
 * Hosts a password-recovery page whose behaviour lives in a ForgotPasswordScreen helper, while the
 * fragment itself supplies views through the PageViews getters. onCreateView reads the SOURCE
 * argument, captures context and activity, builds that helper, and inflates the form binding.
 * onViewCreated then creates the controller, copies the binding's views into lateinit fields, and
 * calls assistant.initialize before notifying navigator. Later lifecycle callbacks are forwarded
 * to the helper: onStart to resetScreen, onStop to onReturnedToScreen and onDestroy to
 * disableBackNavigation.
 */
package app.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.TextInputFormBinding2
import app.callbacks.StringCallback
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.login.forgotpassword.ForgotPasswordScreen
import app.ui.PageViews
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import ui.forgotpassword.ForgotPasswordController

internal class ForgotPasswordFragment : Fragment(), PageViews {
    private var binding: TextInputFormBinding2? = null
    /**
     * Set only by newInstance as a plain field rather than through arguments, so a fragment built
     * by its no-arg constructor has it null and sends no notification.
     */
    var navigator: StringCallback? = null

    private lateinit var safeActivity : AppCompatActivity
    private lateinit var safeContext: Context

    private lateinit var assistant : ForgotPasswordScreen
    /**
     * Created anew on each onViewCreated, so a re-created view gets a fresh controller; returned
     * by getFooter.
     */
    lateinit var forgotPasswordStateHandler : ForgotPasswordController

    /**
     * These view fields are assigned in onViewCreated, and reading any of them through a PageViews
     * getter before then throws UninitializedPropertyAccessException.
     */
    lateinit var forgotPasswordPageHeader : PageHeaderLarge
    lateinit var forgotPasswordView: ConstraintLayout
    lateinit var forgotPasswordDescription1: TextView
    lateinit var emailInput: TextInput
    lateinit var forgotPasswordLabel: TextView
    lateinit var sendEmailButton: ActionButton
    lateinit var forgotPasswordDescription2: TextView
    lateinit var goToHomeButton: ActionButton

    lateinit var loadingDialog: LoadingDialog

    // The page's views as PageViews names them for ForgotPasswordScreen.
    override fun getFooter() = forgotPasswordStateHandler
    override fun getBannerView() = loadingDialog
    override fun getInputField() = emailInput
    override fun getSubtitleText() = forgotPasswordDescription1
    override fun getPrimaryText() = forgotPasswordDescription2
    override fun getSecondaryText() = forgotPasswordLabel
    override fun getPrimaryButton() = goToHomeButton
    override fun getPageHeader() = forgotPasswordPageHeader
    override fun getSecondaryButton() = sendEmailButton

    private var source : String = ""

    /**
     * Throws if read while binding is null, so it is usable only after inflation in onCreateView and
     * before onDestroyView clears it.
     */
    private val requireBinding get() = binding!!

    companion object {
        /**
         * Only navigator is set here; SOURCE has to come from the fragment's arguments Bundle.
         */
        fun newInstance(callback: StringCallback?): ForgotPasswordFragment{
            val fragment = ForgotPasswordFragment()
            fragment.navigator = callback
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Screen that opened this one; empty when not passed or not a string
        arguments?.let {
            // The untyped Bundle getter is used, so a value of any other type is accepted here and
            // then turned into "" by the safe cast.
            val data = it.get("SOURCE")
            source = data as? String ?: ""
        }

        context?.let {
            safeContext = it
        }

        activity?.let {
            // Throws ClassCastException if the result is not an AppCompatActivity. A null result leaves
            // safeActivity unset.
            safeActivity = it as AppCompatActivity
        }

        // Needs safeContext and safeActivity assigned above. If context or activity was null,
        // reading the lateinit here throws.
        assistant = ForgotPasswordScreen(safeContext, safeActivity, this, source)

        // attachToParent is false because the fragment manager attaches the returned root to
        // container itself.
        binding = TextInputFormBinding2.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the safeContext captured in onCreateView, so that assignment must have happened
        // first.
        forgotPasswordStateHandler = ForgotPasswordController(this, safeContext)

        forgotPasswordPageHeader = requireBinding.header
        forgotPasswordView = requireBinding.contentLayout
        forgotPasswordDescription1 = requireBinding.subtitleText
        emailInput = requireBinding.input
        forgotPasswordLabel = requireBinding.titleText
        sendEmailButton = requireBinding.secondaryButton
        forgotPasswordDescription2 = requireBinding.descriptionText
        goToHomeButton = requireBinding.primaryButton
        // A new dialog is made on each view creation and exposed as getBannerView.
        loadingDialog = LoadingDialog(safeContext)

        // Runs only after every view field, the controller and loadingDialog are assigned, so any
        // PageViews getter the helper calls has a value.
        assistant.initialize()
        // Sent after initialize finishes; a null navigator skips it.
        navigator?.onString("FORGOT_PASSWORD_FRAGMENT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any requireBinding access after this point throws until onCreateView inflates again.
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the fragment stops, including when another screen covers it.
        assistant.onReturnedToScreen()

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the back stack resets the screen again.
        assistant.resetScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy follows onDestroyView, so binding is already null when this runs.
        assistant.disableBackNavigation()
    }
}
