/*
 * Declares the mutable view and helper slots that an implementing page fills for the search form.
 * The assistant reads the selectors, buttons, tabs and multi-city view through it. It assigns
 * searchStateHandler and recentSearchDialog itself when the page is created. It casts the
 * implementer to Fragment to open the passenger, airport and calendar dialogs, so an implementer
 * that is not a Fragment gets none of them.
 */
package com.dalrotia.mdp.searchpage.searchPage.interfaces

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.calendar2.CalendarDialogFragment
import app.callbacks.StringCallback
import app.flightsearch.SearchPresenter
import app.multicity.MultiCityView2
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardObserver
import com.dalrotia.mdp.searchpage.recentsearchdialog.RecentSearchDialog
import com.dalrotia.mdp.searchpage.stopover.StopoverSection
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector
import com.dalrotia.mdp.uikit.tabview.TabView

/** The search form's views and helpers, as SearchPageFragment holds them and the search page's assistant and controllers use them. */
interface SearchPageInterface {
    /**
     * The first four slots are nullable and may stay unset; every slot after them is non-null.
     */
    var pageListener: LoadingDialog?
    var utilities: KeyboardObserver?
    var dataSource: CalendarDialogFragment?
    var fragmentCallbacks: StringCallback?
    var pageHeader: PageHeader
    var tabView: TabView
    var mainContainer: RelativeLayout
    var scrollView: NestedScrollView
    var scrollViewContainer: LinearLayout
    var selectorContainer: LinearLayout
    var flexDateContainer: FrameLayout
    var currencyPrefContainer: FrameLayout
    /**
     * Checked for errors before any search whose trip type is not multi-city "C", and hidden when
     * the type is "C".
     */
    var airportSelector: AirportSelector
    var dateSelector: DateSelector
    var passengerSelector: FieldSelector
    var cabinSelector: FieldSelector
    var milesAndCashHolder: LinearLayout
    var milesAndCashSelector: MilesFieldSelector
    var paymentsHolder: LinearLayout
    var paymentsSelector: PaymentsFieldSelector
    var flexibleDateSwitch: ToggleView
    var currencyPreferenceSwitch: ToggleView
    /**
     * Disabled while the presenter reports loading, so a second search cannot be sent meanwhile.
     */
    var searchButton: ActionButton
    var cabinHolder: LinearLayout
    var corporateCodeInput: TextInput
    var promoCodeLayout: LinearLayout
    var promoCodeInput: TextView
    var promoCodeClearIcon: ImageView
    /**
     * Also cast to View for visibility; its recycler view gets a new adapter whenever the leg
     * count changes.
     */
    var multiCityView: MultiCityView2
    var recentSearchDialog: RecentSearchDialog
    /**
     * Set by the assistant's onCreateState before the presenter registers; onResume, onStop and
     * onDetach call it, and onDetach unregisters it.
     */
    var searchStateHandler: SearchPresenter
    var milesAndCashTitle: TextView
    var paymentsTitle: TextView
    var bookWithMilesDivider: View
    var bookWithMilesSwitch: Switch
    var flightInfoSelector: LinearLayout
    var flightInfoViewLine: View
    var stopoverSection: StopoverSection
}
