/*
 * Shows a full-screen TV dialog listing IAB or Google vendors, with alphabet-range and purpose
 * filters, a side panel with the focused vendor's details, and accept, reject and confirm buttons
 * driven by D-pad keys. onCreate loads styling data and the stored vendor JSON into pcUIProperty
 * and vendorListProperty. onCreateView then binds and styles the views, reads the active
 * preference store to decide whether the Google tab appears, and calls setupIabVendorList or
 * setupGoogleVendorList to attach an adapter and open the first vendor's details. Keys go through
 * onKey, focus changes through onFocusChange, and accessibility actions through delegates
 * installed in onViewCreated. The fields vendorType, selectedAlphabetBrackets, selectedAlphabet,
 * vendorFilterMap, lastFocusedPosition and forwardingFocus link these paths, and lifecycle
 * observers on the child detail fragments move focus once a detail panel resumes.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.BooleanUtils
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceMigrator
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyStyles
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpDataBuilder
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.TvCmpDataUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GoogleVendorAdapter
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeAdapter

import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap

/**
 * The fragment is its own key listener, focus listener and item listener, so every
 * setOnKeyListener(this) call leads into onKey and every focus listener registration leads into
 * onFocusChange. Both adapters receive this instance in their constructors, and both detail
 * fragments receive it as navigationListener, which is how list clicks and navigation reach
 * showVendorDetails and the focus-forwarding methods.
 */
