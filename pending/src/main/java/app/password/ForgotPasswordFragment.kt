package app.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.c_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.n_2
import app.binding.TextInputFormBinding2
import app.callbacks.StringCallback
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.login.forgotpassword.ForgotPasswordScreen
import app.ui.PageViews
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import ui.forgotpassword.ForgotPasswordController

internal class ForgotPasswordFragment : n_2(), PageViews {
    private var binding: TextInputFormBinding2? = null
    var navigator: StringCallback? = null

    private lateinit var safeActivity : c_2
    private lateinit var safeContext: Context

    private lateinit var assistant : ForgotPasswordScreen
    override lateinit var forgotPasswordStateHandler : ForgotPasswordController

    override lateinit var pageHeader : PageHeaderLarge
    lateinit var forgotPasswordView: ConstraintLayout
    override lateinit var forgotPasswordDescription1: TextView
    override lateinit var emailInput: TextInput
    override lateinit var forgotPasswordLabel: TextView
    override lateinit var sendEmailButton: ActionButton
    override lateinit var forgotPasswordDescription2: TextView
    override lateinit var goToHomeButton: ActionButton

    override lateinit var loadingDialog: LoadingDialog

    private var source : String = ""

    /**
     * Throws if read while binding is null, so it is usable only after inflation in s5 and before
     * v5 clears it.
     */
    private val requireBinding get() = binding!!

    companion object {
        fun newInstance(callback: StringCallback?): ForgotPasswordFragment{
            val fragment = ForgotPasswordFragment()
            fragment.navigator = callback
            return fragment
        }
    }

    override fun s5(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Screen that opened this one; empty when not passed or not a string
        j4()?.let {
            val data = it.get("SOURCE")
            source = data as? String ?: ""
        }

        l4()?.let {
            safeContext = it
        }

        f4()?.let {
            // Throws ClassCastException if the result is not a c_2. A null result leaves
            // safeActivity unset.
            safeActivity = it as c_2
        }

        // Needs safeContext and safeActivity assigned above. If l4() or f4() returned null,
        // reading the lateinit here throws.
        assistant = ForgotPasswordScreen(safeContext, safeActivity, this, source)

        binding = TextInputFormBinding2.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun N5(view: View, savedInstanceState: Bundle?) {
        super.N5(view, savedInstanceState)

        // Every overridden view property is assigned before assistant.initialize() runs, so none
        // is read while still uninitialized.
        forgotPasswordStateHandler = ForgotPasswordController(this, safeContext)

        pageHeader = requireBinding.forgotPasswordPageHeader
        forgotPasswordView = requireBinding.forgotPasswordView
        forgotPasswordDescription1 = requireBinding.forgotPasswordDescription1
        emailInput = requireBinding.emailInput
        forgotPasswordLabel = requireBinding.forgotPasswordLabel
        sendEmailButton = requireBinding.sendEmail
        forgotPasswordDescription2 = requireBinding.forgotPasswordDescription2
        goToHomeButton = requireBinding.goToHome
        loadingDialog = LoadingDialog(safeContext)

        assistant.initialize()
        // This is skipped when the fragment was built without newInstance or with a null callback.
        navigator?.onString("FORGOT_PASSWORD_FRAGMENT")
    }

    override fun v5() {
        super.v5()
        // Any requireBinding access after this point throws until s5 inflates again.
        binding = null
    }

    override fun M5() {
        super.M5()
        assistant.onReturnedToScreen()

    }

    override fun L5() {
        super.L5()
        assistant.resetScreen()
    }

    override fun t5() {
        super.t5()
        assistant.disableBackNavigation()
    }
}
