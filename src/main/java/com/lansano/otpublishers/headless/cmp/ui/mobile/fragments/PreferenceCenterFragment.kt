/*
 * Shows a consent preference center as a non-cancelable bottom sheet and turns the user's choices
 * into saved or reset consent. onCreate creates the headless SDK if none was injected, and
 * onCreateView inflates the layout, binds every view field and registers this fragment as their
 * click listener. onViewCreated resolves the current user's SharedPreferences and may run a remote
 * config fetch while a progress bar covers the content; initPreferenceCenter then parses the
 * stored JSON into a PcDataModel and its PcDataConfig, and applyTheme styles every view from that
 * config. Because the view fields are lateinit, onCreateView must bind them before any later step
 * touches them, and applyTheme requires pcDataConfig and pcDataObj to be set first. Clicks and the
 * back key save or reset consent, send tracking events and close the sheet with a result code for
 * closeListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BottomSheetIds
import resources.DimenIds
import resources.DrawableIds
import app.resid.LayoutIds
import app.resources2.VIEWIDS
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Network.NetworkUtils
import com.lansano.otpublishers.headless.Internal.PreferenceReader
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceMigrator
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.PreferenceCenterCallback
import com.lansano.otpublishers.headless.UI.adapter.PreferenceActionListener
import com.lansano.otpublishers.headless.UI.extensions.ImageLoader
import com.lansano.otpublishers.headless.UI.fragment.PcCloseListener
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.GroupIdUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.TextLinkHelper
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkStyle
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.UIProperty.PropertyMerger
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ThemeLoader
import com.lansano.otpublishers.headless.UI.UIProperty.UiPropertyFactory
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.PcDataFactory
import com.lansano.otpublishers.headless.cmp.api.ConfigFetchRequest
import com.lansano.otpublishers.headless.cmp.api.ConfigFetcher
import com.lansano.otpublishers.headless.cmp.ui.PcViewBinder
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PreferenceGroupAdapter
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

/**
 * Acts as the click listener for all ten clickable views, as the PreferenceCenterCallback whose
 * refreshGroups reloads the group list, and as the PreferenceActionListener that the SDK and
 * vendor list fragments call back through handleAction.
 */
class PreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener, PreferenceCenterCallback,
    PreferenceActionListener {
    
    /**
     * Bound in onCreateView; shown only while a config fetch is running, and hidden again on
     * success, on failure and when no fetch is needed.
     */
    lateinit var progressBar: LinearLayout
    lateinit var mainText: TextView
    lateinit var mainInfoText: TextView
    lateinit var closePrefCenter: ImageView
    lateinit var closeTextView: TextView
    lateinit var closeTextButtonView: Button
    lateinit var btnConfirmChoices: Button
    lateinit var btnRejectAll: Button
    lateinit var btnAllowAll: Button
    lateinit var pcLogo: ImageView
    lateinit var copyDsID: ImageView
    lateinit var vendorSdkListSectionTitle: TextView
    lateinit var otPoweredByLogo: TextView
    lateinit var showVendorsList: TextView
    lateinit var preferenceCenterPreferencesText: TextView
    /**
     * Stays 0 until initPreferenceCenter reads it from BottomSheetHelper.getThemeMode, and is then
     * handed to PcDataFactory when the model is built.
     */
    var themeMode: Int = 0
    /**
     * Assigned only in initPreferenceCenter, and only when stored preference center data exists;
     * applyTheme passes it to the group adapter, so it must be set before applyTheme runs.
     */
    lateinit var pcDataObj: PcDataModel

    lateinit var recyclerView: RecyclerView
    /**
     * Root of the visible content; onViewCreated hides it during a config fetch and shows it again
     * once the fetch ends or when no fetch is needed.
     */
    lateinit var preferenceCenter: RelativeLayout
    /**
     * Holds the footer buttons; applyTheme can empty it, refill it by button order and hide it
     * when no button's order is 10 or more.
     */
    lateinit var footerLayout: LinearLayout
    /**
     * Top button row that the reordering in applyTheme fills with the buttons whose order is below
     * 10.
     */
    lateinit var topButtonLyt: LinearLayout
    
    /**
     * Captured from getContext() in onCreateView and null before then; onViewCreated, onCreateView
     * and applyTheme check it and skip their work while it is null.
     */
    @JvmField
    var context: Context? = null
    /**
     * May be injected before onCreate; onCreate creates one from the application context only when
     * it is still null and the "OT_PC" feature is enabled. Every consent call uses a safe call, so
     * a null SDK turns saves and resets into no-ops.
     */
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    /**
     * Created in initPreferenceCenter and replaced by a fresh instance whenever handleAction
     * receives 3, so the vendor list link shows the newest instance.
     */
    var vendorListFragment: VendorListFragment? = null
    var sdkListFragment: SdkListFragment? = null
    
    /**
     * When set, it receives the close code from closePreferenceCenter, and the close event is then
     * not tracked by this fragment.
     */
    @JvmField
    var closeListener: PcCloseListener? = null
    /**
     * Set to null in onDestroy; events sent after that get a null tracker.
     */
    var eventTracker: EventTracker? = EventTracker()
    var otConfiguration: OTConfiguration? = null
    /**
     * Non-null once onCreateView runs with a context; many static BottomSheetHelper calls run only
     * while it is non-null, so calls made before onCreateView are skipped.
     */
    var uiHelper: BottomSheetHelper? = null
    /**
     * Null until initPreferenceCenter sets it; applyTheme underlines the policy link and the close
     * text when it is null or when its underline flag is true.
     */
    var linkStyle: LinkStyle? = null

    /**
     * Assigned in the dialog's show listener; onConfigurationChanged reads it, so a configuration
     * change before the first show would hit an uninitialized lateinit.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Null until initPreferenceCenter finds stored data; applyTheme, the dialog title and several
     * click branches do nothing while it is null.
     */
    var pcDataConfig: PcDataConfig? = null
    lateinit var vendorListTopDivider: View
    lateinit var acceptButtonTopDivider: View
    lateinit var vendorSdkListSectionLineBreak: View
    lateinit var vendorListLinkLineBreak: View
    lateinit var preferenceListTitleTopDivider: View
    lateinit var preferenceListTopDivider: View
    lateinit var navDivider: View
    lateinit var showSdkList: TextView
    lateinit var dsIdTitle: TextView
    lateinit var dsId: TextView
    lateinit var dsIdDivider: View
    lateinit var timeStamp: TextView
    lateinit var timeStampTitle: TextView
    lateinit var dsIdDescription: TextView
    /**
     * Raw preference center JSON parsed from "OT_CMP_PC_DATA"; applyTheme also assigns it to the
     * adapter class's shared pcDataJson field.
     */
    var pcData: JSONObject = JSONObject()

    /**
     * Nothing is set up when the context captured in onCreateView is null; otherwise the UI is
     * built immediately or after a config fetch, depending on CmpFlags.shouldFetchConfig. The
     * super call comes last in both cases.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        context?.let { ctx ->
            val sharedPreferences = resolveUserPreferences(
                ctx,
                ctx.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
            )
            // In the fetch branch the content stays hidden until one of the two callbacks below
            // runs, so initPreferenceCenter is reached only on success.
            if (CmpFlags.shouldFetchConfig(ctx)) {
                val prefs = sharedPreferences
                val callback = object : OTCallback {
                    // A failed fetch dismisses the sheet before the content is ever shown, and
                    // then reports the failure to CmpFlags with this fragment as the source.
                    override fun onFailure(otErrorResponse: OTResponse) {
                        // On failure the content is never shown.
                        progressBar.visibility = View.GONE
                        dismiss()
                        context?.let { CmpFlags.onFetchFailed(it, this@PreferenceCenterFragment) }
                    }
                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        progressBar.visibility = View.GONE
                        preferenceCenter.visibility = View.VISIBLE
                        // Clears the stored fetch-required flag before building the UI from the
                        // freshly stored data; apply() writes it to disk asynchronously.
                        prefs.edit().putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false).apply()
                        initPreferenceCenter(prefs, view)
                    }
                }
                // The progress bar is shown and the content hidden before the fetch starts, so the
                // user never sees unthemed views while waiting.
                progressBar.visibility = View.VISIBLE
                preferenceCenter.visibility = View.GONE
                val configFetcher = ConfigFetcher(ctx)
                // The fetch is bound to viewLifecycleOwner, and the request carries the fetcher
                // itself, the CmpFlags environment, the SDK (which may be null) and the callback
                // defined above.
                configFetcher.fetch(
                    ctx,
                    viewLifecycleOwner,
                    ConfigFetchRequest(
                        configFetcher,
                        CmpFlags.environment,
                        otPublishersHeadlessSDK,
                        callback
                    )
                )
            } else {
                // No fetch is needed, so the stored data is used straight away.
                progressBar.visibility = View.GONE
                preferenceCenter.visibility = View.VISIBLE
                initPreferenceCenter(sharedPreferences, view)
            }
        }
        super.onViewCreated(view, bundle)
    }

    /**
     * Builds the default bottom sheet dialog and defers all sheet setup to its show listener,
     * which runs only once the dialog is on screen and its views exist.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
         val dialog = super.onCreateDialog(bundle)
         dialog.setOnShowListener { di ->
             bottomSheetDialog = di as BottomSheetDialog
             
             // The sheet is fitted to the screen only when this feature flag is on and
             // onCreateView has already created uiHelper.
             if (MobileDataUtils.isFeatureEnabled(activity, "OT_PConCreateDialog") && uiHelper != null) {
                  BottomSheetHelper.fitBottomSheet(requireActivity(), bottomSheetDialog)
             }
             
             // Turning off cancel and outside-touch dismissal means only the buttons and the key
             // listener below can close the sheet.
             bottomSheetDialog.setCancelable(false)
             bottomSheetDialog.setCanceledOnTouchOutside(false)

             // The title is set only when initPreferenceCenter has already produced a config by
             // the time the dialog shows.
             pcDataConfig?.let {
                 bottomSheetDialog.setTitle(it.getTitle())
             }
            
             // The non-null cast throws if the dialog has no view with this id or if that view is
             // not a FrameLayout, so the layout must provide one.
             val bottomSheet = dialog.findViewById<View>(BottomSheetIds.bottomSheet) as FrameLayout
             // A fully transparent ARGB color on the sheet container lets the themed background of
             // the fragment layout show through.
             bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))
             
             // Only the back key's ACTION_UP is consumed, so the close runs once per press and not
             // also on ACTION_DOWN; every other key returns false and keeps its default handling.
             bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
                 if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                     if (uiHelper != null) {
                         // The back key sends ConsentEvent(6) and closes with code 2 with tracking
                         // on, the same codes that the close icon, close text and close button
                         // send.
                         BottomSheetHelper.sendEvent(ConsentEvent(6), eventTracker)
                     }
                     closePreferenceCenter(2, true)
                     return@setOnKeyListener true
                 }
                 false
             }
         }
         return dialog
    }

    /**
     * Rereads the groups from the current user's preferences rather than asking the adapter for
     * changes. For example, a stored array of 5 groups replaces the adapter's groups and notifies
     * items 0 to 4 as changed. Nothing happens while the list has no adapter.
     */
    override fun refreshGroups() {
        if (recyclerView.adapter != null) {
            // Uses a nullable cast, so the later let block is skipped when the cast yields null.
            val adapter = recyclerView.adapter as PreferenceGroupAdapter?
            adapter?.let {
                val groups = readPcGroups(it.context)
                it.groups = groups
                it.notifyItemRangeChanged(0, groups.length())
            }
        }
    }

    /**
     * Code 1 closes the sheet with code 1 and no close event; code 3 swaps in a new vendor list
     * fragment that shares this fragment's tracker, configuration and SDK. The two checks are
     * independent and any other code does nothing.
     */
    override fun handleAction(i: Int) {
        if (i == 1) {
            closePreferenceCenter(i, false)
        }
        if (i == 3) {
            val vendorListFragment = VendorListFragment.VendorListFactory.create(eventTracker, otConfiguration)
            this.vendorListFragment = vendorListFragment
            val sdk = otPublishersHeadlessSDK
            if (sdk != null) vendorListFragment.otPublishersHeadlessSDK = sdk
        }
    }

    /**
     * Always shows the content and builds fresh vendor list and SDK list fragments. Theming runs
     * only when the "OT_PC" feature is on and "OT_CMP_PC_DATA" holds a non-empty string; otherwise
     * the views stay as inflated. The view passed in is returned unchanged.
     */
    private fun initPreferenceCenter(
        sharedPreferences: SharedPreferences,
        view: View
    ): View {
        progressBar.visibility = View.GONE
        preferenceCenter.visibility = View.VISIBLE

        // A new instance on every call, so a second initialization drops the previous vendor list
        // fragment.
        val vendorListFragment = VendorListFragment.VendorListFactory.create(eventTracker, otConfiguration)
        this.vendorListFragment = vendorListFragment
        val sdk = otPublishersHeadlessSDK
        if (sdk != null) vendorListFragment.otPublishersHeadlessSDK = sdk

        val configuration = otConfiguration
        // The SDK list fragment receives the "OT_SDK_LIST" tag in its arguments, and this fragment
        // becomes its action listener so its callbacks reach handleAction.
        val bundle = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
        val sdkListFragment = SdkListFragment()
        sdkListFragment.arguments = bundle
        sdkListFragment.otConfiguration = configuration
        this.sdkListFragment = sdkListFragment
        sdkListFragment.actionListener = this
        otPublishersHeadlessSDK?.let { headlessSdk ->
            this.sdkListFragment?.otPublishersHeadlessSDK = headlessSdk
        }

        if (MobileDataUtils.isFeatureEnabled(context, "OT_PC")) {
            themeMode = BottomSheetHelper.getThemeMode(requireContext(), otConfiguration)
            // An empty default means a missing key behaves exactly like empty data and skips
            // theming.
            val pcData = sharedPreferences.getString("OT_CMP_PC_DATA", "")
            if (!pcData.isNullOrEmpty()) {
                // The JSONObject constructor throws a JSONException if the stored text is not a
                // valid JSON object, so the stored string must be well formed.
                this.pcData = JSONObject(pcData)
                 
                 val themeContext = requireContext()
                 val propertyFactory = UiPropertyFactory(themeContext)
                 ThemeLoader(themeContext)
                 val config = propertyFactory.createPcDataConfig()
                 val pcDataFactory = PcDataFactory(themeMode, context)
                 // The model is built from the stored JSON with the theme mode just read, and its
                 // config is then merged below with the factory's defaults and a link style.
                 val pcDataModel = pcDataFactory.createPcDataModel(this.pcData, true)
                 
                 val mergedConfig = PropertyMerger.merge(
                     config,
                     pcDataModel.pcDataConfig,
                     propertyFactory.createLinkStyle()
                 )
                 // The merged config replaces the model's own config, so pcDataObj and
                 // pcDataConfig below both refer to the merged values.
                 pcDataModel.pcDataConfig = mergedConfig
                this.pcDataObj = pcDataModel
                 this.pcDataConfig = pcDataModel.pcDataConfig
                 // Binds the layout named by the model to the root view before any styling runs.
                 PcViewBinder.bind("OTCMPPC", pcDataModel.pcLayoutName, view)
                 linkStyle = propertyFactory.createLinkStyle()
                 // Must run last, because it reads pcDataConfig, pcDataObj and linkStyle, which
                 // are all assigned just above.
                 applyTheme()
            }
        }
        return view
    }

    /**
     * dismiss() runs first. A listener receives the code: 1 after consent was saved, 2 for a close
     * without saving. The close event is tracked only when no listener is set and trackEvent is
     * true.
     */
    private fun closePreferenceCenter(i: Int, trackEvent: Boolean) {
        dismiss()
        val listener = closeListener
        if (listener != null) {
            listener.onClose(i)
        } else if (trackEvent) {
            trackEvent("Preference Center - Close")
        }
    }

    /**
     * retainInstance keeps this instance across configuration changes, so an injected SDK,
     * closeListener and otConfiguration remain in place after a rotation.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        retainInstance = true
        if (MobileDataUtils.isFeatureEnabled(getContext(), "OT_PC")) {
            val applicationContext = requireContext().applicationContext
            // The SDK is built from the application context, and only if none was injected before
            // onCreate.
            if (applicationContext != null && otPublishersHeadlessSDK == null) {
                otPublishersHeadlessSDK = OTPublishersHeadlessSDK(applicationContext)
            }
        }
        MobileDataUtils.setup(this, activity, "OT_PC")
    }

    /**
     * The visibility from the property is always applied; the typeface, color, alignment, size and
     * base text styling follow only when that visibility is 0, which is View.VISIBLE. For example,
     * a property with View.GONE (8) only hides the view.
     */
    private fun applyTextProperty(textView: TextView, textProperty: TextProperty) {
        textView.visibility = textProperty.getVisibility()
        
        if (textProperty.getVisibility() == 0) {
            if (uiHelper != null) BottomSheetHelper.applyTypeface(requireContext(), textView, textProperty.getText())
            if (!textProperty.getTextColor().isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a
                // configured color must be a valid color string.
                textView.setTextColor(Color.parseColor(textProperty.getTextColor()))
            }
            
            BottomSheetHelper.applyAlignment(textView, textProperty.getAlignment())
            // A text size such as "14" becomes 14f sp; toFloat throws for non-numeric text, and
            // the 12f fallback applies only when the getter returns null.
            if (!CommonUtils.isNullOrEmpty(textProperty.getBaseProperty().getTextSize())) {
                 val textSize = textProperty.getBaseProperty().getTextSize()?.toFloat() ?: 12f
                 textView.textSize = textSize
            }
            if (uiHelper != null) BottomSheetHelper.applyBaseText(textView, textProperty.getBaseProperty(), otConfiguration)
        }
    }

    /**
     * Handles each registered view by id. The three consent buttons save consent with their own
     * label, send their own event code, track a labelled event and close with code 1 without a
     * close event. The close views reset unsaved changes and close with code 2 with tracking on.
     */
    override fun onClick(v: View) {
        when (v.id) {
            VIEWIDS.btn_allow_all -> {
                otPublishersHeadlessSDK?.saveConsent("Preference Center - Allow All")
                if (uiHelper != null) {
                    BottomSheetHelper.sendEvent(ConsentEvent(8), eventTracker)
                }
                trackEvent("Preference Center - Allow All")
                closePreferenceCenter(1, false)
            }
            VIEWIDS.btn_confirm_choices -> {
                otPublishersHeadlessSDK?.saveConsent("Preference Center - Confirm")
                if (uiHelper != null) {
                    BottomSheetHelper.sendEvent(ConsentEvent(10), eventTracker)
                }
                trackEvent("Preference Center - Confirm")
                closePreferenceCenter(1, false)
            }
            // The icon, the text and the button variants of close all share this branch, so they
            // behave the same whichever one the theme shows.
            VIEWIDS.close_pc, VIEWIDS.close_pc_text, VIEWIDS.close_pc_button -> {
                otPublishersHeadlessSDK?.resetUpdatedConsent()
                if (uiHelper != null) {
                    BottomSheetHelper.sendEvent(ConsentEvent(6), eventTracker)
                }
                closePreferenceCenter(2, true)
            }
            VIEWIDS.btn_reject_PC -> {
                otPublishersHeadlessSDK?.saveConsent("Preference Center - Reject All")
                if (uiHelper != null) {
                    BottomSheetHelper.sendEvent(ConsentEvent(9), eventTracker)
                }
                trackEvent("Preference Center - Reject All")
                closePreferenceCenter(1, false)
            }
            VIEWIDS.view_all_vendors -> {
                // Prevents showing the vendor list twice and showing it without a host activity;
                // the attempt is logged and dropped.
                if (vendorListFragment?.isAdded == true || activity == null) {
                    OTLogger.log("OTCMPPC", 6, "Show Vendors: Fragment already added or getActivity() returned null")
                    return
                }
                // The vendor list is always opened unfiltered from this link.
                val args = Bundle().apply { putBoolean("IS_FILTERED_VENDOR_LIST", false) }
                vendorListFragment?.arguments = args
                val fragment = vendorListFragment
                fragment?.actionListener = this
                if (fragment != null) {
                    // show(transaction, tag) commits the transaction; removing the same instance
                    // first in that transaction lets it be added again under "OT_VENDOR_LIST".
                    fragment.show(requireActivity().supportFragmentManager.beginTransaction().remove(fragment), "OT_VENDOR_LIST")
                }
                if (uiHelper != null) {
                    BottomSheetHelper.sendEvent(ConsentEvent(12), eventTracker)
                }
            }
            VIEWIDS.cookie_policy_link -> {
                 // Opens the policy URL only when the config, its link property and the URL are
                 // all present.
                 pcDataConfig?.policyLinkProperty?.policyUrl?.let { 
                     CommonUtils.openUrl(requireContext(), it)
                 }
            }
            // Copies the configured DS id value, not the text shown in the dsId view.
            VIEWIDS.text_copy -> BottomSheetHelper.copyToClipboard(requireContext(), dsId, pcDataConfig?.dsIdValue)
            
            VIEWIDS.view_all_sdks -> {
                // Same duplicate and missing-activity guard as the vendor list, using the SDK list
                // fragment instead.
                if (sdkListFragment?.isAdded == true || activity == null) {
                    OTLogger.log("OTCMPPC", 6, "renderSDKListFragment: Fragment already added or getActivity() returned null")
                    return
                }

                // Arguments for the SDK list are rebuilt on every click: the group id list as the
                // string form of what GroupIdUtils extracts, the SDK opt-out setting, and the
                // always-active text and color. Any missing config value is stored as a null
                // string.
                val sdkListData = Bundle()
                context?.let {
                    val groups = readPcGroups(it)
                    GroupIdUtils.extractGroupIds(groups).isEmpty()
                    sdkListData.putString("OT_GROUP_ID_LIST", GroupIdUtils.extractGroupIds(groups).toString())
                }
                sdkListData.putString("sdkLevelOptOutShow", pcDataConfig?.sdkLevelOptOutShow)
                val alwaysActiveTextProperty = pcDataConfig?.alwaysActiveTextProperty
                sdkListData.putString("ALWAYS_ACTIVE_TEXT", alwaysActiveTextProperty?.text)
                sdkListData.putString("ALWAYS_ACTIVE_TEXT_COLOR", alwaysActiveTextProperty?.textColor)

                sdkListFragment?.let {
                    it.arguments = sdkListData
                    it.show(requireActivity().supportFragmentManager.beginTransaction().remove(it), "OT_SDK_LIST")
                }
            }
        }
    }

    /**
     * Refits the sheet after a rotation or another configuration change; this relies on
     * bottomSheetDialog having been set by an earlier show.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        if (uiHelper != null) BottomSheetHelper.fitBottomSheet(activity, bottomSheetDialog)
    }

    /**
     * Sets text and visibility first, then the color and size when present, then the base styling,
     * and finally the layout with background and gravity. For example, a text size of "18" gives
     * 18f sp, while 16f is used only when the getter returns null.
     */
    private fun applyButtonProperty(b: ButtonProperty, btn: Button) {
         btn.text = b.text()
         btn.visibility = b.visibility()
         
         if(b.textColor()?.isNotEmpty() == true) btn.setTextColor(Color.parseColor(b.textColor()))
         if(!CommonUtils.isNullOrEmpty(b.baseProperty.textSize)){
             val size = b.baseProperty.textSize?.toFloat() ?: 16f
             btn.textSize = size
         }
         if (uiHelper != null) BottomSheetHelper.applyBaseButton(btn, b.baseProperty, otConfiguration)
         BottomSheetHelper.applyButtonLayout(requireContext(), btn, b, b.backgroundColor, b.gravity)
    }

    /**
     * When getContext() is null, the sheet is dismissed and no view is returned. Otherwise the
     * layout is inflated, every lateinit view is bound and ten views get this fragment as their
     * click listener; if inflation returns null, nothing is bound and null is returned.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        context = getContext()
        return if (context != null) {
            // Creating uiHelper here enables every BottomSheetHelper call that the rest of this
            // class gates on uiHelper being non-null.
            uiHelper = BottomSheetHelper()
            BottomSheetHelper.inflate(requireContext(), layoutInflater, viewGroup, LayoutIds.preferenceCenterLayout)?.apply {
                // requireViewById throws if the inflated layout lacks an id, so every id bound in
                // this block must exist in the preference center layout.
                recyclerView = requireViewById(VIEWIDS.preferences_list)
                recyclerView.let {
                    // Fixed size and disabled nested scrolling for the list of groups, which uses
                    // a vertical LinearLayoutManager built with the host activity.
                    it.setHasFixedSize(true)
                    it.layoutManager = LinearLayoutManager(activity)
                    it.isNestedScrollingEnabled = false
                }
                preferenceCenter = requireViewById(VIEWIDS.pc_layout)
                footerLayout = requireViewById(VIEWIDS.footer_layout)
                topButtonLyt = requireViewById(VIEWIDS.allow_all_layout)
                mainText = requireViewById(VIEWIDS.main_text)
                preferenceCenterPreferencesText = requireViewById(VIEWIDS.preferences_header)
                btnConfirmChoices = requireViewById(VIEWIDS.btn_confirm_choices)
                mainInfoText = requireViewById(VIEWIDS.main_info_text)
                closePrefCenter = requireViewById(VIEWIDS.close_pc)
                closeTextView = requireViewById(VIEWIDS.close_pc_text)
                closeTextButtonView = requireViewById(VIEWIDS.close_pc_button)
                vendorSdkListSectionTitle = requireViewById(VIEWIDS.sdk_list_section_header)
                showSdkList = requireViewById(VIEWIDS.view_all_sdks)
                vendorSdkListSectionLineBreak = requireViewById(VIEWIDS.sdk_list_header_line_break)
                vendorListLinkLineBreak = requireViewById(VIEWIDS.vendor_list_line_break)
                showVendorsList = requireViewById(VIEWIDS.view_all_vendors)
                btnRejectAll = requireViewById(VIEWIDS.btn_reject_PC)
                btnAllowAll = requireViewById(VIEWIDS.btn_allow_all)
                // This field is declared further down in the class but is bound here along with
                // the other views.
                cookiePolicyLink = requireViewById(VIEWIDS.cookie_policy_link)
                pcLogo = requireViewById(VIEWIDS.pc_logo)
                copyDsID = requireViewById(VIEWIDS.text_copy)
                vendorListTopDivider = requireViewById(VIEWIDS.sdk_list_section_divider)
                dsIdDivider = requireViewById(VIEWIDS.dsId_divider)
                acceptButtonTopDivider = requireViewById(VIEWIDS.allow_all_layout_top_divider)
                preferenceListTitleTopDivider = requireViewById(VIEWIDS.preferences_header_top_divider)
                preferenceListTopDivider = requireViewById(VIEWIDS.preferences_list_top_divider)
                navDivider = requireViewById(VIEWIDS.pc_title_divider)
                dsIdTitle = requireViewById(VIEWIDS.dsid_title)
                dsId = requireViewById(VIEWIDS.dsid)
                timeStamp = requireViewById(VIEWIDS.time_stamp)
                timeStampTitle = requireViewById(VIEWIDS.time_stamp_title)
                dsIdDescription = requireViewById(VIEWIDS.dsid_description)
                otPoweredByLogo = requireViewById(VIEWIDS.view_powered_by_logo)
                // Bound here because onViewCreated switches its visibility right away.
                progressBar = requireViewById(VIEWIDS.progress_circular_pc)
                // The footer is set up before applyTheme, whose reordering may later empty and
                // refill it.
                if (uiHelper != null) BottomSheetHelper.setupFooter(footerLayout, requireContext())

                btnAllowAll.setOnClickListener(this@PreferenceCenterFragment)
                closePrefCenter.setOnClickListener(this@PreferenceCenterFragment)
                closeTextView.setOnClickListener(this@PreferenceCenterFragment)
                closeTextButtonView.setOnClickListener(this@PreferenceCenterFragment)
                btnConfirmChoices.setOnClickListener(this@PreferenceCenterFragment)
                btnRejectAll.setOnClickListener(this@PreferenceCenterFragment)
                cookiePolicyLink.setOnClickListener(this@PreferenceCenterFragment)
                showVendorsList.setOnClickListener(this@PreferenceCenterFragment)
                showSdkList.setOnClickListener(this@PreferenceCenterFragment)
                copyDsID.setOnClickListener(this@PreferenceCenterFragment)
            }
        } else {
            dismiss()
            null
        }
    }

    /**
     * Wraps the label in ConsentEvent(17) and sends it only once uiHelper exists. For example,
     * "Preference Center - Confirm" is sent as the label of an event with code 17.
     */
    private fun trackEvent(str: String) {
        val etEvent = ConsentEvent(17)
        etEvent.label = str
        if (uiHelper != null) BottomSheetHelper.sendEvent(etEvent, eventTracker)
    }

    /**
     * After the tracker is cleared, any later event send passes a null tracker.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventTracker = null
    }
    
    /**
     * Bound in onCreateView with the other views even though it is declared here.
     */
    lateinit var cookiePolicyLink: TextView

    // Returns the active profile's preferences when multi-profile is enabled, else the given ones
    private fun resolveUserPreferences(ctx: Context, sharedPreferences: SharedPreferences): SharedPreferences {
        // isMultiProfile starts true and becomes false only when the multi-profile flag is off.
        // Traced: CMP flow with the flag on returns ActiveProfilePreferences; outside the CMP flow
        // with the flag on returns ProfilePreferences; with the flag off in either flow, the
        // preferences passed in are returned unchanged.
        var isMultiProfile = true
        var activeProfilePreferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        run {
            if (CmpFlags.isCmpFlow) {
                val defaultUserPreferences = (if (CmpFlags.isCmpFlow)
                    CmpPreferenceProvider(ctx, ".OT_CMP_DEFAULT_USER", 0)
                else
                    CmpPreferenceProvider(ctx, "OTT_DEFAULT_USER", 0)).getPreferences()
                if (MultiProfileHelper.getBoolean(false, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                    // The active profile id comes from the preferences passed in, with an empty
                    // string as the default.
                    val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.log("OTCMP", 3, "activeprofileId = $profileId")
                    activeProfilePreferences = ActiveProfilePreferences(ctx, sharedPreferences, profileId)
                    // Leaves only the run block, skipping the non-CMP lookup below; the return
                    // decision after the block still runs.
                    return@run
                }
            }
            val defaultUserPreferences = (if (CmpFlags.isCmpFlow)
                CmpPreferenceProvider(ctx, ".OT_CMP_DEFAULT_USER", 0)
            else
                CmpPreferenceProvider(ctx, "OTT_DEFAULT_USER", 0)).getPreferences()
            if (MultiProfileHelper.getBoolean(false, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = ProfilePreferences(ctx, sharedPreferences, profileId)
            } else {
                isMultiProfile = false
            }
        }
        // The non-null assertions match the assignments above, because each flow sets its own
        // preferences whenever isMultiProfile stays true.
        return if (CmpFlags.isCmpFlow && isMultiProfile) {
            activeProfilePreferences!!
        } else if (isMultiProfile) {
            profilePreferences!!
        } else {
            sharedPreferences
        }
    }

    // Reads the stored preference center groups of the current user
    private fun readPcGroups(ctx: Context): JSONArray {
        // The current user's preferences are resolved again on every call, so a change of the
        // active profile is picked up on the next read.
        val sharedPreferences = resolveUserPreferences(
            ctx,
            ctx.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
        )
        val consentStatusMap = PreferenceReader.readString(sharedPreferences, "OT_CMP_CONSENT_STATUS_MAP", null, sharedPreferences)
        val liStatusMap = sharedPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
        if (!consentStatusMap.isNullOrEmpty()) {
            JSONObject(consentStatusMap)
        }
        if (!liStatusMap.isNullOrEmpty()) {
            JSONObject(liStatusMap)
        }
        var groups = JSONArray()
        // A missing or empty "OT_CMP_PC_GROUPS" value yields an empty array; stored text such as
        // an array of two objects yields length 2, and text that is not a JSON array makes the
        // JSONArray constructor throw.
        val pcGroups = sharedPreferences.getString("OT_CMP_PC_GROUPS", "")
        if (!pcGroups.isNullOrEmpty()) {
            groups = JSONArray(pcGroups)
        }
        return groups
    }

    /**
     * Does nothing while pcDataConfig is null. Otherwise it styles the text and link views, sizes
     * and loads the logo, styles and orders the buttons, sets up the close controls, attaches the
     * group adapter, colors or hides the dividers, and finally fills in the DS id and timestamp
     * section.
     */
    private fun applyTheme() {
        pcDataConfig?.let { config ->
            // Main layout background
            preferenceCenter.setBackgroundColor(Color.parseColor(config.backgroundColor))

            // RecyclerView
            recyclerView.setBackgroundColor(Color.parseColor(config.backgroundColor))
            footerLayout.setBackgroundColor(Color.parseColor(config.backgroundColor))
            OTLogger.log("OT_Automation", 3, "BG color PC: ${config.backgroundColor}")

            // MainText
            applyTextProperty(mainText, config.summaryTitleTextProperty)
            // Marks the title as an accessibility heading, as is also done below for the
            // vendor/SDK section title and the purposes title.
            ViewCompat.setAccessibilityHeading(mainText, true)

            // Summary description
            applyTextProperty(mainInfoText, config.summaryTitleDescriptionTextProperty)

            // Cookie Policy Link
            applyTextProperty(cookiePolicyLink, config.policyLinkProperty.linkTextProperty)
            // The accessibility delegate is built from the link text of the policy link property.
            ViewCompat.setAccessibilityDelegate(cookiePolicyLink, TextLinkHelper(config.policyLinkProperty.linkText()))
            // Underline is added when linkStyle is null or asks for it; when linkStyle turns
            // underline off, the paint flags are left unchanged rather than cleared.
            linkStyle?.let {
                if(it.underline) cookiePolicyLink.paintFlags = cookiePolicyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } ?: run {
                cookiePolicyLink.paintFlags = cookiePolicyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            // Vendor and SDK section title
            applyTextProperty(vendorSdkListSectionTitle, config.vendorSdkTitleTextProperty)
            ViewCompat.setAccessibilityHeading(vendorSdkListSectionTitle, true)

            applyTextProperty(showVendorsList, config.vendorListLinkProperty.linkTextProperty)
            applyTextProperty(showSdkList, config.sdkListLinkProperty.linkTextProperty)
            // Consent preference Title
            applyTextProperty(
                preferenceCenterPreferencesText,
                config.purposeTitleTextProperty
            )
            // The divider under the purposes title uses the same visibility value as the title
            // itself.
            preferenceListTopDivider.visibility =
                config.purposeTitleTextProperty.getVisibility()
            ViewCompat.setAccessibilityHeading(preferenceCenterPreferencesText, true)

            // Link color for the vendor and SDK list links and the copy icon
            val linkColor = config.linkColor
            // A null or empty link color leaves the two list links and the copy icon with their
            // default styling.
            if (!linkColor.isNullOrEmpty()) {
                EventTrackingHelper.applyLinkText(showVendorsList, linkColor)
                EventTrackingHelper.applyLinkText(showSdkList, linkColor)
                BottomSheetHelper.applyTint(copyDsID, linkColor)
            }
            
            // PC Logo
            val pcLogo = config.pcLogoProperty
            // With no logo property the logo is hidden; with one, the property's own visibility
            // value is used.
            this.pcLogo.visibility = pcLogo?.visibility ?: View.GONE
            // The description is null when no logo property exists and an empty string when the
            // property has no description.
            this.pcLogo.contentDescription = pcDataConfig?.pcLogoProperty?.let { it.contentDescription ?: "" }
            
            // Logo size traced with sample values: if getDimension returns 1080 for true and 720
            // for false, the logo is 360 wide and 120 high, centered horizontally below the top
            // margin.
            if (pcLogo != null && pcLogo.visibility == View.VISIBLE) {
                val screenWidth = BottomSheetHelper.getDimension(requireActivity(), true)
                val logoWidth = (BottomSheetHelper.getDimension(requireActivity(), false)) / 2
                val logoHeight = screenWidth / 9
                val logoMargin = resources.getDimensionPixelSize(DimenIds.logo_top_margin)
                
                val params = RelativeLayout.LayoutParams(logoWidth, logoHeight)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.setMargins(0, logoMargin, 0, 0)
                this.pcLogo.layoutParams = params
                
                // In a right-to-left layout, new params replace the centered ones, using
                // ALIGN_START and an end margin with the same size.
                if ((resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)) {
                    val params = RelativeLayout.LayoutParams(logoWidth, logoHeight)
                    params.addRule(RelativeLayout.ALIGN_START)
                    val endMargin = resources.getDimensionPixelSize(DimenIds.logo_end_margin)
                    
                    params.setMargins(0, logoMargin, endMargin, 0)
                    this.pcLogo.layoutParams = params
                }
                
                // Offline data counts as loaded in the CMP flow when CmpFlags.hasOfflineData says
                // so; in the other flow, "OTT_LOAD_OFFLINE_DATA" is read from the resolved OTT
                // user preferences, with false as the default.
                val isOfflineDataLoaded: Boolean
                val currentContext = requireContext()
                isOfflineDataLoaded = if (CmpFlags.isCmpFlow) {
                    CmpFlags.hasOfflineData(currentContext)
                } else {
                    val sharedPref = currentContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    OTLogger.log("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                    val userPreferences = resolveUserPreferences(currentContext, sharedPref)

                    val cmpPreferences = currentContext.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                    // Depending on the multi-profile flag, this block creates profile preferences
                    // for the stored profile id, or for the default id when none is stored,
                    // together with a PreferenceMigrator built from the CMP default file; the
                    // value returned afterward is still read from userPreferences.
                    run {
                        if (CmpFlags.isCmpFlow) {
                            val provider = if (CmpFlags.isCmpFlow) {
                                CmpPreferenceProvider(currentContext, ".OT_CMP_DEFAULT_USER", 0)
                            } else {
                                CmpPreferenceProvider(currentContext, "OTT_DEFAULT_USER", 0)
                            }
                            if (MultiProfileHelper.getBoolean(false, provider.getPreferences(), "OT_ENABLE_MULTI_PROFILE")) {
                                val profileId = cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                val builder = OTLogger.build(
                                    "activeprofileId = ",
                                    profileId,
                                    3,
                                    "OTCMP",
                                    "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                                )
                                val profileManager = ProfileManager(currentContext)
                                val storedProfileId = profileManager.getProfileId(profileId)
                                val profilePreferences = CmpPreferenceProvider.create(
                                    builder,
                                    storedProfileId ?: profileManager.getDefaultProfileId(),
                                    currentContext,
                                    0
                                )
                                PreferenceMigrator(cmpPreferences, profilePreferences)
                                return@run
                            }
                        }
                        val defaultUserPreferences = (if (CmpFlags.isCmpFlow)
                            CmpPreferenceProvider(currentContext, ".OT_CMP_DEFAULT_USER", 0)
                        else
                            CmpPreferenceProvider(currentContext, "OTT_DEFAULT_USER", 0)).getPreferences()
                        if (MultiProfileHelper.getBoolean(false, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                            val profileId = cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                            val profileManager = ProfileManager(currentContext)
                            val storedProfileId = profileManager.getProfileId(profileId)
                            val profilePreferences = CmpPreferenceProvider.create(
                                builder,
                                storedProfileId ?: profileManager.getDefaultProfileId(),
                                currentContext,
                                0
                            )
                            PreferenceMigrator(cmpPreferences, profilePreferences)
                        }
                    }
                    // The last expression of the else branch, so this boolean becomes
                    // isOfflineDataLoaded.
                    userPreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false)
                }
                
                // With offline data, only the drawable from OTConfiguration is used; if none is
                // configured, the logo keeps whatever image it already had and no URL load
                // happens.
                if (isOfflineDataLoaded) {
                    val offlineLogo = otConfiguration?.pcLogo
                    if (offlineLogo != null) {
                        OTLogger.log("OTCMPPC", 3, "Loading offline logo for PC.")
                        this.pcLogo.setImageDrawable(offlineLogo)
                    }
                } else {
                    var loadFromUrl = true
                    
                    // When NetworkUtils.isOnline returns false, the active network is not
                    // inspected and the configured drawable replaces the URL load.
                    if (NetworkUtils.isOnline(requireContext())) {
                        // The URL load needs both NetworkUtils.isOnline and an active network that
                        // is connected or connecting; if either check fails, the configured
                        // drawable is used instead.
                        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                        OTLogger.log("isConnected = ", isConnected, 4, "NWUtils")
                        if (!isConnected) {
                            // No connection: use the logo set in the configuration
                            val offlineLogo = otConfiguration?.pcLogo
                            if (offlineLogo != null) {
                                OTLogger.log("OTCMPPC", 3, "Loading offline set logo for PC.")
                                this.pcLogo.setImageDrawable(offlineLogo)
                            }
                            loadFromUrl = false
                        }
                    } else {
                        val offlineLogo = otConfiguration?.pcLogo
                        if (offlineLogo != null) {
                            OTLogger.log("OTCMPPC", 3, "Loading offline set logo for PC.")
                            this.pcLogo.setImageDrawable(offlineLogo)
                        }
                        loadFromUrl = false
                    }
                    
                    if (loadFromUrl) {
                        // A malformed logo URL is logged and leaves encodedUrl null, so
                        // ImageLoader then receives the placeholder, a null proxy URL and the raw
                        // logo URL.
                        val logoUrl = pcLogo.logoUrl()
                        var encodedUrl: String? = null
                        try {
                            val url = URL(logoUrl)
                            encodedUrl = OTCustomConfigurator.getProxyDomainURLString(OTProxyType.PCLogo(url))
                        } catch (e: MalformedURLException) {
                            OTLogger.log("OTCMPPC", 6, "Error while fetching PC Logo using proxy" + e.message)
                        }
                        
                        ImageLoader.load(DrawableIds.placeholder_logo, 10000, this.pcLogo, encodedUrl, logoUrl, "Preference Center")
                    }
                }
            }
            
            // Buttons
            val acceptAllButtonP = config.acceptAllButtonProperty
            // All three buttons are styled before the reordering below moves them between
            // containers.
            applyButtonProperty(acceptAllButtonP, btnAllowAll)
            val rejectAllButtonP = config.rejectAllButtonProperty
            applyButtonProperty(rejectAllButtonP, btnRejectAll)
            val confirmMyChoiceP = config.confirmMyChoiceProperty
            applyButtonProperty(confirmMyChoiceP, btnConfirmChoices)
            
            // Button reordering
            val allowIdx = acceptAllButtonP.order
            val rejectIdx = rejectAllButtonP.order
            val confirmIdx = confirmMyChoiceP.order

            // When all three orders are 0, the buttons stay where the layout placed them.
            if (allowIdx == 0 && rejectIdx == 0 && confirmIdx == 0) {
                OTLogger.log("OTCMPPC", 3, "Reordering PC buttons not required")
            } else {
                try {
                    OTLogger.log("OTCMPPC", 3, "Reordering PC buttons as per admin configuration")
                    
                    // Buttons are added lowest order first; equal orders keep allow, reject, confirm.
                    // Orders below 10 go to the top row and the rest go to the footer.
                    val sortedOrderMap = listOf(allowIdx to btnAllowAll, rejectIdx to btnRejectAll, confirmIdx to btnConfirmChoices).sortedBy { it.first }
                    
                    // Both containers are emptied first because a view can have only one parent;
                    // adding a button that is still attached elsewhere would throw
                    // IllegalStateException.
                    topButtonLyt.removeAllViews()
                    footerLayout.removeAllViews()
                    
                    for ((order, button) in sortedOrderMap) {
                        if (order < 10) {
                            topButtonLyt.addView(button)
                        } else {
                            footerLayout.addView(button)
                        }
                    }
                    
                    // When every order is below 10, the footer is hidden but keeps its space,
                    // and its elevation, background and padding are cleared. For example, orders
                    // 1, 2 and 3 put all three buttons in the top row and hide the footer. Orders
                    // 1, 2 and 11 put confirm in the footer and leave the footer as it was.
                    if (allowIdx < 10 && rejectIdx < 10 && confirmIdx < 10) {
                        footerLayout.visibility = View.INVISIBLE
                        footerLayout.elevation = 0f
                        footerLayout.setBackgroundColor(Color.TRANSPARENT)
                        footerLayout.setPaddingRelative(0, 0, 0, 0)
                    }
                    
                } catch (e: Exception) {
                    // Any failure while reordering restores a fixed layout: allow and reject in
                    // the top row, confirm in the footer, and the footer visible.
                    OTLogger.log("Reordering PC buttons failed, falling back to default:", e, 6, "OTCMPPC")
                    topButtonLyt.removeAllViews()
                    footerLayout.removeAllViews()
                    
                    topButtonLyt.addView(btnAllowAll)
                    topButtonLyt.addView(btnRejectAll)
                    footerLayout.addView(btnConfirmChoices)
                    footerLayout.visibility = View.VISIBLE
                }
            }
            
            // Close Button
            val closeButtonP = config.closeButtonProperty
            // The close icon settings and the text-button settings both come from the close button
            // property.
            val closeIconP = closeButtonP.closeIcon
            
            closePrefCenter.visibility = closeIconP.visibility
            closePrefCenter.contentDescription = closeIconP.contentDescription()
            
            closeTextButtonView.visibility = closeButtonP.buttonProperty.visibility()
            val closeIconTintColor = closeIconP.tintColor

            // Only one branch runs. A visible icon with a tint gets that tint; otherwise
            // showCloseText shows the close text; otherwise a visible close button gets its text
            // and styling. For example, a visible icon with no tint and showCloseText true shows
            // both the icon and the text.
            if (closeIconP.visibility == View.VISIBLE && !closeIconTintColor.isNullOrEmpty()) {
                closePrefCenter.drawable.setTint(Color.parseColor(closeIconP.tintColor))
            } else if (closeButtonP.showCloseText) {
                closeTextView.visibility = View.VISIBLE
                val buttonP = closeButtonP.buttonProperty
                closeTextView.text = buttonP.text()
                if(!buttonP.textColor().isNullOrEmpty()) closeTextView.setTextColor(Color.parseColor(buttonP.textColor()))
                linkStyle?.let {
                    if (it.underline) closeTextView.paintFlags = closeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } ?: run {
                    closeTextView.paintFlags = closeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else if (closeButtonP.buttonProperty.visibility() == View.VISIBLE) {
                val buttonP = closeButtonP.buttonProperty
                closeTextButtonView.visibility = buttonP.visibility()
                closeTextButtonView.text = buttonP.text()
                if(!buttonP.textColor().isNullOrEmpty()) closeTextButtonView.setTextColor(Color.parseColor(buttonP.textColor()))
                if(!CommonUtils.isNullOrEmpty(buttonP.baseProperty.textSize)){
                    closeTextButtonView.textSize = buttonP.baseProperty.textSize?.toFloat() ?: 16f
                }
                if (uiHelper != null) BottomSheetHelper.applyBaseButton(closeTextButtonView, buttonP.baseProperty, otConfiguration)
                BottomSheetHelper.applyButtonLayout(requireContext(), closeTextButtonView, buttonP, buttonP.backgroundColor, buttonP.gravity)
            }
            
            // The title divider is hidden only when close text is off, the close property's own
            // visibility is GONE and the close button is GONE; in every other case it is shown.
            navDivider.visibility =
                if (!closeButtonP.showCloseText && closeButtonP.visibility == View.GONE && closeButtonP.buttonProperty.visibility() == View.GONE)
                    View.GONE
                else
                    View.VISIBLE
            
            context?.let {
                 // The adapter is built only when an SDK exists; with a null SDK, the list's
                 // adapter is set to null.
                 val adapter = otPublishersHeadlessSDK?.let { pub ->
                     val groups = readPcGroups(it)
                     PreferenceGroupAdapter(
                         it,
                         pub,
                         eventTracker,
                         this,
                         otConfiguration,
                         groups,
                         pcDataObj
                     )
                 }
                 // Assigned on the adapter class rather than on an instance, so every adapter
                 // reads the JSON from the most recent applyTheme call.
                 PreferenceGroupAdapter.pcDataJson = pcData
                 recyclerView.adapter = adapter
            }

            // Dividers
            val colorString = config.sectionDividerColor
            OTLogger.log("setSectionDividerColor PC: ", 3, colorString, "OT_Automation")
            // All seven dividers get the section color; of these, only the DS id, vendor list top,
            // accept button top and purposes title dividers are hidden when hideDividers is on.
            MobileDataUtils.setDividerColor(colorString, vendorListTopDivider)
            MobileDataUtils.setDividerColor(colorString, acceptButtonTopDivider)
            MobileDataUtils.setDividerColor(colorString, vendorSdkListSectionLineBreak)
            MobileDataUtils.setDividerColor(colorString, vendorListLinkLineBreak)
            MobileDataUtils.setDividerColor(colorString, preferenceListTitleTopDivider)
            MobileDataUtils.setDividerColor(colorString, preferenceListTopDivider)
            MobileDataUtils.setDividerColor(colorString, dsIdDivider)
            
            if (config.getHideDividers()) {
                BottomSheetHelper.hideView(dsIdDivider)
                BottomSheetHelper.hideView(vendorListTopDivider)
                BottomSheetHelper.hideView(acceptButtonTopDivider)
                BottomSheetHelper.hideView(preferenceListTitleTopDivider)
            }
            
            // Hide the line breaks and titles of hidden vendor and SDK links
            if (showVendorsList.visibility != View.VISIBLE) {
                vendorListLinkLineBreak.visibility = View.GONE
            }
            if (vendorSdkListSectionTitle.visibility == View.GONE) {
                vendorSdkListSectionLineBreak.visibility = View.GONE
            }
            if (showSdkList.visibility == View.GONE) {
                vendorListLinkLineBreak.visibility = View.GONE
                if (showVendorsList.visibility != View.VISIBLE) {
                    vendorSdkListSectionTitle.visibility = View.GONE
                    vendorSdkListSectionLineBreak.visibility = View.GONE
                    preferenceListTitleTopDivider.visibility = View.GONE
                }
            }

            
            val context = requireContext()
            // Groups are read from storage once more here; when there are none, the SDK list link
            // is hidden.
            if (readPcGroups(context).length() == 0) {
                showSdkList.visibility = View.GONE
            }
            PcViewBinder.applyPoweredBy(otPoweredByLogo, otConfiguration, pcDataConfig)
            // The DS id and timestamp section is styled last, after the logo, buttons, adapter and
            // dividers.
            applyDsIdSection(config)
        }
    }

    /**
     * Only a dsIdVisible value equal to "true", in any letter case, shows the DS id title,
     * description and value; any other value, including null, hides those three views plus the
     * copy icon and the DS id divider. The timestamp title and value are styled either way.
     */
    private fun applyDsIdSection(config: PcDataConfig) {
        val dsIdVisible = config.dsIdVisible.equals("true", ignoreCase = true)
        if (dsIdVisible) {
            applyTextStyle(config, dsIdTitle)
            applyTextStyle(config, dsIdDescription)
            applyTextStyle(config, dsId)
        } else {
            dsIdTitle.visibility = View.GONE
            dsId.visibility = View.GONE
            dsIdDescription.visibility = View.GONE
            copyDsID.visibility = View.GONE
            dsIdDivider.visibility = View.GONE
        }
        applyTextStyle(config, timeStampTitle)
        applyTextStyle(config, timeStamp)
    }

    /**
     * Picks the text property by matching the given view against the bound fields; a view that
     * matches none gets no styling. The copy icon's content description is set on every call.
     */
    private fun applyTextStyle(config: PcDataConfig, textView: TextView) {
        when (textView) {
            dsIdTitle -> applyTextProperty(textView, config.dsIdTitleTextProperty)
            dsIdDescription -> applyTextProperty(textView, config.dsIdDescriptionTextProperty)
            dsId -> {
                applyTextProperty(textView, config.dsIdTextProperty)
                // After styling, the DS id text becomes the SDK's current active profile, or null
                // when there is no SDK.
                dsId.text = otPublishersHeadlessSDK?.currentActiveProfile
            }

            timeStampTitle -> applyTextProperty(textView, config.timeStampTitleTextProperty)
            timeStamp -> applyTextProperty(textView, config.timeStampTextProperty)
        }
        // Set on every call, so it is repeated for each styled view; it is also set when the DS id
        // section is hidden.
        copyDsID.contentDescription = config.copyDsIdProperty.text()
    }

    companion object {
        const val defaultIndex = 0
    }
}
