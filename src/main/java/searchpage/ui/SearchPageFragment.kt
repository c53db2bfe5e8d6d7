/*
 * Hosts the flight search form: it inflates the form through view binding, copies each bound view
 * into the properties that SearchPageInterface requires, and hands itself to a
 * SearchPageAssistant, which drives the form through that interface. The order of steps matters.
 * onCreateView captures the context and activity and inflates the binding. onViewCreated fills the
 * view properties and builds the assistant. After that, start, resume, stop, view destruction and
 * activity results are forwarded to the assistant. The fragment also acts as the StringCallback
 * that receives sheet tags and messages.
 */
package searchpage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import app.binding.SearchFormBinding
import app.calendar2.CalendarDialogFragment
import app.callbacks.StringCallback
import app.flightsearch.SearchPresenter
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.multicity.MultiCityView2
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardObserver
import com.dalrotia.mdp.searchpage.recentsearchdialog.RecentSearchDialog
import com.dalrotia.mdp.searchpage.searchPage.assistant.SearchPageAssistant
import com.dalrotia.mdp.searchpage.searchPage.interfaces.SearchPageInterface
import com.dalrotia.mdp.searchpage.stopover.StopoverSection
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector
import com.dalrotia.mdp.uikit.tabview.TabView

class SearchPageFragment : Fragment(), StringCallback, SearchPageInterface {

    /**
     * These nullable collaborators start as null; the only one this class assigns is
     * fragmentCallbacks, through newInstance.
     */
    override var pageListener: LoadingDialog? = null
    override var utilities: KeyboardObserver? = null
    override var dataSource: CalendarDialogFragment? = null
    override var fragmentCallbacks: StringCallback? = null
    private var hostFragment: Fragment? = null

    /**
     * Each lateinit view below is assigned in onViewCreated from the binding, so reading one
     * before that point throws UninitializedPropertyAccessException.
     */
    override lateinit var pageHeader: PageHeader
    override lateinit var tabView: TabView
    override lateinit var mainContainer: RelativeLayout
    override lateinit var scrollView: NestedScrollView
    override lateinit var scrollViewContainer: LinearLayout
    override lateinit var selectorContainer: LinearLayout
    override lateinit var flexDateContainer: FrameLayout
    override lateinit var currencyPrefContainer: FrameLayout
    override lateinit var airportSelector: AirportSelector
    override lateinit var dateSelector: DateSelector
    override lateinit var passengerSelector: FieldSelector
    override lateinit var cabinSelector: FieldSelector
    override lateinit var milesAndCashHolder: LinearLayout
    override lateinit var milesAndCashSelector: MilesFieldSelector
    override lateinit var paymentsHolder: LinearLayout
    override lateinit var paymentsSelector: PaymentsFieldSelector
    override lateinit var flexibleDateSwitch: ToggleView
    override lateinit var currencyPreferenceSwitch: ToggleView
    override lateinit var searchButton: ActionButton
    override lateinit var cabinHolder: LinearLayout
    override lateinit var corporateCodeInput: TextInput
    override lateinit var promoCodeLayout: LinearLayout
    override lateinit var promoCodeInput: TextView
    override lateinit var promoCodeClearIcon: ImageView
    override lateinit var multiCityView: MultiCityView2
    override lateinit var recentSearchDialog: RecentSearchDialog
    override lateinit var searchStateHandler: SearchPresenter
    override lateinit var milesAndCashTitle: TextView
    override lateinit var paymentsTitle: TextView
    override lateinit var bookWithMilesDivider: View
    override lateinit var bookWithMilesSwitch: Switch
    override lateinit var flightInfoSelector: LinearLayout
    override lateinit var flightInfoViewLine: View
    override lateinit var stopoverSection: StopoverSection

    /**
     * Stays null until onViewCreated, and every lifecycle forward uses a safe call, so events that
     * arrive before the assistant exists are silently dropped.
     */
    private var presenter: SearchPageAssistant? = null
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity

