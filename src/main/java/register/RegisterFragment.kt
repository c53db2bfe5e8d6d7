/*
 * Shows a multi-page registration form in a bottom sheet and, once the server accepts it, signs
 * the new user in. The pages come from a JSON asset that Gson parses. They are handed to a pager
 * adapter whose callbacks store each edited value in one shared map and ask for the sheet height
 * to be refitted. The Next button checks the visible page and then either moves to the next page
 * or submits the whole map. A successful submission logs in with the returned credentials, closes
 * the sheet, sets preference flags, and may notify a login handler or dispatch a profile
 * navigation event. Fields must be loaded before setupViews runs, because both the adapter and the
 * last-page check read them.
 */
package register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.password.ScreenViewBottomSheet
import app.callback.Callback
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.loginpage.service.LoginService
import com.dalrotia.mdp.loginpage.ui.LoginPageFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import databinding.RegisterFragmentBinding
import app.eventbus.EventBus
import app.field.FieldType
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import logging.Logger2
import app.events4.NavigationData
import pager.RegistrationPagerAdapter
import preferences.AppPreferences
import app.registration.RegistrationForm
import app.registration.RegistrationPage
import app.registration2.RegistrationSubmitter
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder
import strings.RemoteConfig
import res.StyleRes
import app.toast.ToastUtils
import app.validation.FormValidator
import java.lang.ref.WeakReference

