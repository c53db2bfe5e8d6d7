/*
 * Shows the cookie consent screen. onCreateView builds a CookiePreferencePresenter around this
 * fragment and inflates the details layout. onViewCreated then copies the layout's toggles, texts,
 * button, header and dividers into the interface properties and asks the presenter to set up the
 * views. The presenter reaches those lateinit properties through CookiePreferenceInterface, so
 * setUpViews has to come after every assignment. The enroll callback receives "COOKIE_PREFERENCE"
 * once the screen is ready, and the binding is released in onDestroyView.
 */
package app.cookie

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.interfaces.CookiePreferenceInterface
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferencePresenter

import app.callbacks.StringCallback
import app.binding.DetailsScreenBinding

/**
 * Fragment for cookie consent preferences.
 */
class CookiePreferenceFragment : Fragment(), CookiePreferenceInterface {

    /**
     * These are filled from the binding in onViewCreated, and because they are lateinit, reading
     * any of them earlier throws.
     */
    override lateinit var cookieOne: ToggleInfoView
    override lateinit var cookieTwo: ToggleInfoView
    override lateinit var cookieThree: ToggleInfoView
    override lateinit var cookieFour: ToggleInfoView
    override lateinit var cookieFive: ToggleInfoView
    override lateinit var cookieTitle: TextView
    override lateinit var cookieContent: TextView
    override lateinit var acceptCookies: ActionButton
    override lateinit var pageFooter: TextView
    override lateinit var cookieHeader: PageHeader
    override lateinit var dividerThree: View
    override lateinit var dividerFour: View
    override lateinit var dividerFive: View

    /**
     * Receives the screen tag after the views are set up; when it is null, nobody is notified.
     */
    var enrollFragment: StringCallback? = null

    override var cookieListener: (() -> Unit)? = null

    private var binding: DetailsScreenBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView inflates the layout or after
     * onDestroyView clears the binding.
     */
    private val requireBinding: DetailsScreenBinding
        get() = binding!!

    private lateinit var safeContext: Context
    private var presenter: CookiePreferencePresenter? = null

    companion object {
        /**
         * Creates a new CookiePreferenceFragment with the given enroll flow callback and cookie listener.
         */
        fun newInstance(
            enrollFragment: StringCallback?,
            cookieListener: (() -> Unit)?
        ): CookiePreferenceFragment {
            val instance = CookiePreferenceFragment()
            instance.enrollFragment = enrollFragment
            instance.cookieListener = cookieListener
            return instance
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cookieOne = requireBinding.toggleInfoView1
        cookieTwo = requireBinding.toggleInfoView2
        cookieThree = requireBinding.toggleInfoView3
        cookieFour = requireBinding.toggleInfoView4
        cookieFive = requireBinding.toggleInfoView5
        cookieTitle = requireBinding.tagText
        cookieContent = requireBinding.richDescriptionText
        acceptCookies = requireBinding.topActionButton
        cookieHeader = requireBinding.pageHeader
        pageFooter = requireBinding.richDescriptionBadge
        dividerThree = requireBinding.divider3
        dividerFour = requireBinding.divider4
        dividerFive = requireBinding.divider5

        // Runs only after all view properties are assigned, because the presenter reaches them
        // through this fragment as its interface; a null presenter skips setup entirely.
        presenter?.setUpViews()

        enrollFragment?.onString("COOKIE_PREFERENCE")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let { safeContext = it }
        // The presenter is created before the layout is inflated and touches views only later, in
        // setUpViews.
        presenter = CookiePreferencePresenter(safeContext, this)

        binding = DetailsScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