    private var binding: SearchFormBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the binding; the
     * binding is never cleared in this class.
     */
    private val safeBinding get() = binding!!
    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStart fires every time the fragment becomes visible again, for example on return from
        // the background, so the assistant's onViewCreated can run many times for one assistant.
        presenter?.onViewCreated()
    }

    override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostFragment = this
        // Some binding names differ from the interface names: flexSwitch feeds flexibleDateSwitch,
        // paymentTitle feeds paymentsTitle and swBookWithMiles feeds bookWithMilesSwitch.
        mainContainer = safeBinding.mainContainer
        pageHeader = safeBinding.pageHeader
        tabView = safeBinding.tabView
        airportSelector = safeBinding.airportSelector
        dateSelector = safeBinding.dateSelector
        passengerSelector = safeBinding.passengerSelector
        cabinSelector = safeBinding.cabinSelector
        flexibleDateSwitch = safeBinding.flexSwitch
        currencyPreferenceSwitch = safeBinding.currencySwitch
        searchButton = safeBinding.searchButton
        cabinHolder = safeBinding.cabinHolder
        milesAndCashTitle = safeBinding.milesAndCashTitle
        milesAndCashHolder = safeBinding.milesAndCashHolder
        milesAndCashSelector = safeBinding.milesAndCashSelector
        paymentsHolder = safeBinding.paymentsHolder
        paymentsSelector = safeBinding.paymentsSelector
        paymentsTitle = safeBinding.paymentTitle
        corporateCodeInput = safeBinding.corporateCodeInput
        promoCodeLayout = safeBinding.promoCodeLayout
        promoCodeInput = safeBinding.promoCodeInput
        promoCodeClearIcon = safeBinding.promoCodeClearIcon
        scrollView = safeBinding.scrollView
        scrollViewContainer = safeBinding.scrollViewContainer
        selectorContainer = safeBinding.selectorContainer
        flexDateContainer = safeBinding.flexDateContainer
        currencyPrefContainer = safeBinding.currencyPrefContainer
        multiCityView = safeBinding.multiCityView
        bookWithMilesDivider = safeBinding.bookWithMilesDivider
        bookWithMilesSwitch = safeBinding.swBookWithMiles
        flightInfoSelector = safeBinding.flightInfoSelector
        flightInfoViewLine = safeBinding.flightInfoViewLine
        stopoverSection = safeBinding.stopoverSection

        // safeContext and safeActivity are lateinit and set in onCreateView only when context or activity was
        // non-null; otherwise reading them here throws UninitializedPropertyAccessException.
        presenter =
            SearchPageAssistant(
                safeContext,
                safeActivity,
                this,
                this
            )
        // The assistant is built only after every view property is set, because it reads them
        // through the interface; newInstance sets no arguments, so on that path it receives null
        // unless a caller adds arguments.
        presenter?.onCreateState(arguments)
    }


    /**
     * The sheets report their tags ("pax_dialog", "calendar_dialog"); anything else is a message
     * for the form (a search's error), shown as a toast.
     */
    override fun onString(tag: String) {
        // For example, onString("calendar_dialog") does nothing, while onString("No flights
        // found") shows that text as a toast using safeContext.
        if (tag != "pax_dialog" && tag != "calendar_dialog") app.search.SearchUtils.showToast(safeContext, tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            // The assistant receives resultCode before requestCode, which is the reverse of this
            // method's parameter order; results with null data are not forwarded at all.
            presenter?.onActivityResult(resultCode, requestCode, data)
        }

        // The super call runs for every result, with or without data, so the base Fragment still
        // sees the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // A null context leaves safeContext unset, which makes the assistant construction in
        // onViewCreated throw.
        context?.let { safeContext = it }
        // The unchecked cast throws ClassCastException if activity is not an
        // AppCompatActivity.
        activity?.let { safeActivity = it as AppCompatActivity }
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = SearchFormBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the assistant is told about the view going away; the assistant and the binding
        // references stay, and the next onViewCreated replaces the assistant with a new one.
        presenter?.onDetach()
    }


    companion object Factory {
        /**
         * The callback is stored as a plain field rather than in arguments, so a fragment that the
         * system recreates through the no-argument constructor has fragmentCallbacks set to null.
         */
        fun newInstance(fragmentCallbacks: StringCallback): SearchPageFragment {
            val fragment = SearchPageFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            return fragment
        }
    }
}