@Suppress("TooManyFunctions")
class TVVendorListFragment : BottomSheetDialogFragment(),
    View.OnKeyListener, OTVendorUtils.ItemListener, View.OnFocusChangeListener {

    /**
     * Set in onCreate from the hosting activity. onCreateView, onKey, updateFilterFocusState and
     * onViewCreated all read it, so none of them may run before onCreate has assigned it.
     */
    private lateinit var context: FragmentActivity

    /**
     * Filled in onCreate from TvCmpDataUtils. It supplies the button, menu, title, close-button
     * and aria-label styling. Every styling path null-checks it, so when it is null the views keep
     * their layout defaults and the focus styling calls are skipped.
     */
    @JvmField var pcUIProperty: PcDataConfig? = null

    /**
     * Built in onCreate, but only when the CMP data JSON is non-null. It provides the page title,
     * both tab labels, the filter icon visibility and the no-results text used by
     * addEmptyFilterObject.
     */
    var vendorListProperty: UIPropertyStyles? = null

    /**
     * Nothing in this class assigns it. While it is null, setupIabVendorList and
     * setupGoogleVendorList create no adapter, and showVendorDetails builds no detail fragment.
     */
    @JvmField var sdk: OTPublishersHeadlessSDK? = null

    /**
     * When set, handleButtonAction passes the numeric event type to this listener and skips
     * EventTrackingHelper.handleConsentAction completely.
     */
    @JvmField var listener: TVConsentActionListener? = null

    // Event listener
    @JvmField var eventListener: EventTracker? = null

    /**
     * Holds either iabAdapter or googleAdapter, depending on vendorType. It is bound and given a
     * LinearLayoutManager in onCreateView.
     */
    lateinit var vendorList: RecyclerView
    lateinit var vlMainLyt: RelativeLayout
    lateinit var pcButtonLyt: LinearLayout
    lateinit var vlBack: ImageView
    lateinit var vlTitle: TextView
    lateinit var buttonDivider: View
    lateinit var tabButtonDivider: View
    /**
     * These three action buttons get their focus cleared each time a detail fragment resumes (see
     * showDetailFragment), and in the accessibility mode their left focus target becomes the
     * right-hand bridge view.
     */
    lateinit var btnVlConfirm: Button
    lateinit var btnVlAccept: Button
    lateinit var btnVlReject: Button
    /**
     * The four alphabet-range buttons map to the bracket ids A_F, G_L, M_R and S_Z.
     * isFilterSelected matches a button to its bracket by the first letter of the button's text.
     */
    lateinit var filterAlphabetAF: Button
    lateinit var filterAlphabetGL: Button
    lateinit var filterAlphabetMR: Button
    lateinit var filterAlphabetSZ: Button
    /**
     * A single tab button that always shows the label of the list not currently displayed;
     * activating it calls onIabGoogleTabClick.
     */
    lateinit var buttonTab: Button
    lateinit var vlFilter: ImageButton
    lateinit var vlCloseIconLabel: TextView
    lateinit var vlCloseIcon: ImageButton
    lateinit var btnClose: Button
    /**
     * These four bridge views are made visible only in accessibility mode on devices that fail the
     * TV-manufacturer check in setupFocusRedirectors. When one gains focus, it passes focus on to
     * the last vendor row, into the detail panel, or to the selected alphabet filter.
     */
    lateinit var focusRedirectorViewForRVItems: View
    lateinit var rightFocusRedirectorViewForDetailsPage: View
    lateinit var leftFocusRedirectorViewForDetailsPage: View
    lateinit var filterFocusRedirectorView: View

    // Filters
    var selectedAlphabetBrackets: ArrayList<String>? = null
    /**
     * Compared case-insensitively almost everywhere, but with exact equality inside
     * onIabGoogleTabClick. Any value other than iab or google makes onCreateView attach no adapter
     * at all.
     */
    @JvmField var vendorType = "iab"// iab | google
    /**
     * Purpose filter handed to PurposeAdapter and to TVFilterFragment. When it is non-empty,
     * isFilterSelected reports the funnel icon as selected, and applyButtonColors tints that icon
     * with the menu's selected colours.
     */
    @JvmField var vendorFilterMap: HashMap<String, String>? = HashMap()
    /**
     * When true, loadFirstVendor takes the first vendor from vendorUtils.getVendorsByPurpose
     * instead of from the full IAB list. The same flag is also passed to the PurposeAdapter
     * constructor.
     */
    @JvmField var purposeFilterEnabled = false
    /**
     * The bracket that focusSelectedAlphabetFilter and requestFocusOnSelectedAlphabet move focus
     * to. onCreate starts it at A_F, and toggleAlphabetFilter keeps it pointing at a selected
     * bracket whenever one exists.
     */
    var selectedAlphabet: String? = null

    // Vendor Details
    lateinit var vendorDetailTVFragment: LegIntConsentFragment
    /**
     * Both detail-fragment fields are assigned only in showVendorDetails. Any code that touches
     * them (forwardFocusToDetails, clearFocusForGoogle, and the key-code-24 branch of onKey while
     * forwardingFocus is set) therefore needs a detail of the current vendorType to have been
     * shown first, or the lateinit access throws.
     */
    lateinit var googleVendorDetailTVFragment: TvVendorDetailFragment

    // Utils
    @JvmField var dataUtils: TvDataUtils? = null
    /**
     * Set to true by the detail bridge views, forwardFocusToDetails and clearFocusForGoogle, and
     * reset to false by onVendorItemClick. onKey reads it when key code 24 arrives on an action
     * button: true moves focus into the detail panel, false only refreshes the current adapter.
     */
    var forwardingFocus = false
    @JvmField var vendorUtils: OTVendorUtils? = null
    @JvmField var iabAdapter: PurposeAdapter? = null
    var googleAdapter: GoogleVendorAdapter? = null
    /**
     * Set by showVendorDetails to the position of the vendor whose details were requested.
     * scrollToPositionAndFocus uses it to scroll the list back and focus that row.
     */
    var lastFocusedPosition = 0

    /**
     * Inflates the layout, binds every view, installs the key and focus listeners, and applies the
     * configured colours. It then decides whether to show the Google tab from the active
     * preference store and fills the list for vendorType. A JSONException while filling the list
     * is logged and the view is still returned, so the list may be empty.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutId = R.layout.ot_vendor_list_tvfragment
        // context must already be set, because it is assigned in onCreate.
        val view: View = if (CommonUtils.useThemeWrapper(context)) {
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.OTSDKTheme)).inflate(layoutId, container, false)
        } else {
            inflater.inflate(layoutId, container, false)
        }
        vendorList = view.requireViewById(R.id.tv_grp_list)
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions. This
        // lets the frequent notifyDataSetChanged calls from filtering and key code 24 rebind rows
        // without re-measuring the list.
        vendorList.setHasFixedSize(true)
        vendorList.layoutManager = LinearLayoutManager(activity)
        vlMainLyt = view.requireViewById(R.id.tv_vl_main_lyt)
        pcButtonLyt = view.requireViewById(R.id.tv_btn_vl_layout)
        vlBack = view.requireViewById(R.id.ot_vl_back)
        vlTitle = view.requireViewById(R.id.tv_vl_title)
        btnVlConfirm = view.requireViewById(R.id.tv_btn_vl_confirm)
        btnVlAccept = view.requireViewById(R.id.tv_btn_vl_accept)
        btnVlReject = view.requireViewById(R.id.tv_btn_vl_reject)
        vlFilter = view.requireViewById(R.id.ot_vl_tv_filter)
        filterAlphabetAF = view.requireViewById(R.id.ot_tv_alphabet_a_f)
        filterAlphabetGL = view.requireViewById(R.id.ot_tv_alphabet_g_l)
        filterAlphabetMR = view.requireViewById(R.id.ot_tv_alphabet_m_r)
        filterAlphabetSZ = view.requireViewById(R.id.ot_tv_alphabet_s_z)
        buttonTab = view.requireViewById(R.id.tv_iab_tab)
        buttonDivider = view.requireViewById(R.id.ot_vl_button_div)
        tabButtonDivider = view.requireViewById(R.id.ot_vl_tab_button_div)
        btnClose = view.requireViewById(R.id.ot_tv_vl_close_button)
        vlCloseIcon = view.requireViewById(R.id.ot_tv_vl_close)
        vlCloseIconLabel = view.requireViewById(R.id.ot_tv_close_icon_text)
        focusRedirectorViewForRVItems = view.requireViewById(R.id.vl_focus_redirector)
        leftFocusRedirectorViewForDetailsPage = view.requireViewById(R.id.vl_accessibility_focus_bridge_left)
        rightFocusRedirectorViewForDetailsPage = view.requireViewById(R.id.vl_accessibility_focus_bridge_right)
        filterFocusRedirectorView = view.requireViewById(R.id.vl_tv_filter_accessibility_focus_bridge)
        // Must run after every view above is bound, because it sets visibility, nextFocusLeftId
        // and listeners on those views.
        setupFocusRedirectors()

        // Styling happens only when both vendorListProperty and pcUIProperty are present. The
        // confirm button, the tab button and the unselected filters all take their colours from
        // confirmMyChoiceProperty, so changing that one property restyles all of them.
        vendorListProperty?.let { vendorListProperty ->
            val backgroundColor = vendorListProperty.backgroundColor
            pcUIProperty?.let { pcUIProperty ->
                val confirmMyChoiceProperty = pcUIProperty.confirmMyChoiceProperty
                val confirmBackgroundColor = confirmMyChoiceProperty.backgroundColor
                val confirmTextColor = confirmMyChoiceProperty.getTextColor()
                EventTrackingHelper.applyButtonProperty(confirmMyChoiceProperty, btnVlConfirm)
                EventTrackingHelper.applyButtonProperty(pcUIProperty.acceptAllButtonProperty, btnVlAccept)
                EventTrackingHelper.applyButtonProperty(pcUIProperty.rejectAllButtonProperty, btnVlReject)
                EventTrackingHelper.applyButtonProperty(confirmMyChoiceProperty, buttonTab)

                // The confirm button's background and text colours become the unselected colours
                // of the four alphabet buttons and the funnel icon.
                applyFilterColors(pcUIProperty, confirmBackgroundColor, confirmTextColor)
                vlMainLyt.setBackgroundColor(ColorUtils.parseColor(Color.BLACK, backgroundColor))
                pcButtonLyt.setBackgroundColor(ColorUtils.parseColor(Color.BLACK, backgroundColor))
                vendorList.setBackgroundColor(ColorUtils.parseColor(Color.BLACK, pcUIProperty.menuProperty.backgroundColor))
                val closeButtonProperty = pcUIProperty.closeButtonProperty
                // One title colour drives the title text, both dividers, the close label and the
                // icon focus styling of the back and close icons.
                val titleColor = this.pcUIProperty?.titleProperty?.textColor
                vlTitle.setTextColor(ColorUtils.parseColor(Color.GRAY, titleColor))
                buttonDivider.setBackgroundColor(ColorUtils.parseColor(Color.GRAY, titleColor))
                tabButtonDivider.setBackgroundColor(ColorUtils.parseColor(Color.GRAY, titleColor))

                EventTrackingHelper.applyIconFocusStyle(
                    false,
                    confirmMyChoiceProperty,
                    vlCloseIcon,
                    titleColor
                )
                // The label copies the icon's visibility, so the text label is never shown without
                // its icon.
                vlCloseIcon.visibility = closeButtonProperty.closeIconProperty.visibility
                vlCloseIconLabel.visibility = vlCloseIcon.visibility

                val closeIconDescription = closeButtonProperty.closeIconProperty.getContentDescription()
                // The configured description replaces both the icon's content description and the
                // label text only when the icon is visible and the description is non-empty;
                // otherwise the layout's values stay.
                if (vlCloseIcon.visibility == View.VISIBLE && !closeIconDescription.isNullOrEmpty()) {
                    vlCloseIcon.contentDescription = closeIconDescription
                    vlCloseIconLabel.text = closeIconDescription
                }

                EventTrackingHelper.applyIconFocusStyle(
                    false,
                    confirmMyChoiceProperty,
                    vlBack,
                    titleColor
                )
                vlBack.visibility = View.VISIBLE
                vlBack.contentDescription = pcUIProperty.backButtonProperty.getContentDescription()
                vlCloseIconLabel.setTextColor(ColorUtils.parseColor(Color.GRAY, titleColor))

                val btnCloseText = closeButtonProperty.closeButton.getText()

                // The text close button becomes visible only when it has non-empty text.
                // showAsLink chooses link styling against the page background colour; otherwise it
                // gets the normal button styling from closeButton.
                if (!CommonUtils.isNullOrEmpty(btnCloseText)) {
                    btnClose.text = btnCloseText
                    btnClose.visibility = View.VISIBLE
                    if (!closeButtonProperty.showAsLink) {
                        EventTrackingHelper.applyButtonProperty(closeButtonProperty.closeButton, btnClose)
                    } else
                        EventTrackingHelper.applyLinkButtonStyle(
                            btnClose,
                            closeButtonProperty.closeButton.getTextColor(),
                            backgroundColor,
                        )
                }
            }
        }

        try {
            vlTitle.visibility = View.VISIBLE
            // The divider above the buttons is hidden only when both accept and reject are GONE,
            // as left by the styling above or by the layout. If either one is visible, the divider
            // shows.
            if (btnVlAccept.visibility == View.GONE && btnVlReject.visibility == View.GONE) {
                buttonDivider.visibility = View.GONE
            } else {
                buttonDivider.visibility = View.VISIBLE
            }

            // check if google vendors exist
            val sharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            OTLogger.log("OTCMP", Log.ERROR, "OTT_DEFAULT_USER called with cmp flow, check the flow")
            val cmpProfilePreferences: SharedPreferences?
            val profilePreferences: SharedPreferences?
            val isMultiProfile: Boolean
            // Chooses a profile store in three ways. CMP flow with multi-profile enabled gives
            // ActiveProfilePreferences. Multi-profile enabled without the CMP flow gives
            // ProfilePreferences. Anything else gives neither, and isMultiProfile is false. The
            // enable flag is stored as a string, defaulting to "false", and is tested with
            // BooleanUtils.isTrue.
            if (CmpFlags.isCmpFlow && BooleanUtils.isTrue(
                    CmpPreferenceProvider(
                        context,
                        if (CmpFlags.isCmpFlow) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    ).getPreferences().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                // The active profile id is read from the OTT_DEFAULT_USER store opened above, with
                // an empty string as the default when none is stored.
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
                cmpProfilePreferences = ActiveProfilePreferences(context, sharedPreferences, activeProfileId)
                isMultiProfile = true
                profilePreferences = null
            } else {
                if (BooleanUtils.isTrue(
                        CmpPreferenceProvider(
                            context,
                            if (CmpFlags.isCmpFlow) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        ).getPreferences().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                    )
                ) {
                    val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    profilePreferences = ProfilePreferences(context, sharedPreferences, activeProfileId)
                    isMultiProfile = true
                } else {
                    isMultiProfile = false
                    profilePreferences = null
                }
                cmpProfilePreferences = null
            }

            // A second default store is read. When multi-profile is enabled, its active profile id
            // is resolved through ProfileManager into a per-profile store name, using the prefix
            // OT_CMP_USER. in the CMP flow and OTT_USER_ otherwise. For example, identifier p1 in
            // the CMP flow gives the store name ending in OT_CMP_USER.p1. When the identifier is
            // null, getDefaultIdentifier is used instead.
            val cmpSharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            if (CmpFlags.isCmpFlow && BooleanUtils.isTrue(
                    CmpPreferenceProvider(
                        context,
                        if (CmpFlags.isCmpFlow) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    ).getPreferences().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val activeProfileId = cmpSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
                val profileManager = ProfileManager(context)
                val profileIdentifier = profileManager.getProfileIdentifier(activeProfileId)
                val userSharedPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_USER." +
                        (profileIdentifier ?: profileManager.getDefaultIdentifier()),
                    Context.MODE_PRIVATE
                )
                // The migrator is built from the default store and the per-profile store and then
                // discarded, so any effect it has comes from its constructor.
                PreferenceMigrator(cmpSharedPreferences, userSharedPreferences)
            } else if (BooleanUtils.isTrue(
                    CmpPreferenceProvider(
                        context,
                        if (CmpFlags.isCmpFlow) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    ).getPreferences().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val activeProfileId = cmpSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                val profileManager = ProfileManager(context)
                val profileIdentifier = profileManager.getProfileIdentifier(activeProfileId)
                val userSharedPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                        (profileIdentifier ?: profileManager.getDefaultIdentifier()),
                    Context.MODE_PRIVATE
                )
                PreferenceMigrator(cmpSharedPreferences, userSharedPreferences)
            }

            // Picks the store that matches the branch taken above: the CMP profile store when the
            // CMP flow and multi-profile are both on, the plain profile store for multi-profile
            // alone, and otherwise the OTT_DEFAULT_USER store. The !! relies on each multi-profile
            // branch having set its own store.
            val userPreferences =
                if (CmpFlags.isCmpFlow && isMultiProfile) cmpProfilePreferences
                else if (isMultiProfile) profilePreferences
                else sharedPreferences
            // The Google tab and its divider appear only when OT_GOOGLE_VENDORS_ENABLED_STATE is
            // stored as true; a missing value counts as false and hides both.
            if (userPreferences!!.getBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", false)) {
                buttonTab.visibility = View.VISIBLE
                tabButtonDivider.visibility = View.VISIBLE
            } else {
                buttonTab.visibility = View.GONE
                tabButtonDivider.visibility = View.GONE
            }

            // Pointing up-focus at the back icon itself keeps D-pad up from leaving it.
            vlBack.nextFocusUpId = R.id.ot_vl_back
            // Two independent checks, so exactly one list is filled for iab or google, and none
            // for any other value.
            if ("iab".equals(vendorType, ignoreCase = true)) {
                setupIabVendorList()
            }
            if ("google".equals(vendorType, ignoreCase = true)) {
                setupGoogleVendorList()
            }
        } catch (e: JSONException) {
            OTLogger.log(e, StringBuilder("error while populating VL fields"), Log.ERROR, TAG)
        }
        return view
    }

    /**
     * Shows the bridge views and redirects left focus from the action buttons when an
     * accessibility service is enabled and the device is not both in TV UI mode and from the
     * manufacturer named in the check. For example, a phone with a screen reader gets the bridges,
     * while a matching TV with a screen reader does not. The key and focus listeners below are
     * installed in every case.
     */
    fun setupFocusRedirectors() {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled &&
            ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType !=
                Configuration.UI_MODE_TYPE_TELEVISION ||
                !Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
        ) {
            // When accessibility is enabled outside Amazon TV, show the focus redirectors
            focusRedirectorViewForRVItems.visibility = View.VISIBLE
            rightFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
            leftFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
            filterFocusRedirectorView.visibility = View.VISIBLE
            // In that mode, D-pad left from any action button or the tab lands on the right
            // bridge, whose focus handler hands focus to the detail panel.
            btnVlConfirm.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            btnVlAccept.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            btnVlReject.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            buttonTab.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
        }

        vlBack.setOnKeyListener(this)
        btnVlReject.setOnKeyListener(this)
        btnVlAccept.setOnKeyListener(this)
        btnVlConfirm.setOnKeyListener(this)
        vlFilter.setOnKeyListener(this)
        filterAlphabetAF.setOnKeyListener(this)
        filterAlphabetGL.setOnKeyListener(this)
        filterAlphabetMR.setOnKeyListener(this)
        filterAlphabetSZ.setOnKeyListener(this)
        buttonTab.setOnKeyListener(this)

        vlBack.onFocusChangeListener = this
        btnVlReject.onFocusChangeListener = this
        btnVlAccept.onFocusChangeListener = this
        btnVlConfirm.onFocusChangeListener = this
        vlFilter.onFocusChangeListener = this
        filterAlphabetAF.onFocusChangeListener = this
        filterAlphabetGL.onFocusChangeListener = this
        filterAlphabetMR.onFocusChangeListener = this
        filterAlphabetSZ.onFocusChangeListener = this
        buttonTab.setOnFocusChangeListener(this)

        btnClose.onFocusChangeListener = this
        btnClose.setOnKeyListener(this)

        vlCloseIcon.setOnKeyListener(this)
        vlCloseIcon.onFocusChangeListener = this

        // Gaining focus here scrolls the list to lastFocusedPosition and focuses that row after a
        // delay.
        focusRedirectorViewForRVItems.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    OTLogger.log(TAG, Log.DEBUG, "Forwarding focus to last RV item, called from details and subgroup list items.")
                    scrollToPositionAndFocus()
                }
            }

        // Both detail bridges behave the same way. Each sets forwardingFocus and, through
        // clearFocusForGoogle, registers a one-shot observer that focuses the current detail
        // fragment on its next ON_RESUME and clears focus from the three action buttons.
        rightFocusRedirectorViewForDetailsPage.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                OTLogger.log(TAG, Log.DEBUG, "Forwarding focus to last focused item, called from Button section.")
                lastFocusedPosition
                forwardingFocus = true
                clearFocusForGoogle()
            }
        }
        leftFocusRedirectorViewForDetailsPage.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                OTLogger.log(TAG, Log.DEBUG, "Forwarding focus to last focused item, called from RV item section.")
                lastFocusedPosition
                forwardingFocus = true
                clearFocusForGoogle()
            }
        }
        // Passes focus to the button for selectedAlphabet after a 300 ms delay, so focus returns
        // to the chosen bracket.
        filterFocusRedirectorView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                OTLogger.log(TAG, Log.DEBUG, "Forwarding focus to last focused item in filter section.")
                focusSelectedAlphabetFilter()
            }
        }
    }

    /**
     * Does nothing while vendorUtils or sdk is null. Otherwise it builds a PurposeAdapter with the
     * current purpose filter, runs filterVendors before attaching it, and opens the first IAB
     * vendor. The tab button gets the Google label because it always names the list that is not
     * shown.
     */
    fun setupIabVendorList() {
        val vendorUtils = vendorUtils
        val sdk = sdk
        if (vendorUtils != null && sdk != null) {
            val adapter = PurposeAdapter(
                vendorUtils,
                this,
                sdk,
                purposeFilterEnabled,
                vendorFilterMap,
                context
            )
            iabAdapter = adapter
            adapter.otVendorUtils = vendorUtils
            adapter.pcUIProperty = pcUIProperty
            adapter.filterVendors()
            vendorList.adapter = iabAdapter
            // The funnel icon follows filterProperty.visibility and falls back to VISIBLE when
            // that value is absent.
            vlFilter.visibility = vendorListProperty?.filterProperty?.visibility ?: View.VISIBLE
            // The title is the page header and the IAB label joined by " - ". With header Vendors
            // and label IAB this gives "Vendors - IAB"; a null part is formatted as the text null.
            vlTitle.text =
                String.format("%s - %s", vendorListProperty?.pageHeaderTitle, vendorListProperty?.iabVendorsLabel)
            buttonTab.text = vendorListProperty?.googleVendorsLabel
            pcUIProperty?.confirmMyChoiceProperty?.let {
                // Styles the tab in its unfocused state, so after switching lists the tab does not
                // keep a focused look.
                EventTrackingHelper.applyButtonFocusStyle(false, buttonTab, it)
            }
            loadFirstVendor()
        }
    }

    /**
     * Same guard as the IAB setup, but the funnel icon is hidden because purpose filtering applies
     * only to IAB. The first Google vendor is opened directly from the first key returned by
     * names() of getVendorListUI("google"); a null or empty object opens nothing.
     */
    fun setupGoogleVendorList() {
        val vendorUtils = vendorUtils
        val sdk = sdk
        if (vendorUtils != null && sdk != null) {
            val adapter = GoogleVendorAdapter(
                vendorUtils,
                this,
                sdk,
                context
            )
            googleAdapter = adapter
            adapter.otVendorUtils = vendorUtils
            googleAdapter?.pcUIProperty = pcUIProperty
            googleAdapter?.filterVendors()

            vendorList.adapter = googleAdapter
            vlFilter.visibility = View.GONE
            vlTitle.text =
                String.format("%s - %s", vendorListProperty?.pageHeaderTitle, vendorListProperty?.googleVendorsLabel)
            buttonTab.text = vendorListProperty?.iabVendorsLabel
            pcUIProperty?.confirmMyChoiceProperty?.let {
                EventTrackingHelper.applyButtonFocusStyle(false, buttonTab, it)
            }
            val vendorObject = this.sdk?.getVendorListUI("google")
            if (vendorObject != null && vendorObject.length() > 0) {
                showVendorDetails(
                    0,
                    vendorObject.names()!!.getString(0)
                )
            }
        }
    }

    /**
     * Chooses the vendor source by purposeFilterEnabled, using an empty map when vendorFilterMap
     * is null, and opens details for position 0 with the first key of the result. A null or empty
     * result leaves the detail panel unchanged.
     */
    @Throws(JSONException::class)
    fun loadFirstVendor() {
        var vendorObject: JSONObject? = null
        if (purposeFilterEnabled) {
            val vendorUtils = vendorUtils
            if (vendorUtils != null) {
                vendorObject = vendorUtils.getVendorsByPurpose(vendorFilterMap ?: HashMap(), sdk?.getVendorListUI("iab"))
            }
        } else {
            vendorObject = sdk?.getVendorListUI("iab")
        }

        if (vendorObject != null && vendorObject.length() > 0) {
            showVendorDetails(0, vendorObject.names()!!.getString(0))
        }
    }

    /**
     * Records the position before checking the id, so even an empty id moves lastFocusedPosition.
     * For iab, the id must be a numeric string because it goes through toInt; toggleAlphabetFilter
     * passes "0" for its no-results row. When the SDK returns no details for the id,
     * reInitVendorArray is called before the fragment is built.
     */
    fun showVendorDetails(position: Int, vendorId: String) {
        // Remember the position of the vendor item whose details are shown.
        lastFocusedPosition = position
        if (CommonUtils.isNullOrEmpty(vendorId)) return

        if ("iab".equals(vendorType, ignoreCase = true)) {
            if (sdk?.getVendorDetails("iab", vendorId) == null)
                sdk?.reInitVendorArray()
            val sdk = sdk
            if (sdk != null) {
                val detailFragment = LegIntConsentFragment()
                val bundle = Bundle()
                bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS")
                detailFragment.arguments = bundle
                detailFragment.navigationListener = this
                detailFragment.sdk = sdk
                // The IAB detail data is looked up by the integer id, while the Google branch
                // below looks it up by the string id.
                detailFragment.vendorData = detailFragment.sdk?.getVendorDetails(vendorId.toInt())
                detailFragment.eventListener = eventListener
                vendorDetailTVFragment = detailFragment
                pcUIProperty?.let {
                    // uiProperty is set on the fragment class rather than on this instance, so the
                    // latest pcUIProperty applies to every LegIntConsentFragment.
                    LegIntConsentFragment.uiProperty = it
                }
                // Replaces whatever is in the detail container, so only one detail fragment is
                // attached at a time.
                showDetailFragment(vendorDetailTVFragment)
            }
        } else if ("google".equals(vendorType, ignoreCase = true)) {
            if (sdk?.getVendorDetails("google", vendorId) == null)
                sdk?.reInitVendorArray()
            val sdk = sdk
            if (sdk != null) {
                val detailFragment = TvVendorDetailFragment()
                val bundle = Bundle()
                bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS")
                detailFragment.arguments = bundle
                detailFragment.navigationListener = this
                detailFragment.sdk = sdk
                detailFragment.vendorData = detailFragment.sdk?.getVendorDetails("google", vendorId)
                detailFragment.eventListener = eventListener
                googleVendorDetailTVFragment = detailFragment
                pcUIProperty?.let {
                    TvVendorDetailFragment.uiProperty = it
                }
                showDetailFragment(googleVendorDetailTVFragment)
            }
        }
    }

    /**
     * The listener, when set, receives only the numeric eventType. Without a listener, actionName
     * together with sdk, eventListener and dataUtils goes to EventTrackingHelper. Exactly one of
     * the two paths runs.
     */
    fun handleButtonAction(eventType: Int, actionName: String) {
        val listener = listener
        if (listener != null) {
            listener.onConsentAction(eventType)
        } else {
            EventTrackingHelper.handleConsentAction(
                activity,
                sdk,
                eventListener,
                actionName,
                dataUtils
            )
        }
    }

    /**
     * The accessibility importance is posted so that it is applied on a later pass of the UI
     * thread's message queue. The delegate adds a click action, and an accessibility click turns
     * importance off and dismisses, exactly as the back key in onKey and the centre key in
     * onCreateDialog do.
     */
    fun setupBackAccessibility() {
        vlBack.post {
            vlBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        vlBack.contentDescription = pcUIProperty?.backButtonProperty?.getContentDescription()
        vlBack.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // This follows the same sequence as the back key and the dialog's centre key:
                    // accessibility importance is turned off before dismiss.
                    vlBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    /**
     * Stretches the dialog window to MATCH_PARENT in both directions with gravity END and a custom
     * animation. When pcUIProperty has a background colour, that colour is normalised and painted
     * on the decor view. The method returns early when there is no dialog, and skips everything
     * when the window is null.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.END
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.BottomSheetDialogAnimation)

            //set the background color to pc ui properties
            pcUIProperty?.let {
                val backgroundColor = it.backgroundColor
                if (backgroundColor != null) {
                    window.decorView.setBackgroundColor(
                        ColorUtils.parseColor(Color.BLACK, EventTrackingHelper.normalizeColor(backgroundColor))
                    )
                }
            }
        }
    }

    /**
     * A null selectedAlphabet, or any value other than the four bracket ids, leaves focus where it
     * is.
     */
    fun requestFocusOnSelectedAlphabet() {
        when (selectedAlphabet) {
            "A_F" -> filterAlphabetAF.requestFocus()
            "G_L" -> filterAlphabetGL.requestFocus()
            "M_R" -> filterAlphabetMR.requestFocus()
            "S_Z" -> filterAlphabetSZ.requestFocus()
        }
    }

    /**
     * Runs before onCreateView. It takes the activity as context, loads pcUIProperty and the CMP
     * JSON, picks the user store in the same way as onCreateView, parses its stored vendor JSON,
     * builds vendorListProperty, and initialises the filter state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { context = it } ?: dismiss()

        pcUIProperty = TvCmpDataUtils.getCmpData(context)?.pcUIProperty
        val otJsonObject = TvCmpDataUtils.getCmpDataJson(context)

        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )

        // Starts as true and is cleared only in the final branch, so it is true exactly when one
        // of the two multi-profile branches ran.
        var isMultiProfile = true
        val cmpProfilePreferences: SharedPreferences?
        val profilePreferences: SharedPreferences?
        if (CmpFlags.isCmpFlow && MultiProfileHelper.readBoolean(
                false,
                CmpPreferenceProvider(
                    context,
                    if (CmpFlags.isCmpFlow) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                ).getPreferences(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
            cmpProfilePreferences = ActiveProfilePreferences(context, sharedPreferences, activeProfileId)
            profilePreferences = null
        } else if (MultiProfileHelper.readBoolean(
                false,
                CmpPreferenceProvider(
                    context,
                    if (CmpFlags.isCmpFlow) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                ).getPreferences(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            profilePreferences = ProfilePreferences(context, sharedPreferences, activeProfileId)
            cmpProfilePreferences = null
        } else {
            cmpProfilePreferences = null
            profilePreferences = null
            isMultiProfile = false
        }

        // The !! operators depend on the branch above. The CMP flow with multi-profile always set
        // cmpProfilePreferences, and multi-profile without it always set profilePreferences.
        val finalSharedPreferencesUser =
            if (CmpFlags.isCmpFlow && isMultiProfile) {
                cmpProfilePreferences!!
            } else if (isMultiProfile) {
                profilePreferences!!
            } else {
                sharedPreferences
            }
        // The default is "{}". An empty string also produces an empty object, and unparseable text
        // is logged and replaced by an empty object, so bad vendor data alone never stops
        // vendorListProperty from being built.
        val vendorJson = finalSharedPreferencesUser.getString("OT_CMP_VENDOR_DATA", "{}")

        val otVendorJsonObject =
            if (vendorJson != null && vendorJson.isNotEmpty()) {
                try {
                    JSONObject(vendorJson)
                } catch (e: Exception) {
                    OTLogger.log("OTCMP", Log.ERROR, "Error parsing Vendor json")
                    JSONObject()
                }
            } else {
                JSONObject()
            }
        vendorListProperty =
            if (otJsonObject != null) {
                // Built only when the CMP JSON exists, passing the parsed vendor object and false.
                // Without that JSON, vendorListProperty stays null and onCreateView skips all
                // styling.
                CmpDataBuilder(22, context).build(otJsonObject, otVendorJsonObject, false)
            } else null

        dataUtils = TvDataUtils.getInstance()
        // The bracket list starts empty, so no alphabet filter is active, while the focus target
        // starts at A_F.
        selectedAlphabetBrackets = ArrayList()
        selectedAlphabet = "A_F"
    }

    /**
     * When an accessibility service is on and the device fails the TV-manufacturer check, every
     * key on the views this fragment listens to is consumed without any action. In that mode,
     * actions come through the accessibility delegates. Otherwise each action fires when
     * EventTrackingHelper.getKeyCode, given the key code and event, returns KEYCODE_DPAD_LEFT for
     * the matching view id.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled &&
            ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType !=
                Configuration.UI_MODE_TYPE_TELEVISION ||
                !Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
        ) {
            return true
        }
        //on pressing back
        if (view.id == R.id.ot_vl_back && EventTrackingHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Accessibility importance is turned off before dismiss, the same order used by the
            // back icon's delegate and the dialog's centre key.
            vlBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            dismiss()
            return true
        }
        //on pressing confirm choices
        if (view.id == R.id.tv_btn_vl_confirm && EventTrackingHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Confirm is checked before the key-code-24 branch, which also covers the confirm
            // button; the two branches test different key codes.
            handleButtonAction(
                33,
                "VendorList - Confirm"
            )
            return true
        }
        // For key code 24 on accept, reject or confirm: while forwardingFocus is set, focus moves
        // into the detail fragment of the current type, otherwise the current adapter is only
        // rebound. The lateinit detail field for that type must already be assigned.
        if ((view.id == R.id.tv_btn_vl_accept || view.id == R.id.tv_btn_vl_reject || view.id == R.id.tv_btn_vl_confirm) &&
            EventTrackingHelper.getKeyCode(keyCode, event) == 24
        ) {
            if (forwardingFocus) {
                if ("iab".equals(vendorType, ignoreCase = true)) {
                    vendorDetailTVFragment.focusVendorDetail()
                }
                if ("google".equals(vendorType, ignoreCase = true)) {
                    googleVendorDetailTVFragment.focusFirstAvailableView()
                }
            } else {
                if ("iab".equals(vendorType, ignoreCase = true)) {
                    iabAdapter?.notifyDataSetChanged()
                }
                if ("google".equals(vendorType, ignoreCase = true)) {
                    googleAdapter?.notifyDataSetChanged()
                }
            }
            return true
        }
        if (view.id == R.id.tv_btn_vl_accept &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            handleButtonAction(
                31,
                "VendorList - Allow All"
            )
            return true
        }

        if (view.id == R.id.tv_btn_vl_reject &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            handleButtonAction(
                32,
                "VendorList - Reject All"
            )
            return true
        }

        // Opens the purpose filter dialog as a child fragment; the funnel icon appears only for
        // the IAB list.
        if (view.id == R.id.ot_vl_tv_filter &&
            EventTrackingHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            showFilterDialog()
            return true
        }

        if (view.id == R.id.ot_tv_vl_close_button &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            // The text close button and the close icon both go straight to EventTrackingHelper
            // with their own action names and never use listener.
            EventTrackingHelper.handleConsentAction(
                activity,
                sdk,
                eventListener,
                "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING",
                dataUtils
            )
            return true
        }

        if (view.id == R.id.ot_tv_vl_close &&
            EventTrackingHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            EventTrackingHelper.handleConsentAction(
                activity,
                sdk,
                eventListener,
                "VENDOR_LIST_CLOSE",
                dataUtils
            )
            return true
        }

        // The alphabet and tab branches do not return, so onKey still reaches the final false, and
        // the event goes on to default handling after the toggle or the tab switch.
        if (view.id ==
            R.id.ot_tv_alphabet_a_f &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            toggleAlphabetFilter(filterAlphabetAF, "A_F")
        }
        if (view.id ==
            R.id.ot_tv_alphabet_g_l &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            toggleAlphabetFilter(filterAlphabetGL, "G_L")
        }
        if (view.id ==
            R.id.ot_tv_alphabet_m_r &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            toggleAlphabetFilter(filterAlphabetMR, "M_R")
        }
        if (view.id ==
            R.id.ot_tv_alphabet_s_z &&
            EventTrackingHelper.getKeyCode(keyCode, event) ==
            KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            toggleAlphabetFilter(filterAlphabetSZ, "S_Z")
        }

        if (view.id ==
            R.id.tv_iab_tab &&
            EventTrackingHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            onIabGoogleTabClick()
        }

        return false
    }

    /**
     * Dispatches on the view id and restyles only that view. The action buttons use their own
     * properties, the alphabet buttons and funnel icon go through updateFilterFocusState with
     * confirmMyChoiceProperty, and the back and close icons use icon focus styling with the title
     * colour.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.tv_btn_vl_confirm) {
            EventTrackingHelper.applyButtonFocusStyle(
                hasFocus,
                btnVlConfirm,
                pcUIProperty?.confirmMyChoiceProperty
            )
        }
        if (v.id == R.id.tv_btn_vl_reject) {
            EventTrackingHelper.applyButtonFocusStyle(
                hasFocus,
                btnVlReject,
                pcUIProperty?.rejectAllButtonProperty
            )
        }
        if (v.id == R.id.tv_btn_vl_accept) {
            EventTrackingHelper.applyButtonFocusStyle(
                hasFocus,
                btnVlAccept,
                pcUIProperty?.acceptAllButtonProperty
            )
        }

        if (v.id == R.id.ot_tv_alphabet_a_f) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                updateFilterFocusState(hasFocus, filterAlphabetAF, buttonProperty)
            }
        }
        if (v.id == R.id.ot_tv_alphabet_g_l) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                updateFilterFocusState(hasFocus, filterAlphabetGL, buttonProperty)
            }
        }
        if (v.id == R.id.ot_tv_alphabet_m_r) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                updateFilterFocusState(hasFocus, filterAlphabetMR, buttonProperty)
            }
        }
        if (v.id == R.id.ot_tv_alphabet_s_z) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                updateFilterFocusState(hasFocus, filterAlphabetSZ, buttonProperty)
            }
        }
        if (v.id == R.id.tv_iab_tab) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                EventTrackingHelper.applyButtonFocusStyle(hasFocus, buttonTab, buttonProperty)
            }
        }
        if (v.id == R.id.ot_vl_tv_filter) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                updateFilterFocusState(hasFocus, vlFilter, buttonProperty)
            }
        }

        if (v.id == R.id.ot_vl_back) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                EventTrackingHelper.applyIconFocusStyle(
                    hasFocus,
                    buttonProperty,
                    vlBack,
                    pcUIProperty?.titleProperty?.textColor
                )
            }
        }

        if (v.id == R.id.ot_tv_vl_close_button) {
            val closeButton = pcUIProperty?.closeButtonProperty?.closeButton
            // A link-style close button needs a non-null closeButton property; the normal style is
            // applied even when that property is null.
            if (pcUIProperty?.closeButtonProperty?.showAsLink == true) {
                if (closeButton != null) {
                    EventTrackingHelper.applyLinkButtonFocusStyle(
                        hasFocus,
                        btnClose,
                        closeButton,
                        closeButton.getTextColor(),
                        pcUIProperty?.backgroundColor
                    )
                }
            } else {
                EventTrackingHelper.applyButtonFocusStyle(
                    hasFocus, btnClose,
                    closeButton
                )
            }
        }

        if (v.id == R.id.ot_tv_vl_close) {
            pcUIProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                EventTrackingHelper.applyIconFocusStyle(
                    hasFocus,
                    buttonProperty,
                    vlCloseIcon,
                    pcUIProperty?.titleProperty?.textColor
                )
            }
        }
    }

    /**
     * First, when accessibility is enabled, rebuilds the button's content description from the
     * aria labels, focus state and isFilterSelected. Then it applies colours in a fixed order:
     * focused with a border style uses applyFilterStyle and returns; focused without one uses the
     * focus colours; unfocused uses the menu's selected colours when selected and the button's own
     * colours otherwise. For example, G_L selected, its button loses focus, no border style: it is
     * tinted selectedBackgroundColor with selectedTextColor text.
     */
    fun updateFilterFocusState(
        hasFocus: Boolean,
        button: View?,
        buttonProperty: ButtonProperty
    ) {
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            if (button is Button) {
                val label =
                    pcUIProperty?.alphabetAriaLabel?.let { ariaLabel ->
                        AccessibilityUtils.buildAlphabetAriaLabel(
                            ariaLabel,
                            button.text.toString(),
                            true,
                            hasFocus,
                            isFilterSelected(button),
                            pcUIProperty?.selectedAriaLabel ?: "Selected"
                        )
                    }
                // When alphabetAriaLabel is null, the label is null and the button's content
                // description is cleared.
                button.contentDescription = label

            } else if (button is ImageButton) {
                val label =
                    pcUIProperty?.filterAriaLabel?.let { filterLabel ->
                        AccessibilityUtils.buildAriaLabel(
                            filterLabel,
                            true,
                            hasFocus,
                            isFilterSelected(vlFilter),
                            pcUIProperty?.selectedAriaLabel ?: "Selected"
                        )
                    }
                // The funnel icon's selected state comes from vendorFilterMap, through
                // isFilterSelected on vlFilter.
                button.contentDescription = label
            }
        }

        if (hasFocus) {
            if (
                !CommonUtils.isNullOrEmpty(buttonProperty.borderStyle) &&
                button != null
            ) {
                EventTrackingHelper.applyFilterStyle(
                    true,
                    button,
                    false,
                    pcUIProperty?.confirmMyChoiceProperty,
                    pcUIProperty?.menuProperty
                )
                return
            }
            // The focus colours are applied only when both the focus background colour and the
            // focus text colour are non-empty; if either is missing, the button keeps its previous
            // colours on focus.
            if (
                !CommonUtils.isNullOrEmpty(buttonProperty.focusBackgroundColor) &&
                !CommonUtils.isNullOrEmpty(buttonProperty.focusTextColor)
            ) {
                // The tint goes on the background drawable, so a view without a background changes
                // only its text or icon colour.
                button?.background?.setTint(ColorUtils.parseColor(Color.GREEN, buttonProperty.focusBackgroundColor))
                when (button) {
                    is Button -> {
                        button.setTextColor(ColorUtils.parseColor(Color.GRAY, buttonProperty.focusTextColor))
                    }

                    is ImageButton -> {
                        ImageViewCompat.setImageTintList(
                            button,
                            ColorStateList.valueOf(ColorUtils.parseColor(Color.GRAY, buttonProperty.focusTextColor))
                        )
                    }
                }
            }
        } else if (button != null) {
            // With a border style, applyFilterStyle draws the selected or unselected state.
            // Without one, the colours are set directly: the menu's selected pair for a selected
            // filter, and the button property's own pair otherwise.
            if (isFilterSelected(button)) {
                if (
                    !CommonUtils.isNullOrEmpty(buttonProperty.borderStyle)
                ) {
                    EventTrackingHelper.applyFilterStyle(
                        false,
                        button,
                        true,
                        pcUIProperty?.confirmMyChoiceProperty,
                        pcUIProperty?.menuProperty
                    )
                } else {
                    button.background?.setTint(
                        ColorUtils.parseColor(Color.GREEN, pcUIProperty?.menuProperty?.selectedBackgroundColor)
                    )
                    when (button) {
                        is Button -> {
                            button.setTextColor(
                                ColorUtils.parseColor(Color.GRAY, pcUIProperty?.menuProperty?.selectedTextColor)
                            )
                        }

                        is ImageButton -> {
                            ImageViewCompat.setImageTintList(
                                button,
                                ColorStateList.valueOf(
                                    ColorUtils.parseColor(Color.GRAY, pcUIProperty?.menuProperty?.selectedTextColor)
                                )
                            )
                        }
                    }
                }
            } else {
                if (
                    !CommonUtils.isNullOrEmpty(buttonProperty.borderStyle)
                ) {
                    EventTrackingHelper.applyFilterStyle(
                        false,
                        button,
                        false,
                        pcUIProperty?.confirmMyChoiceProperty,
                        pcUIProperty?.menuProperty
                    )
                } else {
                    button.background?.setTint(ColorUtils.parseColor(Color.GREEN, buttonProperty.backgroundColor))
                    when (button) {
                        is Button -> {
                            button.setTextColor(ColorUtils.parseColor(Color.GRAY, buttonProperty.getTextColor()))
                        }

                        is ImageButton -> {
                            ImageViewCompat.setImageTintList(
                                button,
                                ColorStateList.valueOf(ColorUtils.parseColor(Color.GRAY, buttonProperty.getTextColor()))
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * With a border style, all four alphabet buttons are drawn unselected, and the funnel icon
     * follows isFilterSelected. Without one, each view gets the given background and text colours
     * through applyButtonColors, which again tints the funnel icon with the menu's selected
     * colours when a purpose filter is set.
     */
    fun applyFilterColors(
        pcUIProperty: PcDataConfig,
        backgroundColor: String?,
        textColor: String?
    ) {
        val confirmMyChoiceProperty = pcUIProperty.confirmMyChoiceProperty
        if (!confirmMyChoiceProperty.borderStyle.isNullOrEmpty()) {
            EventTrackingHelper.applyFilterStyle(
                false,
                filterAlphabetAF,
                false,
                confirmMyChoiceProperty,
                pcUIProperty.menuProperty
            )
            EventTrackingHelper.applyFilterStyle(
                false,
                filterAlphabetGL,
                false,
                confirmMyChoiceProperty,
                pcUIProperty.menuProperty
            )
            EventTrackingHelper.applyFilterStyle(
                false,
                filterAlphabetMR,
                false,
                confirmMyChoiceProperty,
                pcUIProperty.menuProperty
            )
            EventTrackingHelper.applyFilterStyle(
                false,
                filterAlphabetSZ,
                false,
                confirmMyChoiceProperty,
                pcUIProperty.menuProperty
            )
            EventTrackingHelper.applyFilterStyle(
                false,
                vlFilter,
                isFilterSelected(vlFilter),
                confirmMyChoiceProperty,
                pcUIProperty.menuProperty
            )
        } else {
            applyButtonColors(
                backgroundColor,
                textColor,
                filterAlphabetAF,
                pcUIProperty
            )
            applyButtonColors(
                backgroundColor,
                textColor,
                filterAlphabetGL,
                pcUIProperty
            )
            applyButtonColors(
                backgroundColor,
                textColor,
                filterAlphabetMR,
                pcUIProperty
            )
            applyButtonColors(
                backgroundColor,
                textColor,
                filterAlphabetSZ,
                pcUIProperty
            )
            applyButtonColors(
                backgroundColor,
                textColor,
                vlFilter,
                pcUIProperty
            )
        }
    }

    /**
     * Does nothing when either colour is null. A Button gets the background tint and text colour.
     * An ImageButton gets the same tint, which is then replaced by the menu's selected background
     * while vendorFilterMap is non-empty, and its icon tint uses the selected text colour in that
     * case.
     */
    fun applyButtonColors(
        bgColor: String?,
        textColorHex: String?,
        button: View,
        pcDataConfig: PcDataConfig
    ) {
        if (bgColor != null && textColorHex != null) {
            button.background.setTint(ColorUtils.parseColor(Color.BLACK, bgColor))

            if (button is Button) {
                button.setTextColor(ColorUtils.parseColor(Color.GRAY, textColorHex))
            } else if (button is ImageButton) {
                val focusedColor = if (isFilterSelected(button)) {
                    button.background.setTint(ColorUtils.parseColor(Color.BLACK, pcDataConfig.menuProperty.selectedBackgroundColor))
                    pcDataConfig.menuProperty.selectedTextColor
                } else {
                    textColorHex
                }

                ImageViewCompat.setImageTintList(
                    button,
                    ColorStateList.valueOf(ColorUtils.parseColor(Color.GRAY, focusedColor))
                )
            }
        }
    }

    /** Update the corresponding selectedAlphabetBrackets arrays and selectedAlphabet.
     */
    fun toggleAlphabetFilter(button: Button, alphabetId: String) {
        button.isSelected = !button.isSelected
        // Deselecting removes the bracket and restores the confirm button's colours. Selecting
        // makes the bracket the focus target and applies the menu's selected colours.
        if (!button.isSelected) {
            selectedAlphabetBrackets?.remove(alphabetId)
            val confirmMyChoiceProperty = pcUIProperty?.confirmMyChoiceProperty
            updateFilterButton(
                button,
                false,
                confirmMyChoiceProperty?.backgroundColor,
                confirmMyChoiceProperty?.getTextColor()
            )
            // Keeps selectedAlphabet on a selected bracket. For example, with brackets [A_F, M_R]
            // and focus target M_R, deselecting M_R leaves [A_F], so the target becomes A_F. With
            // no bracket left, the target falls back to A_F.
            selectedAlphabetBrackets?.let {
                // With no bracket left, the focus target falls back to A_F, the same starting
                // value set in onCreate.
                if (it.isEmpty()) {
                    selectedAlphabet = "A_F"
                } else if (!it.contains(selectedAlphabet) &&
                    it.isNotEmpty()
                ) {
                    selectedAlphabet = it.first()
                }
            }
        } else {
            selectedAlphabet = alphabetId
            selectedAlphabetBrackets?.add(alphabetId)
            val menuProperty = pcUIProperty?.menuProperty
            updateFilterButton(
                button, true,
                menuProperty?.selectedBackgroundColor,
                menuProperty?.selectedTextColor
            )
        }
        // Gives the current bracket list to the adapter of the shown type, re-filters, and resets
        // the selection to row 0. filterVendors returns the filtered list, and only that list is
        // checked for emptiness.
        if ("iab".equals(vendorType, ignoreCase = true)) {
            val arr = selectedAlphabetBrackets
            if (arr != null) {
                iabAdapter?.alphabetBracket = arr
            }
            val filteredList = iabAdapter?.filterVendors()
            // With no match, a placeholder row is appended to the filtered list, and the details
            // for id "0" are requested, so the detail panel moves off the previous vendor.
            if (filteredList != null && filteredList.isEmpty()) {
                addEmptyFilterObject(filteredList)
                iabAdapter?.selectedPosition = 0
                iabAdapter?.notifyDataSetChanged()
                showVendorDetails(0, "0")
            } else {
                iabAdapter?.selectedPosition = 0
                iabAdapter?.notifyDataSetChanged()
            }
        } else if ("google".equals(vendorType, ignoreCase = true)) {
            val arr = selectedAlphabetBrackets
            if (arr != null) {
                googleAdapter?.alphabetBracket = arr
            }
            val filteredGoogleVendorList = googleAdapter?.filterVendors()
            if (filteredGoogleVendorList != null && filteredGoogleVendorList.isEmpty()) {
                addEmptyFilterObject(filteredGoogleVendorList)
                googleAdapter?.selectedPosition = 0
                googleAdapter?.notifyDataSetChanged()
                showVendorDetails(0, "0")
            } else {
                googleAdapter?.selectedPosition = 0
                googleAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The placeholder carries the no-results text under name and IS_EMPTY_OBJECT set to true. In
     * org.json, putting a null value removes the name, so a missing no-results text leaves only
     * the flag. A JSONException is logged and the object is still appended.
     */
    fun addEmptyFilterObject(list: ArrayList<JSONObject>) {
        val obj = JSONObject()
        try {
            obj.put("name", vendorListProperty?.listLabels?.noResultsText)
            obj.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            OTLogger.log("JSONException : ", e, Log.DEBUG, "TvSDKListFilter")
        }
        list.add(obj)
    }

    /**
     * True only when the bracket is selected and the button text starts with the given letter; the
     * comparison is case-sensitive. For example, brackets [G_L] and text "G - L" give true for G_L
     * and G, while text "g - l" gives false.
     */
    fun matchesAlphabetFilter(button: Button, filter: String, start: String): Boolean {
        return selectedAlphabetBrackets?.contains(filter) == true && button.text.toString().startsWith(start)
    }

    /** Check if filter is selected.
     */
    fun isFilterSelected(button: View): Boolean {
        // ImageButton is not a Button subclass, so the funnel icon takes this branch and counts as
        // selected whenever vendorFilterMap is non-empty. A Button counts as selected when any
        // selected bracket's first letter starts its text.
        if (button !is Button) {
            val filterMap = vendorFilterMap
            return filterMap != null && filterMap.isNotEmpty()
        }

        return when {
            matchesAlphabetFilter(button, "A_F", "A") -> true
            matchesAlphabetFilter(button, "G_L", "G") -> true
            matchesAlphabetFilter(button, "M_R", "M") -> true
            matchesAlphabetFilter(button, "S_Z", "S") -> true
            else -> false
        }
    }

    /**
     * Clears forwardingFocus, so a later key code 24 on an action button only refreshes the list.
     * A null id becomes an empty string, which showVendorDetails records as a position but does
     * not open.
     */
    fun onVendorItemClick(position: Int, vendorId: String?) {
        forwardingFocus = false
        showVendorDetails(position, vendorId ?: "")
    }

    /**
     * Makes the chosen alphabet button important for accessibility. After 300 ms it requests focus
     * and sends both the focused and accessibility-focused events, so an accessibility service
     * also moves to it. A selectedAlphabet outside the four ids does nothing.
     */
    fun focusSelectedAlphabetFilter() {
        val selectedButton: View? = when (selectedAlphabet) {
            "A_F" -> {
                filterAlphabetAF
            }
            "G_L" -> {
                filterAlphabetGL
            }
            "M_R" -> {
                filterAlphabetMR
            }
            "S_Z" -> {
                filterAlphabetSZ
            }
            else -> null
        }
        if (selectedButton != null) {
            ViewCompat.setImportantForAccessibility(selectedButton, View.IMPORTANT_FOR_ACCESSIBILITY_YES)

            selectedButton.postDelayed({
                selectedButton.requestFocus()
                selectedButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                selectedButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }, 300L)
        }
    }

    /**
     * Registers an observer on the current detail fragment that refocuses the detail on ON_RESUME.
     * androidx replays lifecycle events up to the current state for a new observer, so an already
     * resumed fragment is focused at once. This observer stays registered and fires again on every
     * later resume of that fragment.
     */
    fun forwardFocusToDetails() {
        forwardingFocus = true
        if ("iab".equals(vendorType, ignoreCase = true)) {
            vendorDetailTVFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    vendorDetailTVFragment.focusVendorDetail()
                }
            })
        } else if ("google".equals(vendorType, ignoreCase = true)) {
            googleVendorDetailTVFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    googleVendorDetailTVFragment.focusFirstAvailableView()
                }
            })
        }
        btnVlReject.clearFocus()
        btnVlAccept.clearFocus()
        btnVlConfirm.clearFocus()
    }

    /**
     * Works for both vendor types. Each observer removes itself on the first ON_RESUME, so it
     * focuses only once: the last detail item for IAB and the first available view for Google.
     * Focus is then cleared from the three action buttons.
     */
    fun clearFocusForGoogle() {
        forwardingFocus = true
        if ("iab".equals(vendorType, ignoreCase = true)) {
            vendorDetailTVFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        source.lifecycle.removeObserver(this)
                        vendorDetailTVFragment.focusLastDetailItem()
                    }
                }
            })
        } else if ("google".equals(vendorType, ignoreCase = true)) {
            googleVendorDetailTVFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        source.lifecycle.removeObserver(this)
                        googleVendorDetailTVFragment.focusFirstAvailableView()
                    }
                }
            })
        }
        btnVlReject.clearFocus()
        btnVlAccept.clearFocus()
        btnVlConfirm.clearFocus()
    }

    /**
     * Scrolls first, then waits 500 ms before looking the row up by position. If the layout
     * manager has not laid out that row by then, findViewByPosition returns null and focus stays
     * where it is.
     */
    fun scrollToPositionAndFocus() {
        vendorList.scrollToPosition(lastFocusedPosition)
        vendorList.postDelayed({
            val itemView = vendorList.layoutManager?.findViewByPosition(lastFocusedPosition)
            if (itemView != null) {
                itemView.requestFocus()
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }, 500L)
    }

    override fun onItemClick(vendorMode: String, isLegIntSettingEnabled: Boolean) {
    }

    /**
     * Opens the filter as a child dialog that holds this fragment and the current purpose map (an
     * empty map when null). Its uiProperty and vendorListProperty are set on the TVFilterFragment
     * class, so they apply to every instance of it.
     */
    fun showFilterDialog() {
        val selectedPurposes = vendorFilterMap
        val tvsdkFragmentListFilter = TVFilterFragment()
        val bundle = Bundle()
        bundle.putString("TV_PC_CONTENT", "OT_VENDOR_FILTER")
        tvsdkFragmentListFilter.arguments = bundle
        tvsdkFragmentListFilter.vendorListFragment = this
        tvsdkFragmentListFilter.selectedPurposes = selectedPurposes ?: HashMap()
        TVFilterFragment.uiProperty = vendorListProperty
        TVFilterFragment.vendorListProperty = pcUIProperty

        tvsdkFragmentListFilter.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    /**
     * Toggles the list. An exact vendorType of iab makes the first expression yield iab, so the
     * second branch switches to google; any other value yields google and switches to iab. For
     * example, "google" becomes "iab", and "iab" becomes "google". Each switch clears the alphabet
     * filters, rebuilds the list, and restyles the tab and filters.
     */
    fun onIabGoogleTabClick() {
        try {
            val isGoogleTabSelected =
                (if (vendorType == "iab") "iab"
                else "google").equals("google", ignoreCase = true)

            if (isGoogleTabSelected) {
                vendorType = "iab"
                resetFilters()
                setupIabVendorList()
                pcUIProperty?.let { pcUIProperty ->
                    val confirmMyChoiceProperty = pcUIProperty.confirmMyChoiceProperty
                    EventTrackingHelper.applyButtonFocusStyle(false, buttonTab, confirmMyChoiceProperty)
                    applyFilterColors(
                        pcUIProperty,
                        confirmMyChoiceProperty.backgroundColor,
                        confirmMyChoiceProperty.getTextColor()
                    )
                }
            } else if ((if (vendorType == "iab") "iab" else "google").equals("iab", ignoreCase = true)) {
                vendorType = "google"
                resetFilters()
                setupGoogleVendorList()
                pcUIProperty?.let { pcUIProperty ->
                    val confirmMyChoiceProperty = pcUIProperty.confirmMyChoiceProperty
                    EventTrackingHelper.applyButtonFocusStyle(false, buttonTab, confirmMyChoiceProperty)
                    applyFilterColors(
                        pcUIProperty,
                        confirmMyChoiceProperty.backgroundColor,
                        confirmMyChoiceProperty.getTextColor()
                    )
                }
            }
        } catch (e: JSONException) {
            // setupIabVendorList can pass on a JSONException from loadFirstVendor; it is logged
            // here, and the list stays in whatever state it had reached.
            OTLogger.log("onKey: error on setIABVendorData , ", e, Log.ERROR, TAG)
        }
    }

    /**
     * Clears the selected brackets and the selected state of the four alphabet buttons, and
     * recolours them with the confirm colours. selectedAlphabet and vendorFilterMap are left
     * unchanged.
     */
    fun resetFilters() {
        selectedAlphabetBrackets?.clear()
        filterAlphabetSZ.isSelected = false
        filterAlphabetGL.isSelected = false
        filterAlphabetMR.isSelected = false
        filterAlphabetAF.isSelected = false

        pcUIProperty?.let { pcUIProperty ->
            val confirmMyChoiceProperty = pcUIProperty.confirmMyChoiceProperty
            applyButtonColors(confirmMyChoiceProperty.backgroundColor, confirmMyChoiceProperty.getTextColor(), filterAlphabetAF, pcUIProperty)
            applyButtonColors(confirmMyChoiceProperty.backgroundColor, confirmMyChoiceProperty.getTextColor(), filterAlphabetGL, pcUIProperty)
            applyButtonColors(confirmMyChoiceProperty.backgroundColor, confirmMyChoiceProperty.getTextColor(), filterAlphabetMR, pcUIProperty)
            applyButtonColors(confirmMyChoiceProperty.backgroundColor, confirmMyChoiceProperty.getTextColor(), filterAlphabetSZ, pcUIProperty)
        }
    }

    /**
     * A non-empty border style takes precedence and ignores the given colours. Otherwise the
     * colours are applied only while pcUIProperty is non-null.
     */
    fun updateFilterButton(button: Button, isSelected: Boolean, backgroundColor: String?, textColor: String?) {
        val borderStyle = pcUIProperty?.confirmMyChoiceProperty?.borderStyle
        if (borderStyle != null && borderStyle.isNotEmpty()) {
            EventTrackingHelper.applyFilterStyle(
                false,
                button,
                isSelected,
                pcUIProperty?.confirmMyChoiceProperty,
                pcUIProperty?.menuProperty
            )
            return
        }
        pcUIProperty?.let { applyButtonColors(backgroundColor, textColor, button, it) }
    }

    /**
     * The replace transaction is committed asynchronously, and the observer is added right away.
     * Each time the new detail fragment resumes, focus is cleared from the three action buttons,
     * so focus is not left on them while the panel changes.
     */
    fun showDetailFragment(vendorDetailTVFragment: Fragment) {
        childFragmentManager.beginTransaction().replace(
            R.id.ot_vl_detail_container,
            vendorDetailTVFragment
        ).commit()
        vendorDetailTVFragment.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    btnVlReject.clearFocus()
                    btnVlAccept.clearFocus()
                    btnVlConfirm.clearFocus()
                }
            }
        )
    }

    /**
     * After the dialog is shown, the bottom sheet is configured only when the activity is
     * available, and both back-cancel and outside-touch cancel are disabled. The window title
     * always uses the IAB label, even while the Google list is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (MobileDataUtils.isActivityAvailable(activity, "OT_VENDOR_LISTonCreateDialog"))
                BottomSheetHelper.configureBottomSheet(
                    requireActivity(),
                    bottomSheetDialog
                )
            // Disable Pass through touch events
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            val uiProperty = vendorListProperty
            val titleText = String.format(
                "%s - %s",
                uiProperty?.headerProperty?.title?.text,
                uiProperty?.iabVendorsLabel
            )
            bottomSheetDialog.setTitle(titleText)
        }

        // Dialog consults this listener before passing the key to the focused view, so the centre
        // key dismisses the dialog from any position after turning off the back icon's
        // accessibility importance.
        dialog.setOnKeyListener { _, keyCode, keyEvent ->
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    keyEvent
                ) == KeyEvent.KEYCODE_DPAD_CENTER
            ) {
                vlBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    /**
     * The two checks are independent. Key code 24 rebinds the adapter of the current type, and
     * DPAD_RIGHT moves focus to the confirm button.
     */
    fun refreshAdapters(keyCode: Int) {
        if (keyCode == 24) {
            if ("iab".equals(vendorType, ignoreCase = true)) {
                iabAdapter?.notifyDataSetChanged()
            }
            if ("google".equals(vendorType, ignoreCase = true)) {
                googleAdapter?.notifyDataSetChanged()
            }
        }
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            btnVlConfirm.requestFocus()
        }
    }

    /**
     * Runs only when AccessibilityUtils finds an enabled accessibility manager. It marks the title
     * as a heading, builds the alphabet and funnel descriptions, installs the accessibility
     * delegates, and on a matching TV announces the title and the description.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AccessibilityUtils.getEnabledAccessibilityManager(context) != null) {
            ViewCompat.setAccessibilityHeading(vlTitle, true)

            // True only in TV UI mode on a device from the manufacturer named in the check; the
            // label builders below receive it.
            val isAmazonfire =
                (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                    Configuration.UI_MODE_TYPE_TELEVISION &&
                    Build.MANUFACTURER.equals("Amazon", ignoreCase = true)

            val ariaLabel = pcUIProperty?.alphabetAriaLabel
            val selectedLabel = pcUIProperty?.selectedAriaLabel ?: "Selected"

            // Here the labels are built from the bracket ids such as A_F, whereas
            // updateFilterFocusState builds them from the button text. When alphabetAriaLabel is
            // null, the four buttons keep their existing descriptions.
            if (ariaLabel != null) {
                // A–F
                filterAlphabetAF.contentDescription =
                    AccessibilityUtils.buildAlphabetAriaLabel(
                        ariaLabel,
                        "A_F",
                        isAmazonfire,
                        filterAlphabetAF.isFocused,
                        isFilterSelected(filterAlphabetAF),
                        selectedLabel
                    )

                // G–L
                filterAlphabetGL.contentDescription =
                    AccessibilityUtils.buildAlphabetAriaLabel(
                        ariaLabel,
                        "G_L",
                        isAmazonfire,
                        filterAlphabetGL.isFocused,
                        isFilterSelected(filterAlphabetGL),
                        selectedLabel
                    )

                // M–R
                filterAlphabetMR.contentDescription =
                    AccessibilityUtils.buildAlphabetAriaLabel(
                        ariaLabel,
                        "M_R",
                        isAmazonfire,
                        filterAlphabetMR.isFocused,
                        isFilterSelected(filterAlphabetMR),
                        selectedLabel
                    )

                // S–Z
                filterAlphabetSZ.contentDescription =
                    AccessibilityUtils.buildAlphabetAriaLabel(
                        ariaLabel,
                        "S_Z",
                        isAmazonfire,
                        filterAlphabetSZ.isFocused,
                        isFilterSelected(filterAlphabetSZ),
                        selectedLabel
                    )
            }

            //funnel filter parent
            vlFilter.contentDescription =
                pcUIProperty?.filterAriaLabel?.let { filterLabel ->
                    AccessibilityUtils.buildAriaLabel(
                        filterLabel,
                        isAmazonfire,
                        vlFilter.isFocused,
                        isFilterSelected(vlFilter),
                        selectedLabel
                    )
                }
            // The funnel icon's selected state mirrors whether vendorFilterMap is non-empty.
            vlFilter.isSelected = isFilterSelected(vlFilter)

            setupBackAccessibility()

            //allow all
            btnVlAccept.accessibilityDelegate = VendorListAllowAllAccessDelegate(this)

            //reject all
            btnVlReject.accessibilityDelegate = VendorListRejectAllAccessDelegate(this)

            //confirm
            btnVlConfirm.accessibilityDelegate = VendorListConfirmAccessDelegate(this)

            //close
            btnClose.accessibilityDelegate = ContinueWithoutAcceptAccessDelegate(this)

            vlCloseIcon.accessibilityDelegate = VendorListCloseAccessDelegate(this)

            buttonTab.accessibilityDelegate = VendorListAccessibilityDelegate(this)

            filterAlphabetAF.accessibilityDelegate = FilterAFAccessDelegate(this)

            filterAlphabetGL.accessibilityDelegate = GLFilterListAccessibilityDelegate(this)

            filterAlphabetMR.accessibilityDelegate = FilterMRAccessDelegate(this)

            filterAlphabetSZ.accessibilityDelegate = FilterSZAccessDelegate(this)

            vlFilter.accessibilityDelegate = VendorListSaveAccessDelegate(this)

            // Announce the page title on Amazon TV
            if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
            ) {
                // The announcement is the title, ". " and the vendor list description joined
                // together. For example, title "Vendors - IAB" and description D give "Vendors -
                // IAB. D". A null description is appended as the text null. It is sent only while
                // the accessibility manager reports itself enabled.
                val announceAccessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (announceAccessibilityManager.isEnabled) {
                    val event = AccessibilityEvent.obtain()
                    event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

                    val text = StringBuilder()
                    ViewCompat.setAccessibilityHeading(vlTitle, true)
                    text.append(vlTitle.text)
                    text.append(". ")
                    text.append(pcUIProperty?.vendorListDescription)
                    event.contentDescription = text
                    event.text.add(text)

                    announceAccessibilityManager.sendAccessibilityEvent(event)
                }
            }
        }
    }

    companion object {
        private const val TAG = "TVVendorList"
        const val DEFAULT_POSITION = 0
    }
}