class RegisterFragment : ScreenViewBottomSheet() {
    companion object {
        /**
         * The launch-page flag is stored under the key that onCreate reads back; the screen is
         * stored only when non-null, and the login link later passes it on unchanged.
         */
        fun newInstance(attemptLoginFromLaunchPage: Boolean = false, activeScreen: SolraRenScreen?): RegisterFragment {
            val fragment = RegisterFragment()
            val bundle =
                Bundle().apply {
                    putBoolean("is_attempt_login_from_launch_page", attemptLoginFromLaunchPage)
                    activeScreen?.let { ScreenViewBottomSheet.ARGS.putScreenView(this, it) }
                }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: RegisterFragmentBinding
    private var pagerAdapter: RegistrationPagerAdapter? = null
    private var loginHandler: Callback? = null
    private var loginService: LoginService? = null
    private var closeAction: (() -> Unit)? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * When true, a successful login also sets the launch-page preference, calls loginHandler and
     * sets the database login flag.
     */
    private var attemptLoginFromLaunchPage = false

    private var fields: List<RegistrationPage> = emptyList()
    /**
     * Keyed by field key, so a later edit of the same field replaces the earlier value; values
     * from pages already passed are kept and submitted together at the end.
     */
    private val fieldValues = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
        // If the fragment has no context yet, loginService and loadingDialog stay null and every
        // later safe call on them is silently skipped.
        context?.apply {
            loginService = LoginService(this)
            loadingDialog = LoadingDialog(this)
        }
        attemptLoginFromLaunchPage = arguments?.getBoolean("is_attempt_login_from_launch_page", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadRegistrationFields()
        setupViews()
        SolraRenManager.trackScreen(SolraRenScreen.ENROLL)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The "airport" extra must hold at least three '#'-separated parts: for "a#b#c", "c" is
        // stored as the country code and "b" goes to the adapter.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            data
                ?.extras
                ?.getString("airport")
                ?.split("#")
                ?.let { parts ->
                    onFieldValueChanged(FieldType.COUNTRY_CODE.toString(), parts[2])
                    pagerAdapter?.onAirportSelected(parts[1])
                }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setLoginHandler(handler: Callback?) {
        loginHandler = handler
    }

    private fun loadRegistrationFields() {
        val context = requireContext()
        val json = readFieldsJson(context)
        // Only the pages of the parsed form are kept; a missing asset or JSON that does not parse
        // makes onViewCreated throw.
        fields = Gson().fromJson(json, RegistrationForm::class.java).pages
    }

    /**
     * Reads the whole asset as one string, and use closes the reader even if reading fails.
     */
    private fun readFieldsJson(context: Context): String = context.assets.open("www/registerPageFields.json").bufferedReader().use { it.readText() }

    private fun setupViews() {
        setupBottomSheet()
        setupPager()
        bindLabels()
        setupLoginLink()
        setupNextButton()
    }

    private fun setupBottomSheet() {
        // Expansion happens in the show listener because the sheet's dialog content is ready only
        // once it is shown.
        dialog?.setOnShowListener { dialog ->
            if (dialog is BottomSheetDialog) {
                FormValidator.INSTANCE.expandBottomSheet(dialog)
            }
        }
    }

    private fun setupPager() {
        val context = this.context ?: return
        pagerAdapter =
            RegistrationPagerAdapter(
                fields = fields,
                context = context,
                lifecycleOwner = this,
                onValueChanged = ::onFieldValueChanged,
                onPageReady = ::onPageContentChanged,
            )
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Swiping is off, so pages change only through the Next button, which validates the
            // page first.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Every page change restores the login link, resets the button text and refits
                    // the pager height to the new page.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding.loginLink.visibility = View.VISIBLE
                        binding.loginLinkText.visibility = View.VISIBLE
                        binding.nextButton.text = RemoteConfig.getString("tx_registration_create_account")
                        scheduleHeightAdjustment()
                    }
                },
            )
        }
    }

    private fun scheduleHeightAdjustment() {
        // Posting defers the resize until the pending layout pass has run.
        view?.post { adjustPagerHeight() }
    }

    // Posted once more so the page content is laid out before the pager is resized
    private fun onPageContentChanged() {
        view?.post { scheduleHeightAdjustment() }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView; the result is null while the current
     * position is unbound or its holder is not a PageViewHolder.
     */
    private fun currentPageHolder(): RegistrationPagerAdapter.PageViewHolder? =
        (binding.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(binding.viewPager.currentItem) as? RegistrationPagerAdapter.PageViewHolder

    private fun currentPageView(): View? =
        (binding.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(binding.viewPager.currentItem)
            ?.itemView

    /**
     * The page is measured at the pager's exact width with unbounded height, and the pager takes
     * that natural height: width 1080 and content needing 900 give a pager 900 tall, so the sheet
     * wraps the current page.
     */
    private fun adjustPagerHeight() {
        val view = currentPageView() ?: return
        view.measure(
            View.MeasureSpec.makeMeasureSpec(binding.viewPager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        binding.viewPager.layoutParams = binding.viewPager.layoutParams.apply { height = view.measuredHeight }
        binding.viewPager.requestLayout()
    }

    private fun setupLoginLink() {
        // This sheet is dismissed first, then the login page is shown through the host activity's
        // fragment manager, so the host must be an AppCompatActivity.
        binding.loginLink.setOnClickListener {
            dismiss()
            LoginPageFragment.Companion.newInstance(
                false, arguments?.let { ScreenViewBottomSheet.ARGS.getScreenView(it) },
            ).show((requireContext() as AppCompatActivity).supportFragmentManager, null)
        }
    }

    private fun bindLabels() {
        binding.titleText.apply {
            text = RemoteConfig.getString("tx_onboarding_dialog_join")
            setTextAppearance(StyleRes.TitleText)
        }
        binding.loginLink.apply {
            text = RemoteConfig.getString("tx_merciapps_login")
            setTextAppearance(StyleRes.LinkText)
        }
        binding.loginLinkText.apply {
            text = RemoteConfig.getString("tx_registration_already_have_account")
            setTextAppearance(StyleRes.LinkText)
        }
    }

    private fun setupNextButton() {
        binding.nextButton.setOnClickListener {
            val holder =
                currentPageHolder()
                    ?: return@setOnClickListener

            // With 3 pages, Next on positions 0 and 1 advances and on position 2 submits; an
            // invalid page leaves the pager where it is.
            if (holder.isPageValid()) {
                if (binding.viewPager.currentItem <
                    fields.size - 1
                ) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                } else {
                    submitRegistration()
                }
            }
        }
    }

    private fun submitRegistration() {
        val context =
            this.context
                ?: run {
                    Logger2.log("Context is null, cannot proceed with registration.")
                    return
                }

        loadingDialog?.show(RemoteConfig.getString("tx_merciapps_loading"))

        // On success, the loading dialog stays up until the login finishes. On failure, errorCode
        // 409 looks up "tx_registration_error_409" and falls back to the generic failure text when
        // that string is empty.
        RegistrationSubmitter.instance.submit(fieldValues) { success, email, password, errorCode ->
            if (success) {
                // toString turns a null email or password into the text "null" rather than
                // failing.
                loginAndRegister(context, email.toString(), password.toString())
            } else {
                hideLoadingDialog()
                val key = "tx_registration_error_$errorCode"
                val message = RemoteConfig.getString(key)
                ToastUtils.show(
                    context,
                    message.takeIf { it.isNotEmpty() } ?: RemoteConfig.getString("tx_registration_failed"),
                )
            }
        }
    }

    private fun loginAndRegister(
        context: Context,
        email: String,
        password: String,
    ) {
        loginService?.login(email, password, "LOGIN_REQ", false) { success ->
            if (success) {
                closeAction?.invoke()
                // Dismissing after the state is saved would throw, so it is skipped then.
                if (isAdded && !isStateSaved) dismiss()

                hideLoadingDialog()
                // commit = true writes synchronously, so the flag is on disk before anything reads
                // it.
                AppPreferences.prefs.edit(commit = true) { putBoolean("SHOW_REGISTRATION_WELCOME_PAGE", true) }
                if (attemptLoginFromLaunchPage) {
                    AppPreferences.prefs.edit(commit = true) { putBoolean("isLoginFromLaunchPage", true) }
                    loginHandler?.onReady()
                    DatabaseHolder.setLoginFlag(true)
                }
                // The flag is read after it may have just been set, so a launch-page login skips
                // the profile event, as does any earlier session that left the flag true.
                if (!AppPreferences.prefs.getBoolean("isLoginFromLaunchPage", false)) {
                    postProfileClickEvent(context)
                }
            } else {
                hideLoadingDialog()
                ToastUtils.show(context, RemoteConfig.getString("tx_registration_failed"))
            }
        }
    }

    private fun hideLoadingDialog() {
        // The same attached and unsaved-state guard as dismiss, because callbacks can arrive after
        // the fragment is gone.
        if (isAdded && !isStateSaved) {
            loadingDialog?.hide()
        }
    }

    private fun postProfileClickEvent(context: Context) {
        // The activity is held weakly by the event, and the context must be an AppCompatActivity
        // for the cast.
        EventBus.getInstance().dispatch(
            NavigationData(
                "LOGIN_PAGE_FRAGMENT",
                "PROFILE_CLICK",
                WeakReference<AppCompatActivity>(context as AppCompatActivity),
                bundleOf("isLoggedIn" to true),
            ),
        )
    }

    private fun onFieldValueChanged(
        key: String,
        value: String,
    ) {
        // Shared target of the adapter's value callback and the airport result.
        fieldValues[key] = value
    }
}
