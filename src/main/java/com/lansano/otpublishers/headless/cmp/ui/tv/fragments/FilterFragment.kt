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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Internal.Helper.GroupConsentUpdater
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ServiceLookup
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataUtils
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvFilterDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterProperty
import com.lansano.otpublishers.headless.UI.UIProperty.MenuUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.CmpUiDataBuilder
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.TvCmpDataUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.SdkListAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * TV bottom sheet that lists SDKs with alphabet filters, a purpose filter and
 * Accept All / Reject All / Confirm buttons. The selected SDK is shown in a
 * detail fragment next to the list.
 */
class FilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    // UI Components
    lateinit var sdkMainLayout: RelativeLayout
    /**
     * Every lateinit view field is bound in onCreateView, and only when an activity was captured
     * in onCreate. Later methods read these fields directly, so they expect that binding to have
     * happened.
     */
    lateinit var pcButtonLayout: LinearLayout
    lateinit var sdkList: RecyclerView
    lateinit var sdkListBack: ImageButton
    lateinit var sdkListTitle: TextView
    lateinit var btnSdkListConfirm: Button
    lateinit var btnSdkListAccept: Button
    lateinit var btnSdkListReject: Button
    lateinit var filterAlphabetAF: Button
    lateinit var filterAlphabetGL: Button
    lateinit var filterAlphabetMR: Button
    lateinit var filterAlphabetSZ: Button
    lateinit var sdkListFilter: ImageButton
    lateinit var sdkCloseIconLabel: TextView
    lateinit var sdkCloseIcon: ImageButton
    lateinit var btnClose: Button
    lateinit var buttonDivider: View
    /**
     * This and the next three fields are bridge views, shown only by setupKeyAndFocusListeners.
     * When one of them gains focus, its handler sends focus on to the list, the detail pane or the
     * filter row.
     */
    lateinit var focusRedirectorForRvItems: View
    lateinit var rightFocusRedirectorForDetails: View
    lateinit var leftFocusRedirectorForDetails: View
    lateinit var filterFocusRedirector: View

    // Context and data
    @JvmField
    var fragmentContext: FragmentActivity? = null
    /**
     * When set, sendConsentAction hands it the numeric button action and sends no tracking event
     * itself.
     */
    @JvmField
    var listener: TvConsentDialogFragment? = null
    /**
     * Null when onCreate captured no activity or pcUiProperty was unset at onCreateView. Every use
     * here goes through a safe call, so in that case the list simply stays empty.
     */
    @JvmField
    var sdkListAdapter: SdkListAdapter? = null
    /**
     * Replaced on each showSdkDetails call. The focus bridges and the action-24 branch of onKey
     * reach the current detail pane through it.
     */
    @JvmField
    var sdkDetailFragment: OtTvPurposeFragment? = null
    /**
     * Holds the keys "A_F", "G_L", "M_R" and "S_Z" of the selected letter buttons, in the order
     * they were selected. It is created empty in onCreate. isViewSelected tests button text
     * against it, and its last element becomes current when the current key is deselected.
     */
    @JvmField
    var selectedAlphabetFilters: ArrayList<String>? = null
    /**
     * Tells focusSelectedAlphabetFilter which letter button to focus. It starts as "A_F" and
     * returns to "A_F" whenever the selected list becomes empty.
     */
    @JvmField
    var currentAlphabetFilter: String? = null
    @JvmField
    var otPublishersSdk: OTPublishersHeadlessSDK? = null
    /**
     * Passed to the detail fragment and to every EventTrackingHelper.sendConsentEvent call in this
     * class.
     */
    @JvmField
    var eventListener: EventTracker? = null
    /**
     * Set true by both detail focus bridges and never set back to false in this class. Once it is
     * true, action 24 on an action button restores focus in the details instead of redrawing the
     * list.
     */
    @JvmField
    var isFocusToLastItem: Boolean = false
    /**
     * The row index focusLastFocusedRvItem scrolls to and focuses. This class only reads it, so it
     * stays 0 unless something outside sets it.
     */
    @JvmField
    var lastFocusedIndex: Int = 0

    // UI Property configuration
    @JvmField
    var sdkListUiProperty: FilterProperty? = null

    // Selected purposes from the filter dialog
    @JvmField
    var selectedPurposes: ArrayList<String> = ArrayList()

    /**
     * Captures the host activity once, and most context-dependent steps use this cached value. If
     * it is null (not attached), onCreateView falls back to a bare inflate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = activity
        selectedAlphabetFilters = ArrayList()
        // Default filter key. onAlphabetFilterSelected also falls back to it once no letter filter
        // remains selected.
        currentAlphabetFilter = "A_F"
    }

    /**
     * Builds the sheet in a fixed order. It loads styling, resolves the preferences store, derives
     * the filter icon visibility, binds views, wires listeners, applies colors, creates the
     * adapter and finally shows the first SDK. Listener setup and styling read the lateinit
     * fields, so they come after the binding block.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentContext?.let { context ->
            var localInflater = inflater
            val layoutRes = R.layout.ot_sdk_list_tvfragment

            // On a TV the layout is inflated through a clone of the inflater themed with
            // OtTvTheme, so its theme attributes resolve against that theme. Other devices use the
            // incoming inflater unchanged.
            if (CommonUtils.isTv(context)) {
                val wrappedContext = ContextThemeWrapper(
                    context,
                    R.style.OtTvTheme
                )

                localInflater =
                    inflater.cloneInContext(wrappedContext)
            }

            val view = localInflater.inflate(layoutRes, container, false)

            // Load CMP data from JSON
            val cmpDataJson = TvCmpDataUtils.getCmpDataJson(context)
            // Null when no CMP JSON is available. In that case sdkListUiProperty, the title and
            // the filter icon settings are all null.
            val filterUiProperty = cmpDataJson?.let {
                CmpUiDataBuilder(22, context).build(it)
            }

            // Initialize shared preferences for CMP
            var preferenceManager: SharedPreferences =
                context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
            // This provider only feeds the multi-profile flag read below, and its file name
            // depends on CmpFlags.useCmpPreferences. Vendor data itself is read from
            // preferenceManager or from a profile wrapper built around it.
            val cmpPreferenceProvider: CmpPreferenceProvider

            if (CmpFlags.useCmpPreferences) {
                cmpPreferenceProvider =
                    CmpPreferenceProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
            } else {
                cmpPreferenceProvider =
                    CmpPreferenceProvider(
                        context,
                        "OTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
            }

            // When this is false, no profile wrapper is built and vendor data is read straight
            // from the default-user preferences.
            val isMultiProfileEnabled =
                MultiProfileHelper.getBoolean(
                    false,
                    cmpPreferenceProvider.preferences,
                    "OT_ENABLE_MULTI_PROFILE"
                )

            var profilePreferenceManager: ProfilePreferences? = null

            var activeProfilePreferenceManager: ActiveProfilePreferences? = null

            if (isMultiProfileEnabled) {
                // The active profile id comes from the default-user store, with "" when none is
                // stored. It goes unchanged to whichever profile wrapper the flag selects.
                val activeProfileId = preferenceManager.getString(
                    "OT_ACTIVE_PROFILE_ID",
                    ""
                )

                if (CmpFlags.useCmpPreferences) {
                    OTLogger.log(
                        "OTCMP",
                        Log.DEBUG,
                        "activeprofileId = $activeProfileId"
                    )
                    activeProfilePreferenceManager =
                        ActiveProfilePreferences(
                            context,
                            preferenceManager,
                            activeProfileId
                        )

                } else {
                    profilePreferenceManager =
                        ProfilePreferences(
                            context,
                            preferenceManager,
                            activeProfileId
                        )
                }
            }

            // Each multi-profile case built exactly the wrapper its branch here expects, so the !!
            // cannot meet null. With the flag on, ActiveProfilePreferences was built; with it off,
            // ProfilePreferences.
            preferenceManager = when {
                CmpFlags.useCmpPreferences && isMultiProfileEnabled -> activeProfilePreferenceManager!!
                isMultiProfileEnabled -> profilePreferenceManager!!
                else -> preferenceManager
            }

            // Every failure path ends in an object. A missing key yields "{}", a stored empty or
            // null string becomes an empty object, and unparseable text is logged and replaced by
            // an empty object, so vendorJson is never null.
            val vendorDataString =
                preferenceManager.getString("OT_CMP_VENDOR_DATA", "{}")
            val vendorJson = try {
                if (!vendorDataString.isNullOrEmpty()) JSONObject(vendorDataString) else JSONObject()
            } catch (e: Exception) {
                OTLogger.log("OTCMP", Log.ERROR, "Error parsing Vendor json")
                JSONObject()
            }

            val vendorListUIData = vendorJson.optJSONObject("vendorListUIData")
            // Example cases. With no vendorListUIData or no "general", the value is null and the
            // icon stays visible. With a "general" object lacking showFilterIcon, optBoolean
            // returns false and the icon is hidden. With true, it is shown.
            val showFilterIcon = vendorListUIData
                ?.optJSONObject("general")
                ?.optBoolean("showFilterIcon")

            val filterIconVisibility = if (showFilterIcon == false) View.GONE else View.VISIBLE
            // The visibility is written onto the filter property, not the view. sdkListFilter
            // takes it from this same property once the adapter is attached further down. Nothing
            // is stored when filterUiProperty is null.
            filterUiProperty?.filterIconProperty?.visibility = filterIconVisibility

            sdkListUiProperty = filterUiProperty

            // Initialize RecyclerView
            sdkList = view.requireViewById(R.id.tv_sdk_list)
            // Marks the RecyclerView size as fixed, so adapter content changes alone don't trigger
            // a full size recalculation of the list view.
            sdkList.setHasFixedSize(true)
            sdkList.layoutManager = LinearLayoutManager(activity)

            // Initialize UI components
            sdkMainLayout = view.requireViewById(R.id.tv_sdk_main_lyt)
            pcButtonLayout = view.requireViewById(R.id.tv_btn_sdk_layout)
            sdkListBack = view.requireViewById(R.id.ot_sdk_back)
            sdkListTitle = view.requireViewById(R.id.tv_sdk_title)
            btnSdkListConfirm = view.requireViewById(R.id.tv_btn_sdk_confirm)
            btnSdkListAccept = view.requireViewById(R.id.tv_btn_sdk_accept)
            btnSdkListReject = view.requireViewById(R.id.tv_btn_sdk_reject)
            sdkListFilter = view.requireViewById(R.id.ot_sdk_tv_filter)
            filterAlphabetAF = view.requireViewById(R.id.ot_tv_alphabet_a_f_sdk)
            filterAlphabetGL = view.requireViewById(R.id.ot_tv_alphabet_g_l_sdk)
            filterAlphabetMR = view.requireViewById(R.id.ot_tv_alphabet_m_r_sdk)
            filterAlphabetSZ = view.requireViewById(R.id.ot_tv_alphabet_s_z_sdk)
            buttonDivider = view.requireViewById(R.id.ot_sdk_button_div)
            btnClose = view.requireViewById(R.id.ot_tv_sdk_close_button)
            sdkCloseIcon = view.requireViewById(R.id.ot_tv_sdk_close)
            sdkCloseIconLabel = view.requireViewById(R.id.ot_tv_close_icon_text)
            focusRedirectorForRvItems = view.requireViewById(R.id.sdk_list_focus_redirector)
            rightFocusRedirectorForDetails = view.requireViewById(R.id.sdk_details_accessibility_focus_bridge_right)
            leftFocusRedirectorForDetails = view.requireViewById(R.id.sdk_details_accessibility_focus_bridge_left)
            filterFocusRedirector = view.requireViewById(R.id.sdk_filter_accessibility_focus_bridge)

            // Must run after every findViewById above, because it reads the redirector and button
            // fields and registers this fragment on them.
            setupKeyAndFocusListeners()

            // Apply UI styling
            val backgroundColor = sdkListUiProperty?.backgroundColor
            // The two colors come from different configs: the background from the CMP-derived
            // sdkListUiProperty, the text from the shared pcUiProperty.
            val textColor = pcUiProperty?.textProperty?.textColor

            // If pcUiProperty is null, all button, filter and icon styling in this block is
            // skipped and the layout defaults remain.
            pcUiProperty?.let { pc ->
                val confirmMyChoiceProperty: ButtonProperty = pc.confirmMyChoiceProperty
                val confirmBackgroundColor = confirmMyChoiceProperty.backgroundColor
                val confirmTextColor = confirmMyChoiceProperty.textColor
                EventTrackingHelper.applyButtonProperty(confirmMyChoiceProperty, btnSdkListConfirm)
                val acceptAllButtonProperty: ButtonProperty = pc.acceptAllButtonProperty
                EventTrackingHelper.applyButtonProperty(acceptAllButtonProperty, btnSdkListAccept)
                val rejectAllButtonProperty: ButtonProperty = pc.rejectAllButtonProperty
                EventTrackingHelper.applyButtonProperty(rejectAllButtonProperty, btnSdkListReject)

                val defaultButtonProperty: ButtonProperty = pc.confirmMyChoiceProperty
                val menuUiProperty: MenuUiProperty = pc.menuProperty
                // A non-empty buttonStyle on the confirm property sends every filter control
                // through EventTrackingHelper's style path. Otherwise applyButtonColors tints them
                // with the confirm colors, and it does nothing when either color is null.
                if (!defaultButtonProperty.buttonStyle.isNullOrEmpty()) {
                    listOf(
                        filterAlphabetAF,
                        filterAlphabetGL,
                        filterAlphabetMR,
                        filterAlphabetSZ
                    ).forEach { filterBtn ->
                        EventTrackingHelper.applyFilterButtonStyle(
                            false, filterBtn, false,
                            defaultButtonProperty, menuUiProperty
                        )
                    }
                    // The purpose filter icon starts in its selected look if selectedPurposes was
                    // filled before the view was created.
                    EventTrackingHelper.applyFilterButtonStyle(
                        false, sdkListFilter, isViewSelected(sdkListFilter),
                        defaultButtonProperty, menuUiProperty
                    )
                } else {
                    listOf(
                        filterAlphabetAF,
                        filterAlphabetGL,
                        filterAlphabetMR,
                        filterAlphabetSZ,
                        sdkListFilter
                    ).forEach { filterBtn ->
                        applyButtonColors(confirmBackgroundColor, confirmTextColor, filterBtn, pc)
                    }
                }

                // The back and close icons get the unfocused icon style here. onFocusChange
                // restyles them as focus moves.
                listOf(sdkListBack, sdkCloseIcon).forEach { iconBtn ->
                    EventTrackingHelper.applyIconButtonStyle(
                        false,
                        confirmMyChoiceProperty,
                        iconBtn,
                        textColor
                    )
                }
            }

            // Set content descriptions
            sdkListBack.contentDescription = pcUiProperty?.closeIconProperty?.getDescription()
            // The sheet body and the button row share one background color. backgroundColor is
            // read from sdkListUiProperty, while the list itself uses the menu background below.
            sdkMainLayout.setBackgroundColor(
                ColorUtils.getColor(
                    Color.BLACK,
                    backgroundColor
                )
            )
            pcButtonLayout.setBackgroundColor(
                ColorUtils.getColor(
                    Color.BLACK,
                    backgroundColor
                )
            )

            val menuBackgroundColor = pcUiProperty?.menuProperty?.backgroundColor
            sdkList.setBackgroundColor(ColorUtils.getColor(Color.BLACK, menuBackgroundColor))
            sdkListTitle.setTextColor(ColorUtils.getColor(Color.GRAY, textColor))
            buttonDivider.setBackgroundColor(ColorUtils.getColor(Color.GRAY, textColor))

            // Handle close button
            val closeButtonProperty = pcUiProperty?.closeButtonProperty
            // Without a closeButtonProperty, the icon and its label are hidden. Otherwise the
            // label copies whatever visibility the configured icon has.
            sdkCloseIcon.visibility =
                if (closeButtonProperty != null) closeButtonProperty.closeIcon.visibility else View.GONE

            sdkCloseIconLabel.visibility = sdkCloseIcon.visibility

            val sdkListCloseIconDesc =
                if (closeButtonProperty != null) closeButtonProperty.closeIcon.getText() else null

            // The configured text is applied only while the icon is visible and the text is
            // non-empty. Otherwise the layout's description and label text stay.
            if (sdkCloseIcon.visibility == View.VISIBLE && !sdkListCloseIconDesc.isNullOrEmpty()) {
                sdkCloseIcon.contentDescription = sdkListCloseIconDesc
                sdkCloseIconLabel.text = sdkListCloseIconDesc
            }

            sdkCloseIconLabel.setTextColor(ColorUtils.getColor(Color.GRAY, textColor))

            val closeButtonLabel = closeButtonProperty?.closeButton?.getText()

            // The text close button is made visible only when it has a non-empty label. Otherwise
            // its visibility stays as the layout defines it.
            if (!CommonUtils.isNullOrEmpty(closeButtonLabel)) {
                btnClose.text = closeButtonLabel
                btnClose.visibility = View.VISIBLE

                // When the close button is enabled, only its text color is set, against the sheet
                // background. Otherwise the whole closeButton property is applied, when present.
                if (closeButtonProperty != null && closeButtonProperty.isButtonEnabled) {
                    val closeButtonTextColor = closeButtonProperty.closeButton?.textColor
                    EventTrackingHelper.applyCloseButtonTextColor(
                        btnClose,
                        closeButtonTextColor,
                        backgroundColor
                    )
                } else {
                    closeButtonProperty?.closeButton?.let {
                        EventTrackingHelper.applyButtonProperty(it, btnClose)
                    }
                }
            }

            sdkListTitle.visibility = View.VISIBLE
            sdkListTitle.text = sdkListUiProperty?.title

            // Pointing up-focus at the back icon itself keeps D-pad up from moving focus away from
            // it.
            sdkListBack.nextFocusUpId = R.id.ot_sdk_back

            val adapterContext = fragmentContext
            val uiProperty = pcUiProperty
            // The adapter needs both the activity and pcUiProperty. Without either, the list gets
            // no adapter, no items are read and the detail pane stays empty.
            sdkListAdapter = if (adapterContext != null && uiProperty != null) {
                SdkListAdapter(
                    adapterContext,
                    this,
                    selectedPurposes,
                    uiProperty
                )
            } else {
                null
            }

            // The items are read here only to choose the entry for the initial detail pane. They
            // are fetched before the adapter is attached to the list.
            val purposeList = sdkListAdapter?.getItems()
            sdkList.adapter = sdkListAdapter

            // Applies the visibility derived from vendor data above. A null property or any value
            // other than GONE shows the icon.
            val filterUiPropertyFromJson = sdkListUiProperty?.filterIconProperty
            sdkListFilter.visibility =
                if (View.GONE == filterUiPropertyFromJson?.visibility) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // An empty or null item list leaves the detail container empty. Otherwise the first
            // SDK's JSON opens in the detail pane.
            if (!purposeList.isNullOrEmpty()) {
                showSdkDetails(purposeList[0])
            }

            return view
        }
        // Reached only when onCreate captured no activity. The layout is inflated with the plain
        // inflater, and no views are bound, styled or wired.
        return inflater.inflate(R.layout.ot_sdk_list_tvfragment, container, false)
    }

    /**
     * Tints a filter control. Buttons take textColor directly. An ImageButton that isViewSelected
     * reports as selected (any purpose chosen) gets the menu's selected background and icon
     * colors; otherwise its icon takes textColor.
     */
    fun applyButtonColors(
        backgroundColor: String?, textColor: String?,
        view: View, pcUiProperty: PcDataConfig
    ) {
        // Both colors are required; if either is null, the view keeps its current look.
        if (backgroundColor == null || textColor == null) return
        // The background tint is set first for every view type; the selected ImageButton branch
        // below then overwrites it.
        view.background.setTint(ColorUtils.getColor(Color.BLACK, backgroundColor))
        when (view) {
            is Button -> view.setTextColor(ColorUtils.getColor(Color.GRAY, textColor))
            is ImageButton -> if (isViewSelected(view)) {
                val finalTextColor = pcUiProperty.menuProperty.selectedTextColor
                val finalBgColor = pcUiProperty.menuProperty.selectedBackgroundColor
                view.background.setTint(ColorUtils.getColor(Color.BLACK, finalBgColor))
                ImageViewCompat.setImageTintList(
                    view,
                    ColorStateList.valueOf(ColorUtils.getColor(Color.GRAY, finalTextColor))
                )
            } else {
                ImageViewCompat.setImageTintList(
                    view,
                    ColorStateList.valueOf(ColorUtils.getColor(Color.GRAY, textColor))
                )
            }
        }
    }

    /**
     * Installs accessibility support: the title heading, content descriptions carrying focus and
     * selection, and delegates on every action, filter and close control. It returns early when no
     * enabled accessibility manager is found, so none of this is set without accessibility. With
     * no activity, it continues with isAmazonTv false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var isAmazonTv = false
        val context = fragmentContext

        if (context != null) {
            val isA11yEnabled = AccessibilityUtils.getEnabledAccessibilityManager(context) != null
            if (!isA11yEnabled) {
                return
            }
            isAmazonTv = AccessibilityUtils.isAmazonTv(context)
        }

        ViewCompat.setAccessibilityHeading(sdkListTitle, true)

        // Missing labels fall back to "" and "Selected", so the label builders always receive
        // non-null strings.
        val alphabetFilterAriaLabel = pcUiProperty?.alphabetFilterAriaLabel ?: ""

        val selectedAriaLabel = pcUiProperty?.selectedAriaLabel ?: "Selected"

        // Each letter button's label is built from its filter key plus its current focus and
        // selection. applyFocusStyle later rebuilds these labels from the button's visible text
        // when focus changes.
        filterAlphabetAF.contentDescription = AccessibilityUtils.buildAlphabetAriaLabel(
            alphabetFilterAriaLabel,
            "A_F",
            isAmazonTv,
            filterAlphabetAF.isFocused,
            isViewSelected(filterAlphabetAF),
            selectedAriaLabel
        )

        filterAlphabetGL.contentDescription = AccessibilityUtils.buildAlphabetAriaLabel(
            alphabetFilterAriaLabel,
            "G_L",
            isAmazonTv,
            filterAlphabetGL.isFocused,
            isViewSelected(filterAlphabetGL),
            selectedAriaLabel
        )

        filterAlphabetMR.contentDescription = AccessibilityUtils.buildAlphabetAriaLabel(
            alphabetFilterAriaLabel,
            "M_R",
            isAmazonTv,
            filterAlphabetMR.isFocused,
            isViewSelected(filterAlphabetMR),
            selectedAriaLabel
        )

        filterAlphabetSZ.contentDescription = AccessibilityUtils.buildAlphabetAriaLabel(
            alphabetFilterAriaLabel,
            "S_Z",
            isAmazonTv,
            filterAlphabetSZ.isFocused,
            isViewSelected(filterAlphabetSZ),
            selectedAriaLabel
        )
        // The back icon gets its own delegate there, which dismisses the sheet on an accessibility
        // click.
        setupSdkListBackAccessibility()

        // The filter icon's selected state mirrors whether any purpose is currently selected.
        sdkListFilter.isSelected = isViewSelected(sdkListFilter)

        val sdkFilterTextDesc = pcUiProperty?.filterLabel ?: ""

        sdkListFilter.contentDescription =
            AccessibilityUtils.buildAriaLabel(
                sdkFilterTextDesc,
                isAmazonTv,
                sdkListFilter.isFocused,
                isViewSelected(sdkListFilter),
                selectedAriaLabel
            )

        // Each of these delegates is constructed with this fragment.
        val acceptAllAccessibilityDelegate = AllowAllAccessibilityDelegate(this)
        btnSdkListAccept.accessibilityDelegate = acceptAllAccessibilityDelegate

        val rejectAllAccessibilityDelegate = RejectAllAccessibilityDelegate(this)
        btnSdkListReject.accessibilityDelegate = rejectAllAccessibilityDelegate

        val confirmButtonAccessibilityDelegate = ConfirmAccessibilityDelegate(this)
        btnSdkListConfirm.accessibilityDelegate = confirmButtonAccessibilityDelegate

        val close = ContinueWithoutAcceptingDelegate(this)
        btnClose.accessibilityDelegate = close

        val closeDel = CloseListAccessibilityDelegate(this)
        sdkCloseIcon.accessibilityDelegate = closeDel

        val filterAFAccessibilityDelegate = FilterAFAccessibilityDelegate(this)
        filterAlphabetAF.accessibilityDelegate = filterAFAccessibilityDelegate

        val filterGLAccessibilityDelegate = GLFilterAccessibilityDelegate(this)
        filterAlphabetGL.accessibilityDelegate = filterGLAccessibilityDelegate

        val filterMRAccessibilityDelegate = MRFilterAccessibilityDelegate(this)
        filterAlphabetMR.accessibilityDelegate = filterMRAccessibilityDelegate

        val filterSZAccessibilityDelegate = AlphabetSortDelegate(this)
        filterAlphabetSZ.accessibilityDelegate = filterSZAccessibilityDelegate

        val saveChoicesAccessibilityDelegate = SaveChoicesAccessibilityDelegate(this)
        sdkListFilter.accessibilityDelegate = saveChoicesAccessibilityDelegate

        // On Amazon TV, announce the list title when the screen opens
        val content = fragmentContext
        // The title plus list label are announced only when the UI mode is television and the
        // manufacturer matches the checked name. Any other device gets no announcement here.
        if (content != null &&
            (ServiceLookup.getSystemService(
                content, "context", "uimode",
                "null cannot be cast to non-null type android.app.UiModeManager"
            ) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
            Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
        ) {
            val am = ServiceLookup.getSystemService(
                content, "context", "accessibility",
                "null cannot be cast to non-null type android.view.accessibility.AccessibilityManager"
            ) as AccessibilityManager
            // Nothing is sent while the accessibility manager is off.
            if (am.isEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

                // Combine heading + title
                ViewCompat.setAccessibilityHeading(sdkListTitle, true)

                // Example: a title "SDKs" and a list label "SDK list" give the announcement "SDKs.
                // SDK list". The same string is set as the event's description and added to its
                // text.
                val announcement = buildString {
                    append(sdkListTitle.text)
                    append(". ")
                    append(pcUiProperty?.listAriaLabel)
                }

                event.contentDescription = announcement
                event.text.add(announcement)
                am.sendAccessibilityEvent(event)
            }
        }
    }

    /**
     * Makes the back icon reachable by accessibility services and makes an accessibility click on
     * it close the sheet.
     */
    fun setupSdkListBackAccessibility() {
        // Setting YES is deferred with post, so it takes effect on a later main-thread pass rather
        // than during view setup.
        sdkListBack.post {
            sdkListBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        val closeIconDescription = pcUiProperty?.closeIconProperty?.getDescription()
        sdkListBack.contentDescription = closeIconDescription

        sdkListBack.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Advertising ACTION_CLICK lets accessibility services offer a click on the icon.
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                // Only the click action dismisses. Dismissal happens first, and every action,
                // click included, is then passed on to the default handling, whose result is
                // returned.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    dismiss()
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    /**
     * Handles key actions forwarded from the SDK list items.
     */
    fun onListItemKeyAction(keyAction: Int) {
        // List items pass in a key-action value. The value 24 redraws the whole list and 22 moves
        // focus to the Confirm button; any other value does nothing.
        if (keyAction == 24) {
            sdkListAdapter?.notifyDataSetChanged()
        }
        if (keyAction == 22) {
            btnSdkListConfirm.requestFocus()
        }
    }

    /**
     * Restyles the control that gained or lost focus. Every case in the when needs pcUiProperty
     * and its confirm property, because they are styled from it. The close text button is handled
     * afterwards in its own branch, which runs even without a confirm property.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        pcUiProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
            when (view.id) {
                // Accept, Reject and Confirm share the confirm button's focus styling.
                R.id.tv_btn_sdk_confirm -> EventTrackingHelper.applyDefaultButtonFocus(
                    hasFocus,
                    btnSdkListConfirm,
                    buttonProperty
                )

                R.id.tv_btn_sdk_reject -> EventTrackingHelper.applyDefaultButtonFocus(
                    hasFocus,
                    btnSdkListReject,
                    buttonProperty
                )

                R.id.tv_btn_sdk_accept -> EventTrackingHelper.applyDefaultButtonFocus(
                    hasFocus,
                    btnSdkListAccept,
                    buttonProperty
                )

                // Letter buttons and the filter icon go through applyFocusStyle, which also
                // rebuilds their spoken labels.
                R.id.ot_tv_alphabet_a_f_sdk -> applyFocusStyle(hasFocus, filterAlphabetAF, buttonProperty)
                R.id.ot_tv_alphabet_g_l_sdk -> applyFocusStyle(hasFocus, filterAlphabetGL, buttonProperty)
                R.id.ot_tv_alphabet_m_r_sdk -> applyFocusStyle(hasFocus, filterAlphabetMR, buttonProperty)
                R.id.ot_tv_alphabet_s_z_sdk -> applyFocusStyle(hasFocus, filterAlphabetSZ, buttonProperty)
                R.id.ot_sdk_tv_filter -> applyFocusStyle(hasFocus, sdkListFilter, buttonProperty)
                // Both icons take the confirm property's icon style with the general text color,
                // switched by hasFocus.
                R.id.ot_sdk_back -> {
                    val textColor = pcUiProperty?.textProperty?.textColor
                    EventTrackingHelper.applyIconButtonStyle(
                        hasFocus, buttonProperty, sdkListBack, textColor
                    )
                }

                R.id.ot_tv_sdk_close -> {
                    val textColor = pcUiProperty?.textProperty?.textColor
                    EventTrackingHelper.applyIconButtonStyle(
                        hasFocus, buttonProperty, sdkCloseIcon, textColor
                    )
                }
            }
        }

        // If the close button is enabled, it is styled with its own colors over the sheet
        // background, and the method returns even when closeButton is null. If it is disabled or
        // has no property, the default focus styling is applied with closeButton, which may be
        // null.
        if (view.id == R.id.ot_tv_sdk_close_button) {
            val closeButtonProperty = pcUiProperty?.closeButtonProperty
            val closeButton = closeButtonProperty?.closeButton

            if (closeButtonProperty != null && closeButtonProperty.isButtonEnabled) {
                if (closeButton != null) {
                    EventTrackingHelper.applyCloseButtonStyle(
                        hasFocus,
                        btnClose,
                        closeButton,
                        closeButton.textColor,
                        pcUiProperty?.backgroundColor
                    )
                }
                return
            }
            EventTrackingHelper.applyDefaultButtonFocus(
                hasFocus,
                btnClose,
                closeButton
            )
        }
    }

    /**
     * Dispatches key events from every view wired in setupKeyAndFocusListeners, by view id and by
     * the action EventTrackingHelper.getKeyAction derives. Besides the accessibility guard, only
     * the action-24 branch and the two close branches return true. The others act and then fall
     * through to return false.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Key handling is skipped while accessibility is on, except on Amazon TV
        fragmentContext?.let { context ->
            val am = ServiceLookup.lookup(
                context, "context", context, "context", "accessibility"
            ) as AccessibilityManager
            // The guard uses the same condition under which setupKeyAndFocusListeners shows the
            // bridge views. On those devices every key is consumed here, and focus moves depend on
            // the bridges.
            if (am.isEnabled &&
                ((ServiceLookup.getSystemService(
                    context, "context", "uimode",
                    "null cannot be cast to non-null type android.app.UiModeManager"
                ) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
                        || !Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            ) {
                return true
            }
        }
        if (view.id == R.id.ot_sdk_back) {
            val keyAction = EventTrackingHelper.getKeyAction(keyCode, event)
            // For the back icon, group consent is saved for the selected purposes, or for every
            // category from CategoryDataUtils when none are selected. The icon is then hidden from
            // accessibility and the sheet closes. With a null otPublishersSdk, consent is skipped
            // but the sheet still closes.
            if (keyAction == KeyEvent.KEYCODE_DPAD_LEFT) {
                val purposes = if (selectedPurposes.isNotEmpty())
                    selectedPurposes
                else
                    CategoryDataUtils.getInstance().getCategories(fragmentContext)

                otPublishersSdk?.let {
                    GroupConsentUpdater(requireContext()).updateConsent(purposes, it)
                }

                sdkListBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                dismiss()
            }
        }

        // Confirm saves group consent using the same purpose choice as the back icon, then passes
        // 43 to sendConsentAction.
        if (view.id == R.id.tv_btn_sdk_confirm &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            val filteredPurposes = if (selectedPurposes.isNotEmpty())
                selectedPurposes
            else
                CategoryDataUtils.getInstance().getCategories(fragmentContext)

            otPublishersSdk?.let {
                GroupConsentUpdater(requireContext()).updateConsent(filteredPurposes, it)
            }
            sendConsentAction(43, "SDKList - Confirm")
        }

        // Action 24 on any of the three action buttons is consumed. Once focus has gone to the
        // details through a bridge, it is restored there; before that, the list is redrawn.
        if ((view.id == R.id.tv_btn_sdk_accept || view.id == R.id.tv_btn_sdk_reject
                    || view.id == R.id.tv_btn_sdk_confirm)
            && EventTrackingHelper.getKeyAction(keyCode, event) == 24
        ) {
            if (isFocusToLastItem) {
                sdkDetailFragment?.restoreFocus()
            } else {
                sdkListAdapter?.notifyDataSetChanged()
            }
            return true
        }

        // Accept and Reject save no group consent here. They only pass 41 or 42 to
        // sendConsentAction.
        if (view.id == R.id.tv_btn_sdk_accept &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            sendConsentAction(41, "SDKList - Allow All")
        }

        if (view.id == R.id.tv_btn_sdk_reject &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            sendConsentAction(42, "SDKList - Reject All")
        }

        // Opening the filter dialog does not consume the key; the method still returns false
        // afterwards.
        if (view.id == R.id.ot_sdk_tv_filter &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            openVendorFilter()
        }

        // Each letter button toggles only its own key. onAlphabetFilterSelected then reloads the
        // list and the detail pane.
        if (view.id == R.id.ot_tv_alphabet_a_f_sdk &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            onAlphabetFilterSelected(filterAlphabetAF, "A_F")
        }

        if (view.id == R.id.ot_tv_alphabet_g_l_sdk &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            onAlphabetFilterSelected(filterAlphabetGL, "G_L")
        }

        if (view.id == R.id.ot_tv_alphabet_m_r_sdk &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            onAlphabetFilterSelected(filterAlphabetMR, "M_R")
        }

        if (view.id == R.id.ot_tv_alphabet_s_z_sdk &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            onAlphabetFilterSelected(filterAlphabetSZ, "S_Z")
        }

        // Both close controls only send their named event with freshly built event data and
        // consume the key. Neither one dismisses the sheet in this class.
        if (view.id == R.id.ot_tv_sdk_close_button &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            EventTrackingHelper.sendConsentEvent(
                activity,
                otPublishersSdk,
                eventListener,
                "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING",
                TvDataUtils.getEventData()
            )
            return true
        }

        if (view.id == R.id.ot_tv_sdk_close &&
            EventTrackingHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            EventTrackingHelper.sendConsentEvent(
                activity,
                otPublishersSdk,
                eventListener,
                "SDK_LIST_CLOSE",
                TvDataUtils.getEventData()
            )
            return true
        }

        return false
    }

    /**
     * Passes the action to the listener, or sends the consent event when there is no listener.
     */
    fun sendConsentAction(action: Int, eventName: String) {
        // The listener receives only the numeric action. The event name is used only on the
        // fallback path, together with event data built by TvDataUtils.
        val currentListener = listener
        if (currentListener != null) {
            currentListener.handleButtonClick(action)
        } else {
            EventTrackingHelper.sendConsentEvent(
                activity, otPublishersSdk, eventListener,
                eventName, TvDataUtils.getEventData()
            )
        }
    }

    /**
     * Handles selection/deselection of alphabet filters (A_F, G_L, M_R, S_Z).
     */
    fun onAlphabetFilterSelected(button: Button, alphabet: String) {
        // Flipping the view's own isSelected flag decides the branch, so a second press on a
        // selected button removes its key.
        button.apply {
            isSelected = !isSelected
            if (!isSelected) {
                // Deselecting filter
                selectedAlphabetFilters?.remove(alphabet)

                // Apply UI property style or default style
                val backgroundColor = pcUiProperty?.confirmMyChoiceProperty?.backgroundColor
                val textColor = pcUiProperty?.confirmMyChoiceProperty?.textColor

                // Deselecting passes the confirm-button colors. On the custom-style path in
                // applyFilterButtonStyle the colors are ignored and the isSelected flag is used.
                applyFilterButtonStyle(this, false, backgroundColor, textColor)

                // Update current filter
                currentAlphabetFilter = if (selectedAlphabetFilters!!.isEmpty()) {
                    "A_F"
                } else if (!selectedAlphabetFilters!!.contains(currentAlphabetFilter)) {
                    // Example: with [A_F, M_R] selected and M_R current, deselecting M_R leaves
                    // [A_F]. The current key is no longer in the list, so its last element, A_F,
                    // becomes current. Deselecting G_L while A_F is current keeps A_F.
                    selectedAlphabetFilters!![selectedAlphabetFilters!!.size - 1]
                } else {
                    currentAlphabetFilter
                }

            } else {
                // Selecting filter
                currentAlphabetFilter = alphabet
                // Selecting makes this key current immediately, whatever was selected before.
                selectedAlphabetFilters?.add(alphabet)

                // Apply UI property style or default style
                val backgroundColor = pcUiProperty?.menuProperty?.selectedBackgroundColor
                val textColor = pcUiProperty?.menuProperty?.selectedTextColor

                // Selected buttons take the menu's selected colors. Under a custom buttonStyle the
                // colors are ignored and the true flag selects the styled look.
                applyFilterButtonStyle(this, true, backgroundColor, textColor)
            }
        }

        selectedAlphabetFilters?.let {
            // The adapter's filter list is updated after every toggle, before its items are read
            // below.
            sdkListAdapter?.alphabetFilters = it
        }

        // Update adapter and show first item if available
        sdkListAdapter?.let {
            val items = it.getItems()
            // When nothing matches, a placeholder row is added and showSdkDetails is not called,
            // so the detail pane keeps the previously shown SDK.
            if (items.isEmpty()) {
                addEmptyFilterObject(items)
            } else {
                // Focus resets to the first row, and the first match replaces the detail pane.
                it.focusPosition = 0
                it.notifyDataSetChanged()
                showSdkDetails(items[0])
            }
        }
    }

    /**
     * Updates the selected purposes list and refreshes the UI accordingly.
     */
    fun updatePurposes(updatedPurposes: ArrayList<String>) {
        // Update selected purposes
        selectedPurposes = updatedPurposes

        // The adapter received the earlier list object at construction. Reassigning the field
        // doesn't reach it, so the new list is handed over through selectedMap.
        sdkListAdapter?.selectedMap = updatedPurposes

        // Reset filter styling
        pcUiProperty?.confirmMyChoiceProperty?.let {
            // The filter icon is styled as unfocused. With a non-empty list, isViewSelected gives
            // it the selected look.
            applyFocusStyle(false, sdkListFilter, it)
        }

        sdkListAdapter?.let {
            val items = it.getItems()
            // Same reload as after a letter toggle: a placeholder row when nothing matches,
            // otherwise the first match opens in the details.
            if (items.isEmpty()) {
                addEmptyFilterObject(items)
            } else {
                it.focusPosition = 0
                it.notifyDataSetChanged()
                showSdkDetails(items[0])
            }
        }

        // Keeps the icon's selected state in step with whether any purpose is selected.
        sdkListFilter.isSelected = isViewSelected(sdkListFilter)

        val context = fragmentContext
        // The label call passes true in the position where onViewCreated passes its
        // manufacturer-based TV check.
        if (context != null && AccessibilityUtils.isAccessibilityEnabled(context)) {
            val label = pcUiProperty?.filterLabel ?: ""
            val filterIsFocused = sdkListFilter.isFocused
            val filterIsSelected = isViewSelected(sdkListFilter)

            val selectedAriaLabel = pcUiProperty?.selectedAriaLabel ?: "Selected"

            val ariaLabel = AccessibilityUtils.buildAriaLabel(
                label,
                true,
                filterIsFocused,
                filterIsSelected,
                selectedAriaLabel
            )
            sdkListFilter.contentDescription = ariaLabel
        }
    }

    /**
     * The dialog can't be cancelled by touch or by the default back handling. The key listener
     * added here is the path by which the hardware back key closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Apply bottom sheet configuration on show
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (MobileDataUtils.isTrackingEnabled(
                    activity, "OT_SDK_LISTonCreateDialog"
                )
            ) {
                // Bottom sheet configuration runs only when MobileDataUtils reports tracking
                // enabled for this key. The cancel flags below are set either way.
                BottomSheetHelper.configureBottomSheet(requireActivity(), bottomSheetDialog)
            }
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
        }

        // Handle hardware back button
        dialog.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the release of BACK dismisses the sheet. The press, and every other key,
                // return false and go to the default dialog handling.
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    // Disable accessibility before dismissing
                    sdkListBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                    dismiss()
                    return@setOnKeyListener true
                }
            }
            false
        }

        return dialog
    }

    /**
     * Each time the fragment starts, the window is pinned to the end edge, made full width and
     * height, and given the slide animation.
     */
    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window to configure, so nothing happens.
        val dialog = dialog ?: return

        dialog.window?.apply {
            // Configure window parameters
            attributes = attributes.apply {
                gravity = Gravity.END
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = LinearLayout.LayoutParams.MATCH_PARENT
            }
            // Apply slide animation
            setWindowAnimations(R.style.OtTvSlideAnimation)

            // Apply background color
            pcUiProperty?.backgroundColor?.let {
                // The configured color passes through EventTrackingHelper.parseColor before
                // ColorUtils turns it into the decor view's color. Nothing is set when
                // pcUiProperty or its color is null.
                val backgroundColor: String =
                    EventTrackingHelper.parseColor(it)
                decorView.setBackgroundColor(ColorUtils.getColor(Color.BLACK, backgroundColor))
            }
        }
    }

    /**
     * Shows the detail fragment for an SDK.
     */
    fun showSdkDetails(`object`: JSONObject) {
        // A new OtTvPurposeFragment is built for each SDK, with this fragment as its listener and
        // the SDK's JSON. The static pcUiProperty and sdkListUiProperty on OtTvPurposeFragment are
        // set before it is shown, so every detail fragment reads the same values.
        val sdkEventListener = eventListener
        val otPublishersHeadlessSDK = otPublishersSdk
        val detailFragment = OtTvPurposeFragment()
        val bundle = Bundle()
        bundle.putString("FRAGMENT_TAG", "OT_SDK_DETAIL_FRAGMENT")
        detailFragment.arguments = bundle
        detailFragment.listener = this
        detailFragment.jsonObject = `object`
        detailFragment.eventListener = sdkEventListener
        detailFragment.otPublishersSdk = otPublishersHeadlessSDK
        // Kept so the focus bridges and the action-24 key branch can reach the detail pane
        // currently shown.
        sdkDetailFragment = detailFragment
        OtTvPurposeFragment.pcUiProperty = pcUiProperty
        OtTvPurposeFragment.sdkListUiProperty = sdkListUiProperty
        showDetailFragment(detailFragment)
    }

    /**
     * Opens the vendor filter dialog.
     */
    fun openVendorFilter() {
        // The dialog starts from selectedPurposes and gets this fragment as its listener. The
        // shared style values go onto VendorListFilterFragment's static fields before show, and
        // childFragmentManager hosts it.
        val filters = selectedPurposes
        val vendorListFilterFragment = VendorListFilterFragment()
        val b = Bundle()
        b.putString("TV_PC_CONTENT", "OT_SDK_FILTER")
        vendorListFilterFragment.arguments = b
        vendorListFilterFragment.selectedPurposes = filters
        vendorListFilterFragment.listener = this
        VendorListFilterFragment.pcProperty = pcUiProperty
        VendorListFilterFragment.filterProperty = sdkListUiProperty
        vendorListFilterFragment.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    /**
     * Shows the detail fragment in its container.
     */
    fun showDetailFragment(fragment: OtTvPurposeFragment) {
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        // Each call replaces the container's fragment and adds a back-stack entry, so the child
        // back stack grows by one for every SDK shown.
        transaction
            .replace(R.id.ot_sdk_detail_container, fragment)
            .addToBackStack(null)
            .commit()

        // Clear focus from the action buttons when the detail fragment resumes
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                // compareTo returning 0 matches only ON_RESUME. The observer stays attached, so
                // this clearing runs again on every later resume of the same fragment.
                btnSdkListReject.clearFocus()
                btnSdkListAccept.clearFocus()
                btnSdkListConfirm.clearFocus()
            }
        })
    }

    /**
     * Sets up key and focus change listeners for all UI components.
     */
    fun setupKeyAndFocusListeners() {
        // The bridges and left-focus rerouting are enabled only when accessibility is on and the
        // device is outside the television-plus-manufacturer check, the same condition under which
        // onKey swallows keys.
        val context = fragmentContext
        if (context != null) {
            val am = ServiceLookup.lookup(
                context, "context", context, "context", "accessibility"
            ) as AccessibilityManager
            if (am.isEnabled &&
                ((ServiceLookup.getSystemService(
                    context, "context", "uimode",
                    "null cannot be cast to non-null type android.app.UiModeManager"
                ) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION ||
                        !Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            ) {
                focusRedirectorForRvItems.visibility = View.VISIBLE

                rightFocusRedirectorForDetails.visibility = View.VISIBLE
                leftFocusRedirectorForDetails.visibility = View.VISIBLE

                filterFocusRedirector.visibility = View.VISIBLE

                // D-pad left from any action button lands on the right bridge, whose focus handler
                // sends focus back into the detail pane.
                val detailReturnId = R.id.sdk_details_accessibility_focus_bridge_right
                // Set up navigation for various buttons
                btnSdkListConfirm.nextFocusLeftId = detailReturnId
                btnSdkListAccept.nextFocusLeftId = detailReturnId
                btnSdkListReject.nextFocusLeftId = detailReturnId
            }
        }

        // Every control gets this fragment as both key listener and focus listener, so onKey and
        // onFocusChange tell them apart by view id.
        sdkListBack.setOnKeyListener(this)
        btnSdkListReject.setOnKeyListener(this)
        btnSdkListAccept.setOnKeyListener(this)
        btnSdkListConfirm.setOnKeyListener(this)
        sdkListFilter.setOnKeyListener(this)
        filterAlphabetAF.setOnKeyListener(this)
        filterAlphabetGL.setOnKeyListener(this)
        filterAlphabetMR.setOnKeyListener(this)
        filterAlphabetSZ.setOnKeyListener(this)

        sdkListBack.onFocusChangeListener = this
        btnSdkListReject.onFocusChangeListener = this
        btnSdkListAccept.onFocusChangeListener = this
        btnSdkListConfirm.onFocusChangeListener = this
        sdkListFilter.onFocusChangeListener = this
        filterAlphabetAF.onFocusChangeListener = this
        filterAlphabetGL.onFocusChangeListener = this
        filterAlphabetMR.onFocusChangeListener = this
        filterAlphabetSZ.onFocusChangeListener = this

        btnClose.onFocusChangeListener = this
        btnClose.setOnKeyListener(this)

        sdkCloseIcon.setOnKeyListener(this)
        sdkCloseIcon.onFocusChangeListener = this

        // Only gaining focus forwards it. The list bridge returns focus to the row at
        // lastFocusedIndex.
        focusRedirectorForRvItems.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log(
                    "TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last RV item, called from details and subgroup list items."
                )
                focusLastFocusedRvItem()
            }
        }

        rightFocusRedirectorForDetails.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log(
                    "TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last focused item, called from Button section."
                )
                // Recording that focus went to the details makes the next action-24 press on an
                // action button restore focus there instead of redrawing the list.
                isFocusToLastItem = true
                sdkDetailFragment?.focusLastFocusedItem()
            }
        }
        leftFocusRedirectorForDetails.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log(
                    "TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last focused item, called from RV item section."
                )
                isFocusToLastItem = true
                sdkDetailFragment?.focusLastFocusedItem()
            }
        }

        // The filter bridge forwards focus to the letter button named by currentAlphabetFilter.
        filterFocusRedirector.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log(
                    "TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last focused item in filter section."
                )
                focusSelectedAlphabetFilter()
            }
        }
    }

    /**
     * Focuses the last focused RecyclerView item.
     */
    fun focusLastFocusedRvItem() {
        // Scrolls first so the row gets laid out. After 500 ms the row view is looked up; if it is
        // still not laid out, findViewByPosition returns null and nothing is focused.
        sdkList.scrollToPosition(lastFocusedIndex)
        sdkList.postDelayed({
            val layoutManager = sdkList.layoutManager
            val targetView = layoutManager?.findViewByPosition(lastFocusedIndex)
            targetView?.let {
                it.requestFocus()
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }, 500)
    }

    /**
     * Focuses the currently selected alphabet filter.
     */
    fun focusSelectedAlphabetFilter() {
        // Find which filter button matches the current filter
        val targetView: View? = when (currentAlphabetFilter) {
            "A_F" -> filterAlphabetAF
            "G_L" -> filterAlphabetGL
            "M_R" -> filterAlphabetMR
            "S_Z" -> filterAlphabetSZ
            else -> null
        }

        // An unmatched key gives no target and does nothing. Otherwise the button is made
        // important for accessibility, then after 300 ms it requests focus and sends both focus
        // events.
        targetView?.let {
            ViewCompat.setImportantForAccessibility(it, View.IMPORTANT_FOR_ACCESSIBILITY_YES)

            it.postDelayed({
                it.requestFocus()
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }, 300)
        }
    }

    /**
     * Adds an empty placeholder object when no SDKs match the filters.
     */
    fun addEmptyFilterObject(items: ArrayList<JSONObject>) {

        // The placeholder carries the name from TvFilterDataUtils and IS_EMPTY_OBJECT true. It is
        // appended to the list passed in even when a put failed, and the adapter is redrawn from
        // the first row.
        val obj = JSONObject()
        try {
            obj.put("name", TvFilterDataUtils.getInstance().name)
            obj.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            OTLogger.log("JSONException : ", e, 3, "TvSDKListFilter")
        }

        items.add(obj)
        sdkListAdapter?.focusPosition = 0
        sdkListAdapter?.notifyDataSetChanged()
    }

    /**
     * A non-empty confirm buttonStyle styles the button through EventTrackingHelper by the
     * isSelected flag, ignoring the colors. Otherwise applyButtonColors tints it, which needs
     * pcUiProperty and both colors to be non-null.
     */
    fun applyFilterButtonStyle(
        button: Button, isSelected: Boolean,
        backgroundColor: String?, textColor: String?
    ) {
        // Apply UI property style or default style
        val hasCustomStyle = pcUiProperty?.confirmMyChoiceProperty?.buttonStyle?.isNotEmpty() == true
        if (hasCustomStyle) {
            EventTrackingHelper.applyFilterButtonStyle(
                false, button, isSelected, pcUiProperty?.confirmMyChoiceProperty,
                pcUiProperty?.menuProperty
            )
            return
        }
        pcUiProperty?.let { pc ->
            applyButtonColors(backgroundColor, textColor, button, pc)
        }
    }

    /**
     * Applies focus styling to filter buttons.
     */
    fun applyFocusStyle(
        hasFocus: Boolean,
        view: View,
        buttonProperty: ButtonProperty
    ) {
        // Set ARIA label for accessibility
        val context = fragmentContext
        // While accessibility is on, spoken labels are rebuilt on every focus change. A letter
        // button's label uses its visible text. The ImageButton branch always reads the selection
        // of sdkListFilter, the only ImageButton this class passes in.
        if (context != null && AccessibilityUtils.isAccessibilityEnabled(context)) {
            when (view) {
                is Button -> {
                    val alphabetFilterAriaLabel = pcUiProperty?.alphabetFilterAriaLabel ?: ""
                    val alphabetFilterAriaText = view.text.toString()
                    val isSelected = isViewSelected(view)
                    val selectedAriaLabel = pcUiProperty?.selectedAriaLabel ?: "Selected"

                    val ariaLabel = AccessibilityUtils.buildAlphabetAriaLabel(
                        alphabetFilterAriaLabel,
                        alphabetFilterAriaText,
                        true,
                        hasFocus,
                        isSelected,
                        selectedAriaLabel
                    )

                    view.contentDescription = ariaLabel
                }
                is ImageButton -> {
                    val filterTextAriaLabel = pcUiProperty?.filterLabel ?: ""
                    val isSelected = isViewSelected(sdkListFilter)
                    val selectedAriaLabel = pcUiProperty?.selectedAriaLabel ?: "Selected"

                    val sdkFilterAriaLabel = AccessibilityUtils.buildAriaLabel(
                        filterTextAriaLabel,
                        true,
                        hasFocus,
                        isSelected,
                        selectedAriaLabel
                    )

                    view.contentDescription = sdkFilterAriaLabel
                }
            }
        }

        // When focused, a custom buttonStyle wins. Otherwise the focus colors apply only if both
        // are set, and Color.parseColor throws IllegalArgumentException for a string it can't
        // parse. With neither, the focused look stays as it was.
        if (hasFocus) {
            // Apply focused style - try custom style first, fallback to focus colors
            if (!CommonUtils.isNullOrEmpty(buttonProperty.buttonStyle)) {
                EventTrackingHelper.applyFilterButtonStyle(
                    true, view, false, pcUiProperty?.confirmMyChoiceProperty,
                    pcUiProperty?.menuProperty
                )
                return
            }
            if (!CommonUtils.isNullOrEmpty(buttonProperty.focusBackgroundColor) &&
                !CommonUtils.isNullOrEmpty(buttonProperty.focusTextColor)
            ) {
                // Apply custom focus colors
                view.background?.setTint(Color.parseColor(buttonProperty.focusBackgroundColor))
                when (view) {
                    is Button -> view.setTextColor(Color.parseColor(buttonProperty.focusTextColor))
                    is ImageButton -> ImageViewCompat.setImageTintList(
                        view,
                        ColorStateList.valueOf(Color.parseColor(buttonProperty.focusTextColor))
                    )
                }
            }
        } else {
            // Apply unfocused style
            if (isViewSelected(view)) {
                // Apply selected style when not focused
                if (!CommonUtils.isNullOrEmpty(buttonProperty.buttonStyle)) {
                    // Unfocused and selected: a custom style receives the selected flag true.
                    // Without a style, the menu's selected background and text colors are applied.
                    EventTrackingHelper.applyFilterButtonStyle(
                        false, view, true, pcUiProperty?.confirmMyChoiceProperty,
                        pcUiProperty?.menuProperty
                    )
                } else {
                    view.background.setTint(
                        ColorUtils.getColor(
                            Color.GREEN,
                            pcUiProperty?.menuProperty?.selectedBackgroundColor
                        )
                    )
                    when (view) {
                        is Button -> view.setTextColor(
                            ColorUtils.getColor(
                                Color.GRAY,
                                pcUiProperty?.menuProperty?.selectedTextColor
                            )
                        )

                        is ImageButton -> ImageViewCompat.setImageTintList(
                            view,
                            ColorStateList.valueOf(
                                ColorUtils.getColor(
                                    Color.GRAY,
                                    pcUiProperty?.menuProperty?.selectedTextColor
                                )
                            )
                        )
                    }
                }
            } else {
                // Apply default unfocused style
                if (!CommonUtils.isNullOrEmpty(buttonProperty.buttonStyle)) {
                    // Unfocused and not selected: the control returns to the confirm button's own
                    // style or colors.
                    EventTrackingHelper.applyFilterButtonStyle(
                        false, view, false, pcUiProperty?.confirmMyChoiceProperty,
                        pcUiProperty?.menuProperty
                    )
                } else {
                    view.background.setTint(ColorUtils.getColor(Color.GREEN, buttonProperty.backgroundColor))
                    when (view) {
                        is Button -> view.setTextColor(ColorUtils.getColor(Color.GRAY, buttonProperty.textColor))
                        is ImageButton -> ImageViewCompat.setImageTintList(
                            view,
                            ColorStateList.valueOf(ColorUtils.getColor(Color.GRAY, buttonProperty.textColor))
                        )
                    }
                }
            }
        }
    }

    /**
     * Checks if a view is currently selected.
     */
    fun isViewSelected(view: View): Boolean {
        // Example: with [G_L] selected, a button whose text starts with "G" counts as selected and
        // one starting with "A" does not, so selection follows button text rather than view
        // identity. Any non-Button view counts as selected whenever a purpose is selected.
        return when (view) {
            is Button -> {
                isAlphabetSelected(view, "A_F", "A") ||
                        isAlphabetSelected(view, "G_L", "G") ||
                        isAlphabetSelected(view, "M_R", "M") ||
                        isAlphabetSelected(view, "S_Z", "S")
            }
            else -> selectedPurposes.isNotEmpty()
        }
    }

    /**
     * Checks if an alphabet filter is selected.
     */
    fun isAlphabetSelected(button: Button, filterKey: String, alphabetChar: String): Boolean {
        // A null filter list counts as nothing selected. The letter match is a case-sensitive
        // prefix test on the button text.
        return selectedAlphabetFilters?.contains(filterKey) == true &&
               button.text.toString().startsWith(alphabetChar)
    }

    /**
     * Shared by all instances and read throughout for styling and labels. It must be assigned
     * before onCreateView, or no adapter is created and most styling is skipped.
     */
    companion object {
        @JvmField
        var pcUiProperty: PcDataConfig? = null
    }
}
