/*
 * Shows a side-anchored filter dialog for TV where the user picks purposes to narrow a vendor
 * list, and hands the chosen map back to a TVVendorListFragment. The two companion style objects
 * and vendorListFragment must be set, and updateSelectedPurposes called if needed, before the view
 * is built. onCreateView reads the purpose groups from whichever preferences file the profile
 * flags select and binds them to a PurposesFilterAdapter that shares selectedPurposes. Key events
 * on the Clear, Apply and back views all come to onKey, which tells them apart by view id; focus
 * changes restyle those same views.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.DimenIds
import app.resid.LayoutIds
import app.resid.StyleIds
import app.resources2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.BooleanUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyStyles
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposesFilterAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class TVFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    lateinit var filterTitle: TextView
    lateinit var filterList: RecyclerView
    /**
     * Stays null if onCreateView fails before the adapter is built, which is why onKey reaches it
     * only through safe calls.
     */
    @JvmField var filterAdapter: PurposesFilterAdapter? = null
    lateinit var btnApply: Button
    lateinit var btnClear: Button

    /**
     * The same map object is handed to the adapter at creation and, on Apply, to the vendor list
     * fragment and its adapter. Clear replaces it with a new map rather than emptying it, so
     * earlier holders keep the old one.
     */
    @JvmField var selectedPurposes: HashMap<String, String> = HashMap()

    /**
     * Receives the filter on Apply; if it is null, Apply only dismisses the dialog.
     */
    @JvmField var vendorListFragment: TVVendorListFragment? = null
    lateinit var backIcon: ImageButton
    /**
     * Captured in onCreate; if it is null, onCreateView returns the bare layout without binding
     * any view.
     */
    var fragmentActivity: FragmentActivity? = null

    /**
     * Static style data shared by every instance; it must be assigned before the dialog is shown,
     * otherwise texts, colors and button styles come out null or unstyled.
     */
    companion object {
        @JvmField var uiProperty: UIPropertyStyles? = null
        @JvmField var vendorListProperty: PcDataConfig? = null
    }

    /**
     * Stores the caller's map by reference with no copy, and only takes effect on the adapter if
     * called before onCreateView.
     */
    fun updateSelectedPurposes(updatedPurposes: HashMap<String, String>) {
        selectedPurposes = updatedPurposes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
        // setStyle has to run here, before onCreateDialog builds the dialog, or the style is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.filterDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Returns early when there is no dialog or window yet, leaving the default window layout.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        // Gravity END together with a fixed width from resources and full height gives a panel
        // along the end edge of the screen.
        layoutParams.gravity = Gravity.END
        layoutParams.width = resources.getDimensionPixelSize(DimenIds.filterDialogWidth)
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setWindowAnimations(StyleIds.filterWindowAnimation)
        val backgroundColor = uiProperty?.backgroundColor
        // The window background is only recolored when a non-empty color is configured;
        // formatColor's result must be in a form Color.parseColor accepts.
        if (!backgroundColor.isNullOrEmpty()) {
            window.decorView.setBackgroundColor(android.graphics.Color.parseColor(
                EventTrackingHelper.formatColor(backgroundColor)
            ))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (MobileDataUtils.shouldSetupDialog(requireActivity(), "OT_PConCreateDialog")) {
                BottomSheetHelper.setupDialog(requireContext(), bottomSheetDialog)
            }
            // The dialog cannot be cancelled by touches or the default back handling, so the key
            // listener below is what closes it on back.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setTitle(uiProperty?.title)
        }
        // Back is acted on only at ACTION_UP, so the matching ACTION_DOWN is not consumed and
        // dismiss runs once per press; any other key returns false and keeps its default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // While accessibility is enabled every key is consumed, except on Amazon TV devices
        fragmentActivity?.let {
            val am = it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Worked cases: accessibility on and not in TV mode gives true; TV mode from another
            // manufacturer gives true; TV mode from the named manufacturer gives false;
            // accessibility off always gives false.
            val blockKeys = am.isEnabled &&
                                ((it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType !=
                                Configuration.UI_MODE_TYPE_TELEVISION ||
                                !Build.MANUFACTURER.equals("Amazon", ignoreCase = true))

            if (blockKeys) { return true }
        }

        // Each button reacts only when EventTrackingHelper.getDpadDirection maps the event to
        // KEYCODE_DPAD_LEFT. Clear resets the adapter and this fragment to new empty maps but
        // leaves the vendor list untouched until Apply.
        if (v.id == ViewIds.filterClear && EventTrackingHelper.getDpadDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            filterAdapter?.selectedCategories = HashMap()
            filterAdapter?.notifyDataSetChanged()
            selectedPurposes = HashMap()
            // The clear announcement is spoken only when both the activity and the configured
            // message exist.
            fragmentActivity?.let { act ->
                vendorListProperty?.clearFilterAnnouncement?.let { msg ->
                    AccessibilityUtils.announceFragmentText(act, msg)
                }
            }
            return true
        }
        if (v.id == ViewIds.filterApply && EventTrackingHelper.getDpadDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Order matters: the map and flags are set first, refreshData rebuilds the list from
            // the new map, the selection moves back to row 0, and only then is the first vendor's
            // detail loaded. An empty map turns the purpose filter off in both the fragment and
            // its adapter.
            vendorListFragment?.let { fragment ->
                fragment.purposeFilterEnabled = selectedPurposes.isNotEmpty()
                fragment.vendorFilterMap = selectedPurposes
                fragment.pcUIProperty?.buttonProperty?.let { buttonProperty ->
                    fragment.updateFilterFocusState(false, fragment.vlFilter, buttonProperty)
                }
                fragment.iabAdapter?.filterApplied = selectedPurposes.isNotEmpty()

                fragment.iabAdapter?.selectedMap = selectedPurposes
                fragment.iabAdapter?.refreshData()
                fragment.iabAdapter?.selectedPosition = 0
                fragment.iabAdapter?.notifyDataSetChanged()
                // Recomputes the filter button's selected state from the fragment's own rule after
                // the filter state has changed.
                fragment.vlFilter.isSelected = fragment.isFilterSelected(fragment.vlFilter)
                // A JSONException from loading the first vendor is only logged, so the dialog
                // still dismisses after Apply.
                try {
                    fragment.loadFirstVendor()
                } catch (e: JSONException) {
                    OTLogger.log("error while setting first vendor detail,err ", e, 6, "TVVendorList")
                }
            }
            dismiss()
            return true
        }
        // The back icon closes without touching the vendor list; the pending selection stays in
        // selectedPurposes.
        if (v.id == ViewIds.filterBack && EventTrackingHelper.getDpadDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss()
            return true
        }
        // Unhandled keys return false so normal focus navigation still works.
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val context = fragmentActivity
        if (context != null) {
            val layoutId = LayoutIds.purposeFilter
            // With a custom theme the inflater is cloned onto a themed context, so the overlay
            // reaches every inflated view.
            val view: View = if (CommonUtils.useCustomTheme(context)) {
                val themedContext = ContextThemeWrapper(context, StyleIds.filterThemeOverlay)
                val themedInflater = inflater.cloneInContext(themedContext)
                themedInflater.inflate(layoutId, container, false)
            } else {
                inflater.inflate(layoutId, container, false)
            }

            filterTitle = view.requireViewById(ViewIds.filterTitle)
            filterList = view.requireViewById(ViewIds.filterList)
            btnClear = view.requireViewById(ViewIds.filterClear)
            btnApply = view.requireViewById(ViewIds.filterApply)
            val parentLayout = view.findViewById<LinearLayout>(ViewIds.filterLayout)!!
            parentLayout.setBackgroundColor(
                ColorUtils.withAlphaColor(
                    Color.BLACK,
                    vendorListProperty?.backgroundColor
                )
            )
            // The title gets focus first; onViewCreated later moves focus to the first list row
            // once the list has been laid out.
            filterTitle.requestFocus()
            backIcon = view.requireViewById(ViewIds.filterBack)

            // All three views share this fragment as listener; onKey and onFocusChange tell them
            // apart by id.
            btnApply.setOnKeyListener(this)
            btnClear.setOnKeyListener(this)
            btnApply.onFocusChangeListener = this
            btnClear.onFocusChangeListener = this
            backIcon.setOnKeyListener(this)
            backIcon.onFocusChangeListener = this

            val summaryColor = vendorListProperty?.summaryTitle?.textColor
            val buttonProperty = vendorListProperty?.buttonProperty
            // Buttons start in their unfocused style (false); onFocusChange reapplies the style
            // whenever focus changes.
            if (buttonProperty != null) {
                EventTrackingHelper.applyButtonStyle(false, btnApply, buttonProperty)
                EventTrackingHelper.applyButtonStyle(false, btnClear, buttonProperty)
            }
            filterTitle.setTextColor(ColorUtils.withAlphaColor(Color.TRANSPARENT, summaryColor))

            if (buttonProperty != null) {
                EventTrackingHelper.applyIconStyle(false, buttonProperty, backIcon, summaryColor)
            }

            // Any exception from here on, such as malformed stored JSON, is logged and the view is
            // still returned, possibly with no adapter attached.
            try {

                btnClear.text = vendorListProperty?.clearButtonText
                btnApply.text = uiProperty?.applyButtonProperty?.text
                filterTitle.text = uiProperty?.title

                if (selectedPurposes == null) {
                    selectedPurposes = HashMap()
                }
                fragmentActivity?.let { ctx ->
                    JSONObject()
                    JSONObject()
                    // The consent and LI status maps are parsed below but not used
                    val prefs: SharedPreferences
                    var preferenceHelper: SharedPreferences? = null
                    var activeProfilePreferenceHelper: SharedPreferences? = null
                    var isactiveProfileExists = false
                    // The default-user file is read directly when no profile applies and is also
                    // the source passed to either profile wrapper.
                    val source = ctx.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )

                    // Profile selection: with useCmpDefaultUser on and the multi-profile value in
                    // the default-user provider reading as true, ActiveProfilePreferences is used;
                    // otherwise, if the provider named by the flag reports multi-profile,
                    // ProfilePreferences is used; otherwise the plain file.
                    if ((CmpFlags.useCmpDefaultUser) && (BooleanUtils.isTrue(
                            CmpPreferenceProvider(
                                ctx,
                                ".OT_CMP_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            ).getPreferences().getString(
                                "OT_ENABLE_MULTI_PROFILE", false.toString()
                            )
                        ))
                    ) {
                        // A missing active profile id falls back to an empty string rather than
                        // null.
                        val number: String? = source.getString(
                            "OT_ACTIVE_PROFILE_ID", ""
                        )?: ""
                        OTLogger.log("OTCMP", 3, "activeprofileId = $number")
                        activeProfilePreferenceHelper = ActiveProfilePreferences(
                            ctx,
                            source,
                            number
                        )
                        isactiveProfileExists = true
                    } else if (BooleanUtils.isTrue(
                            CmpPreferenceProvider(
                                ctx,
                                if (CmpFlags.useCmpDefaultUser) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            ).getPreferences()
                            .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                        )) {
                        val number: String = source.getString(
                            "OT_ACTIVE_PROFILE_ID", ""
                        )?: ""
                        preferenceHelper = ProfilePreferences(
                            ctx,
                            source,
                            number
                        )
                        isactiveProfileExists = true
                    }

                    // With the flag on, the else-if above reads the same provider name and key as
                    // the first branch, so isactiveProfileExists can only come from the first
                    // branch; that is what keeps the !! on activeProfilePreferenceHelper valid.
                    if (CmpFlags.useCmpDefaultUser && isactiveProfileExists) {
                        prefs = activeProfilePreferenceHelper!!
                    } else if (isactiveProfileExists) {
                        prefs = preferenceHelper!!
                    } else {
                        prefs = source
                    }

                    val cmpManualStatus = prefs.getString("OT_CMP_CONSENT_STATUS_MAP", null)
                    val cmpLIStatusMap =
                        prefs.getString("OT_CMP_LI_STATUS_MAP", null)

                    if (!cmpManualStatus.isNullOrEmpty()) {
                        JSONObject(cmpManualStatus)
                    }
                    if (!cmpLIStatusMap.isNullOrEmpty()) {
                        JSONObject(cmpLIStatusMap)
                    }

                    val purposes = JSONArray()
                    // A missing or empty purpose-group value yields an empty JSONArray and an
                    // empty list; malformed JSON throws and lands in the outer catch.
                    val purposeGrp = prefs.getString("OT_CMP_PC_GROUPS", "")
                    val purposeList = BottomSheetHelper.getPurposeList(
                        if (purposeGrp.isNullOrEmpty()) purposes else JSONArray(purposeGrp)
                    )
                    // The fill color falls back to black when no summary text color is configured.
                    val fillColor: String = vendorListProperty?.summaryTitle?.textColor ?: "#000000"
                    // The adapter receives the selectedPurposes object itself plus this fragment,
                    // so its selections and this field start out as one shared map.
                    filterAdapter = PurposesFilterAdapter(
                        purposeList,
                        fillColor,
                        selectedPurposes,
                        this@TVFilterFragment,
                        vendorListProperty
                    )
                    filterList.layoutManager = LinearLayoutManager(context)
                    filterList.adapter = filterAdapter
                }
            } catch (e: Exception) {
                OTLogger.log(e, StringBuilder("error while populating VL fields"), 6, "TVVendorListFilter")
            }
            return view
        } else {
            // Without an activity the layout is inflated with no binding, styling or listeners.
            return inflater.inflate(LayoutIds.purposeFilter, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Accessibility headings, delegates and descriptions are set up only when
        // AccessibilityUtils returns an enabled manager.
        fragmentActivity?.takeIf {
            AccessibilityUtils.getEnabledAccessibilityManager(it) != null
        }?.let { act ->
            ViewCompat.setAccessibilityHeading(filterTitle, true)
            btnApply.setAccessibilityDelegate(ApplyFilterAccessibilityDelegate(this@TVFilterFragment))
            btnClear.setAccessibilityDelegate(ClearFilterAccessibilityDelegate(this@TVFilterFragment))
            val desc = vendorListProperty?.closeIconProperty?.contentDescription
            backIcon.contentDescription = desc
            backIcon.setAccessibilityDelegate(BackAccessibilityDelegate(this@TVFilterFragment))
            // On that device type the title and the filter announcement are spoken together as one
            // string, separated by a period.
            if (AccessibilityUtils.isAmazonTv(act)) {
                AccessibilityUtils.announceText(
                    act,
                    "${filterTitle.text}. ${vendorListProperty?.filterAnnouncement}"
                )
            }
        }

        // Set initial focus to first purpose item when list is laid out
        filterList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Removing the listener first means focus is moved only on the first layout pass; if
            // the list has no rows, focus stays on the title.
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                filterList.removeOnLayoutChangeListener(this)
                if (filterList.childCount > 0) {
                    filterList.getChildAt(0).requestFocus()
                }
            }
        })
    }
    /**
     * Restyles whichever view changed focus; buttons are styled even if buttonProp is null, while
     * the back icon is restyled only when it is present.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val buttonProp = vendorListProperty?.buttonProperty
        val summaryTitleColor = vendorListProperty?.summaryTitle?.textColor
        if (v.id == ViewIds.filterClear) {
            EventTrackingHelper.applyButtonStyle(hasFocus, btnClear, buttonProp)
        }
        if (v.id == ViewIds.filterApply) {
            EventTrackingHelper.applyButtonStyle(hasFocus, btnApply, buttonProp)
        }
        if (v.id == ViewIds.filterBack && buttonProp != null) {
            EventTrackingHelper.applyIconStyle(hasFocus, buttonProp, backIcon, summaryTitleColor)
        }
    }

}
