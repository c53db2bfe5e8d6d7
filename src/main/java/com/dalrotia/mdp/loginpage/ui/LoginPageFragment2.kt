/*
 * A screen that shows a card with a login button, a register button, a back header and a pager of
 * loyalty cards. newInstance keeps the caller's callback, onCreateView inflates the card binding
 * and captures the context, and onViewCreated wires the views before calling bindContent.
 * bindContent fills the texts from RemoteConfig, sets the click handlers that open the login or
 * register screen, starts an asynchronous load for the pager, and styles the header and card.
 * onDestroyView drops the binding, so the binding getter is only valid between onCreateView and
 * onDestroyView.
 */
package com.dalrotia.mdp.loginpage.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.shape.ShapeAppearanceModel
import app.callbacks.StringCallback
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import app.binding.PagerCardBinding
import resources.DrawableIds
import app.homeloader.HomeDataLoader
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import register.RegisterFragment
import strings.RemoteConfig
import app.style.applyColor
import app.text.getDrawable

class LoginPageFragment2 : Fragment() {

    companion object {
        /**
         * The listener is stored in a plain field, not in arguments, so a fragment the system
         * rebuilds from saved state gets a null listener.
         */
        fun newInstance(listener: StringCallback?): LoginPageFragment2 {
            val fragment = LoginPageFragment2()
            fragment.listener = listener
            return fragment
        }
    }

    lateinit var progressBar: ProgressBar
    private var loadingDialog: LoadingDialog? = null
    private var listener: StringCallback? = null

    //binding items
    private var cardBinding: PagerCardBinding? = null
    /**
     * This throws a NullPointerException when used before onCreateView or after onDestroyView has
     * cleared cardBinding.
     */
    private val binding: PagerCardBinding get() = cardBinding!!
    private lateinit var loginPageLayout: LinearLayout
    private lateinit var loginHeader: PageHeader

    private lateinit var loginButton: Button
    private lateinit var registerButton: Button
    private lateinit var safeContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val owner = context
        // safeContext is assigned only when context is non-null; onViewCreated reads it for the LoadingDialog
        // and back icon, and reading an unset lateinit throws.
        if (owner != null) {
            safeContext = owner
        }
        // The binding is inflated with attachToParent false because the fragment manager adds the
        // returned root to the container itself.
        cardBinding = PagerCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginPageLayout = binding.loginPage

        //bindings
        loginHeader = binding.pageHeaderLarge
        loginButton = binding.login
        registerButton = binding.register
        progressBar = binding.progressBar
        loadingDialog = LoadingDialog(safeContext)
        bindContent()

        // report the screen name
        listener?.onString("LOGIN_PAGE_FRAGMENT")
        SolraRenManager.trackScreen(SolraRenScreen.ACCOUNT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        cardBinding = null
    }

    /**
     * Every step here reads the binding or lateinit views, so this must run after they are
     * assigned in onViewCreated.
     */
    private fun bindContent(){
        loginPageLayout.applyColor("pageBg")
        loginButton.text = RemoteConfig.getString("tx_merci_dl_login")
        // card header
        binding.titleText.text = RemoteConfig.getString("tx_login_header")
        setupRegisterButton()
        setupLoginButton()

        loadItems()
        setupHeader()
        setupShape()
    }

    private fun setupLoginButton() {
        loginButton.setOnClickListener {
            // The dialog is shown with a null tag, so it cannot later be looked up by tag.
            val fragment = LoginPageFragment.Companion.newInstance(false, SolraRenScreen.ACCOUNT)
            // context must be a non-null AppCompatActivity at click time, or the cast throws.
            fragment.show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    private fun setupRegisterButton(){
        registerButton.text = RemoteConfig.getString("tx_merci_new_register")
        registerButton.setOnClickListener {
            val fragment = RegisterFragment.newInstance(activeScreen = SolraRenScreen.ACCOUNT)
            // This cast uses the button's own context, which must also be an AppCompatActivity.
            fragment.show((registerButton.context as AppCompatActivity).supportFragmentManager,  null)
        }
    }

    private fun setupShape(){
        // Corner family 0 is the rounded family, so only the top two corners get a 60-pixel radius
        // and the bottom corners keep the default square shape.
        val cardShape = ShapeAppearanceModel()
            .toBuilder()
            .setTopLeftCorner(0, 60f)
            .setTopRightCorner(0, 60f)
            .build()

        binding.card.shapeAppearanceModel = cardShape
    }
    private fun setupHeader() {
        val header = loginHeader
        header.visibility = View.VISIBLE
        // The header title also comes from RemoteConfig, so an empty or missing value shows blank
        // text.
        header.pageHeaderText.text = RemoteConfig.getString("tx_merci_profile")

        val icon = header.pageHeaderIcon
        icon.setImageDrawable(getDrawable(safeContext,
            DrawableIds.backIcon))
        icon.setOnClickListener {
            // If activity is null the click does nothing.
            activity?.onBackPressed()
        }
    }




    private fun loadItems() {
        progressBar.visibility = View.VISIBLE
        // requireContext throws if the fragment is not attached. The first lambda picks
        // loyaltyCard out of the loaded data, giving null when there is no data. The second lambda
        // always hides the spinner, and it fills the pager only when cards came back.
        // cardBinding?. skips the pager when the result arrives after onDestroyView.
        HomeDataLoader.loadStaticHomeData(requireContext(),
            { homeData -> homeData?.loyaltyCard },
            { loyaltyHeroes ->
                progressBar.visibility = View.GONE
                if (loyaltyHeroes != null) {
                    cardBinding?.indicatorPager?.setCustomCards(loyaltyHeroes)
                }
            })
    }


}
