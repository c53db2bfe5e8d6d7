/*
 * Binds the search form. inflate builds the tree from LayoutIds.searchForm and passes the root to
 * bind. bind looks up each child by id in a fixed order and stops at the first absent one. Found
 * views go positionally into a private constructor whose parameter names mirror the lookup ids,
 * while the public fields carry different names, so the field a view lands in is set by argument
 * position alone. The object only exposes these references and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.searchpage.multicity.MultiCityView;
import com.dalrotia.mdp.searchpage.stopover.StopoverSection;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/**
 * Binding for the search form layout. It holds 32 views looked up below a RelativeLayout root,
 * plus mainContainer, which is the root itself. Every field is required: a single absent view
 * makes bind throw, and no field is ever null.
 */
public final class SearchFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the AirportSelector found under ViewIds.ADDPASSENGER.
     */
    @NonNull
    public final AirportSelector airportSelector;

    /**
     * Holds the plain View found under ViewIds.View2.
     */
    @NonNull
    public final View bookWithMilesDivider;

    /**
     * The LinearLayout found under ViewIds.addToScreen.
     */
    @NonNull
    public final LinearLayout cabinHolder;

    /**
     * A FieldSelector from ViewIds.airportselector, separate from the AirportSelector held in
     * airportSelector.
     */
    @NonNull
    public final FieldSelector cabinSelector;

    /**
     * The TextInput found under ViewIds.checkInTimeline.
     */
    @NonNull
    public final TextInput corporateCodeInput;

    /**
     * The FrameLayout found under ViewIds.frameLayout4.
     */
    @NonNull
    public final FrameLayout currencyPrefContainer;

    /**
     * The ToggleView found under ViewIds.multipleConcur.
     */
    @NonNull
    public final ToggleView currencySwitch;

    /**
     * The DateSelector found under ViewIds.pfsthASAPdate.
     */
    @NonNull
    public final DateSelector dateSelector;

    /**
     * The FrameLayout found under ViewIds.pfsthASAPtoggleFrame.
     */
    @NonNull
    public final FrameLayout flexDateContainer;

    /**
     * The ToggleView found under ViewIds.pfsthASAPtoggleview.
     */
    @NonNull
    public final ToggleView flexSwitch;

    /**
     * A LinearLayout from ViewIds.pfsthASAPtoggleviews, despite sharing a prefix with the
     * ToggleView id above.
     */
    @NonNull
    public final LinearLayout flightInfoSelector;

    /**
     * The plain View found under ViewIds.pfsthASAPview2.
     */
    @NonNull
    public final View flightInfoViewLine;

    /**
     * The only field named exactly like its lookup id, ViewIds.pfsthASAPview9.
     */
    @NonNull
    public final ImageView pfsthASAPview9;

    /**
     * getRoot() returns this same object, so changes through either reference act on one view.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    /**
     * The LinearLayout found under ViewIds.pfsthASAPview9175.
     */
    @NonNull
    public final LinearLayout milesAndCashHolder;

    /**
     * The MilesFieldSelector found under ViewIds.pfsthASAPviews.
     */
    @NonNull
    public final MilesFieldSelector milesAndCashSelector;

    /**
     * The TextView found under ViewIds.pfsthASNOTATION.
     */
    @NonNull
    public final TextView milesAndCashTitle;

    /**
     * The MultiCityView found under ViewIds.pfsthASmulticity.
     */
    @NonNull
    public final MultiCityView multiCityView;

    /**
     * The PageHeader found under ViewIds.pfsthASpfageheader.
     */
    @NonNull
    public final PageHeader pageHeader;

    /**
     * The second FieldSelector besides cabinSelector, found under ViewIds.pfsthASpfieldselector.
     */
    @NonNull
    public final FieldSelector passengerSelector;

    /**
     * The TextView found under ViewIds.pfsthASseletedflights.
     */
    @NonNull
    public final TextView paymentTitle;

    /**
     * The LinearLayout found under ViewIds.pfsthASsubscriptions.
     */
    @NonNull
    public final LinearLayout paymentsHolder;

    /**
     * The PaymentsFieldSelector found under ViewIds.pfsthAStaxes.
     */
    @NonNull
    public final PaymentsFieldSelector paymentsSelector;

    /**
     * The ImageView found under ViewIds.pfsthAStripinformationview.
     */
    @NonNull
    public final ImageView promoCodeClearIcon;

    /**
     * Declared as a TextView, not a TextInput, and filled from ViewIds.pfsthAStripline.
     */
    @NonNull
    public final TextView promoCodeInput;

    /**
     * The LinearLayout found under ViewIds.pfsthAStripoptions.
     */
    @NonNull
    public final LinearLayout promoCodeLayout;

    /**
     * The NestedScrollView found under ViewIds.pfsthASvSCROLLpage.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The LinearLayout found under ViewIds.pfsthAsfaresSearchFareLayout; note the lowercase s in
     * that id.
     */
    @NonNull
    public final LinearLayout scrollViewContainer;

    /**
     * The ActionButton found under ViewIds.pfsthASbuttonsSEARCHbutton.
     */
    @NonNull
    public final ActionButton searchButton;

    /**
     * A LinearLayout, although its lookup id is ViewIds.pfsthASrelativeLayout.
     */
    @NonNull
    public final LinearLayout selectorContainer;

    /**
     * The StopoverSection found under ViewIds.stopover.
     */
    @NonNull
    public final StopoverSection stopoverSection;

    /**
     * The android.widget.Switch found under ViewIds.stopoverToggle.
     */
    @NonNull
    public final Switch swBookWithMiles;

    /**
     * The TabView found under ViewIds.stp.
     */
    @NonNull
    public final TabView tabView;

    /**
     * Private, so only bind creates instances. Parameters are assigned by position to differently
     * named fields, e.g. ADDPASSENGER to airportSelector and stopoverToggle to swBookWithMiles.
     * Inserting or reordering a parameter shifts later views into other fields, and where
     * neighbours share a type (LinearLayout, TextView, FieldSelector) it still compiles.
     */
    private SearchFormBinding(@NonNull RelativeLayout rootView,
            @NonNull AirportSelector ADDPASSENGER, @NonNull View View2,
            @NonNull LinearLayout addToScreen, @NonNull FieldSelector airportselector,
            @NonNull TextInput checkInTimeline, @NonNull FrameLayout frameLayout4,
            @NonNull ToggleView multipleConcur, @NonNull DateSelector pfsthASAPdate,
            @NonNull FrameLayout pfsthASAPtoggleFrame, @NonNull ToggleView pfsthASAPtoggleview,
            @NonNull LinearLayout pfsthASAPtoggleviews, @NonNull View pfsthASAPview2,
            @NonNull ImageView pfsthASAPview9, @NonNull RelativeLayout pfsthASAPview915,
            @NonNull LinearLayout pfsthASAPview9175, @NonNull MilesFieldSelector pfsthASAPviews,
            @NonNull TextView pfsthASNOTATION, @NonNull MultiCityView pfsthASmulticity,
            @NonNull PageHeader pfsthASpfageheader,
            @NonNull FieldSelector pfsthASpfieldselector,
            @NonNull TextView pfsthASseletedflights,
            @NonNull LinearLayout pfsthASsubscriptions,
            @NonNull PaymentsFieldSelector pfsthAStaxes,
            @NonNull ImageView pfsthAStripinformationview,
            @NonNull TextView pfsthAStripline, @NonNull LinearLayout pfsthAStripoptions,
            @NonNull NestedScrollView pfsthASvSCROLLpage,
            @NonNull LinearLayout pfsthAsfaresSearchFareLayout,
            @NonNull ActionButton pfsthASbuttonsSEARCHbutton,
            @NonNull LinearLayout pfsthASrelativeLayout, @NonNull StopoverSection stopover,
            @NonNull Switch stopoverToggle, @NonNull TabView stp) {
        this.rootView = rootView;
        this.airportSelector = ADDPASSENGER;
        this.bookWithMilesDivider = View2;
        this.cabinHolder = addToScreen;
        this.cabinSelector = airportselector;
        this.corporateCodeInput = checkInTimeline;
        this.currencyPrefContainer = frameLayout4;
        this.currencySwitch = multipleConcur;
        this.dateSelector = pfsthASAPdate;
        this.flexDateContainer = pfsthASAPtoggleFrame;
        this.flexSwitch = pfsthASAPtoggleview;
        this.flightInfoSelector = pfsthASAPtoggleviews;
        this.flightInfoViewLine = pfsthASAPview2;
        this.pfsthASAPview9 = pfsthASAPview9;
        this.mainContainer = pfsthASAPview915;
        this.milesAndCashHolder = pfsthASAPview9175;
        this.milesAndCashSelector = pfsthASAPviews;
        this.milesAndCashTitle = pfsthASNOTATION;
        this.multiCityView = pfsthASmulticity;
        this.pageHeader = pfsthASpfageheader;
        this.passengerSelector = pfsthASpfieldselector;
        this.paymentTitle = pfsthASseletedflights;
        this.paymentsHolder = pfsthASsubscriptions;
        this.paymentsSelector = pfsthAStaxes;
        this.promoCodeClearIcon = pfsthAStripinformationview;
        this.promoCodeInput = pfsthAStripline;
        this.promoCodeLayout = pfsthAStripoptions;
        this.scrollView = pfsthASvSCROLLpage;
        this.scrollViewContainer = pfsthAsfaresSearchFareLayout;
        this.searchButton = pfsthASbuttonsSEARCHbutton;
        this.selectorContainer = pfsthASrelativeLayout;
        this.stopoverSection = stopover;
        this.swBookWithMiles = stopoverToggle;
        this.tabView = stp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each step sets id, looks the view up and breaks out on null. At most one missing view is
     * reported per call, the earliest in this order.
     */
    @NonNull
    public static SearchFormBinding bind(@NonNull View rootView) {
        // id always holds the id being tried. For example, if ADDPASSENGER and View2 are found but
        // addToScreen is not, the block exits with ViewIds.addToScreen and the message names that
        // resource.
        int id = ViewIds.ADDPASSENGER;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            AirportSelector aDDPASSENGER = ViewBindings.findChildViewById(rootView, id);
            if (aDDPASSENGER == null) {
                break missingId;
            }

            id = ViewIds.View2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = ViewIds.addToScreen;
            LinearLayout addToScreen = ViewBindings.findChildViewById(rootView, id);
            if (addToScreen == null) {
                break missingId;
            }

            id = ViewIds.airportselector;
            FieldSelector airportselector1 = ViewBindings.findChildViewById(rootView, id);
            if (airportselector1 == null) {
                break missingId;
            }

            id = ViewIds.checkInTimeline;
            TextInput checkInTimeline = ViewBindings.findChildViewById(rootView, id);
            if (checkInTimeline == null) {
                break missingId;
            }

            id = ViewIds.frameLayout4;
            FrameLayout frameLayout41 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout41 == null) {
                break missingId;
            }

            id = ViewIds.multipleConcur;
            ToggleView multipleConcur1 = ViewBindings.findChildViewById(rootView, id);
            if (multipleConcur1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPdate;
            DateSelector pfsthASAPdate1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPdate1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPtoggleFrame;
            FrameLayout pfsthASAPtoggleFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPtoggleFrame1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPtoggleview;
            ToggleView pfsthASAPtoggleview1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPtoggleview1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPtoggleviews;
            LinearLayout pfsthASAPtoggleviews1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPtoggleviews1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPview2;
            View pfsthASAPview21 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPview21 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPview9;
            ImageView pfsthASAPview91 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPview91 == null) {
                break missingId;
            }

            // The root cast is placed after the thirteenth lookup. A root of the wrong type
            // surfaces as ClassCastException only when those thirteen views are present; otherwise
            // the missing-view exception comes first.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = ViewIds.pfsthASAPview9175;
            LinearLayout pfsthASAPview9175 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPview9175 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASAPviews;
            MilesFieldSelector pfsthASAPviews = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASAPviews == null) {
                break missingId;
            }

            id = ViewIds.pfsthASNOTATION;
            TextView pfsthASNOTATION = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASNOTATION == null) {
                break missingId;
            }

            id = ViewIds.pfsthASmulticity;
            MultiCityView pfsthASmulticity1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASmulticity1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASpfageheader;
            PageHeader pfsthASpfageheader1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASpfageheader1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASpfieldselector;
            FieldSelector pfsthASpfieldselector1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASpfieldselector1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthASseletedflights;
            TextView pfsthASseletedflights = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASseletedflights == null) {
                break missingId;
            }

            id = ViewIds.pfsthASsubscriptions;
            LinearLayout pfsthASsubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASsubscriptions == null) {
                break missingId;
            }

            id = ViewIds.pfsthAStaxes;
            PaymentsFieldSelector pfsthAStaxes = ViewBindings.findChildViewById(rootView, id);
            if (pfsthAStaxes == null) {
                break missingId;
            }

            id = ViewIds.pfsthAStripinformationview;
            ImageView pfsthAStripinformationview1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthAStripinformationview1 == null) {
                break missingId;
            }

            id = ViewIds.pfsthAStripline;
            TextView pfsthAStripline = ViewBindings.findChildViewById(rootView, id);
            if (pfsthAStripline == null) {
                break missingId;
            }

            id = ViewIds.pfsthAStripoptions;
            LinearLayout pfsthAStripoptions = ViewBindings.findChildViewById(rootView, id);
            if (pfsthAStripoptions == null) {
                break missingId;
            }

            id = ViewIds.pfsthASvSCROLLpage;
            NestedScrollView pfsthASvSCROLLpage = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASvSCROLLpage == null) {
                break missingId;
            }

            id = ViewIds.pfsthAsfaresSearchFareLayout;
            LinearLayout pfsthAsfaresSearchFareLayout = ViewBindings.findChildViewById(rootView, id);
            if (pfsthAsfaresSearchFareLayout == null) {
                break missingId;
            }

            id = ViewIds.pfsthASbuttonsSEARCHbutton;
            ActionButton pfsthASbuttonsSEARCHbutton = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASbuttonsSEARCHbutton == null) {
                break missingId;
            }

            id = ViewIds.pfsthASrelativeLayout;
            LinearLayout pfsthASrelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASrelativeLayout1 == null) {
                break missingId;
            }

            id = ViewIds.stopover;
            StopoverSection stopover1 = ViewBindings.findChildViewById(rootView, id);
            if (stopover1 == null) {
                break missingId;
            }

            id = ViewIds.stopoverToggle;
            Switch stopoverToggle1 = ViewBindings.findChildViewById(rootView, id);
            if (stopoverToggle1 == null) {
                break missingId;
            }

            id = ViewIds.stp;
            TabView stp1 = ViewBindings.findChildViewById(rootView, id);
            if (stp1 == null) {
                break missingId;
            }

            // relativeLayout fills the slot for pfsthASAPview915, which the constructor stores in
            // mainContainer; ViewIds.pfsthASAPview915 itself is not looked up.
            return new SearchFormBinding((RelativeLayout) rootView, aDDPASSENGER, view2, addToScreen, airportselector1, checkInTimeline, frameLayout41, multipleConcur1, pfsthASAPdate1, pfsthASAPtoggleFrame1, pfsthASAPtoggleview1, pfsthASAPtoggleviews1, pfsthASAPview21, pfsthASAPview91, relativeLayout, pfsthASAPview9175, pfsthASAPviews, pfsthASNOTATION, pfsthASmulticity1, pfsthASpfageheader1, pfsthASpfieldselector1, pfsthASseletedflights, pfsthASsubscriptions, pfsthAStaxes, pfsthAStripinformationview1, pfsthAStripline, pfsthAStripoptions, pfsthASvSCROLLpage, pfsthAsfaresSearchFareLayout, pfsthASbuttonsSEARCHbutton, pfsthASrelativeLayout1, stopover1, stopoverToggle1, stp1);
        }
        // Only reached via break missingId; getResourceName converts the failing int id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent supplied for layout params. When attachToParent is
        // true, addView adds the view, and a null parent throws NullPointerException there.
        View root = inflater.inflate(LayoutIds.searchForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
