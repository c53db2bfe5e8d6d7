/*
 * Hosts a password confirmation form screen. It inflates a large-header form layout, hands its
 * widgets to a ConfirmPasswordPresenter through the FormScreenViews getters, and passes its
 * lifecycle on to that presenter. onCreateView captures the context, the activity and the
 * DISPLAY_BACK argument and builds the observer and the presenter. onViewCreated stores the bound
 * widgets and only then calls the presenter's init, while onStart and onStop switch observing on
 * and off. The optional StringCallback receives a fixed screen tag once the view is ready.
 */
package app.confirmpassword2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.LargeHeaderFormBinding
import app.callbacks.StringCallback
import app.confirmpassword.ConfirmPasswordPresenter
import app.confirmpassword.state.FormScreenViews
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.passwordconfirm.PasswordConfirmObserver
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge

class ConfirmPasswordFragment : Fragment(), FormScreenViews {

  companion object {

    /**
     * Only the listener is set here and no arguments bundle is attached, so a fragment built this
     * way reads displayBack as false unless a caller adds a DISPLAY_BACK argument itself.
     */
    fun newInstance(
      listener: StringCallback?
    ): ConfirmPasswordFragment {
      val fragment = ConfirmPasswordFragment()
      fragment.setListener(listener)
      return fragment
    }
  }

  private var listener: StringCallback? = null

  private var displayBack = false

  private var _binding: LargeHeaderFormBinding? = null

  private lateinit var confirmPasswordStateHandler: PasswordConfirmObserver

  /**
   * The lateinit fields below are filled in onCreateView and onViewCreated, and reading any of
   * them earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var safeContext: Context

  private lateinit var safeActivity: AppCompatActivity

  private lateinit var assistant: ConfirmPasswordPresenter

  private lateinit var pageHeader: PageHeaderLarge
  private lateinit var confirmPasswordView: ConstraintLayout
  private lateinit var confirmPageLabel: TextView
  private lateinit var confirmPageDescription: TextView
  private lateinit var passwordInput: TextInput
  private lateinit var repeatPasswordInput: TextInput
  private lateinit var confirmPasswordButton: ActionButton
  private lateinit var goToLoginButton: ActionButton
  private lateinit var loadingDialog: LoadingDialog

  /**
   * This non-null accessor is valid only between onCreateView and onDestroyView, and it throws a
   * NullPointerException outside that window.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    context?.let { safeContext = it }
    // The cast requires the host activity to be an AppCompatActivity, and any other host makes it
    // throw a ClassCastException.
    activity?.let { safeActivity = it as AppCompatActivity }
    // A missing bundle, a missing key or a non-Boolean value all leave displayBack at false.
    arguments?.let { displayBack = it.get("DISPLAY_BACK") as? Boolean ?: false }
    // The observer and the presenter are rebuilt on every view creation, and both take this
    // fragment, the presenter as its FormScreenViews.
    setConfirmPasswordStateHandler(
      PasswordConfirmObserver(this, safeContext)
    )
    assistant = ConfirmPasswordPresenter(
      context = safeContext,
      activity = safeActivity,
      confirmPasswordInterface = this
    )
    _binding = LargeHeaderFormBinding.inflate(inflater, container, false)
    return binding.root

  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the view hierarchy be released while the fragment instance itself
    // is kept.
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setPageHeader(binding.header)
    setConfirmPasswordView(binding.content)
    setConfirmPageLabel(binding.label)
    setConfirmPageDescription(binding.hint)
    setPasswordInput(binding.input)
    setRepeatPasswordInput(binding.secondaryInput)
    setConfirmPasswordButton(binding.secondaryButton)
    setGoToLoginButton(binding.primaryButton)
    setLoadingDialog(LoadingDialog(safeContext))
    // This runs after every widget field and the loading dialog are assigned, so getters called
    // from init find initialized fields.
    assistant.init(displayBack = displayBack)
    // The listener gets a fixed screen tag each time the view is created, and a null listener is
    // skipped.
    getListener()?.onString("CONFIRM_PASSWORD_FRAGMENT")
  }

  override fun onStart() {
    super.onStart()
    assistant.startObserving()
  }

  override fun onStop() {
    super.onStop()
    assistant.stopObserving()
  }

  /**
   * The interface slots map onto this screen's widgets as follows: the email slot gets the
   * repeat-password input, the help link slot gets the observer and the header bar slot gets the
   * loading dialog.
   */
  override fun getEmailInput(): TextInput {
    return repeatPasswordInput
  }

  override fun getSecondaryButton(): ActionButton {
    return confirmPasswordButton
  }

  override fun getTitleView(): TextView {
    return confirmPageLabel
  }

  override fun getHelpLink(): PasswordConfirmObserver {
    return confirmPasswordStateHandler
  }

  override fun getPrimaryButton(): ActionButton {
    return goToLoginButton
  }

  override fun getHeaderBar(): LoadingDialog {
    return loadingDialog
  }

  override fun getPasswordInput(): TextInput {
    return passwordInput
  }

  override fun getSubtitleView(): TextView {
    return confirmPageDescription
  }

  override fun getPageHeader(): PageHeaderLarge {
    return pageHeader
  }

  fun getListener(): StringCallback? {
    return listener
  }

  fun setListener(listener: StringCallback?) {
    this.listener = listener
  }

  fun setConfirmPasswordStateHandler(confirmPasswordStateHandler: PasswordConfirmObserver) {
    this.confirmPasswordStateHandler = confirmPasswordStateHandler
  }

  fun setPageHeader(pageHeader: PageHeaderLarge) {
    this.pageHeader = pageHeader
  }

  fun setConfirmPasswordView(confirmPasswordView: ConstraintLayout) {
    this.confirmPasswordView = confirmPasswordView
  }

  fun setConfirmPageLabel(confirmPageLabel: TextView) {
    this.confirmPageLabel = confirmPageLabel
  }

  fun setConfirmPageDescription(confirmPageDescription: TextView) {
    this.confirmPageDescription = confirmPageDescription
  }

  fun setPasswordInput(passwordInput: TextInput) {
    this.passwordInput = passwordInput
  }

  fun setRepeatPasswordInput(repeatPasswordInput: TextInput) {
    this.repeatPasswordInput = repeatPasswordInput
  }

  fun setConfirmPasswordButton(confirmPasswordButton: ActionButton) {
    this.confirmPasswordButton = confirmPasswordButton
  }

  fun setGoToLoginButton(goToLoginButton: ActionButton) {
    this.goToLoginButton = goToLoginButton
  }

  fun setLoadingDialog(loadingDialog: LoadingDialog) {
    this.loadingDialog = loadingDialog
  }
}
