/*
 * Shows a bottom sheet that lists the illustrations of one group, taken from the illustrationGroup
 * JSON object, and styles it from vendor data stored in shared preferences. onCreateDialog makes
 * the sheet non-cancelable and sends the back key to dismiss(). onCreateView picks a preference
 * store from CmpFlags.isCmpEnabled and the multi-profile flag, parses the stored vendor JSON
 * through PcDataFactory, and merges it over the default UI property. It then binds the views,
 * styles them and attaches an IllustrationsAdapter. The caller sets oTPublishersHeadlessSDK,
 * illustrationGroup and the shared companion pcData, and each step that reads a null one of these
 * is skipped.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UiPropertyFactory
import com.lansano.otpublishers.headless.UI.UIProperty.PropertyMerger
import com.lansano.otpublishers.headless.UI.UIProperty.ThemeLoader
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.PcDataFactory
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.ui.PcViewBinder
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.IllustrationsAdapter
import com.lansano.otpublishers.headless.Internal.JsonArrayUtils
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener, and only the back image is registered with it.
 */
class IabIllustrationDetailsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    lateinit var illustrationDetails: RecyclerView
    lateinit var illustrationDetailBack: ImageView
    lateinit var iabIllustrationGroupName: TextView
    lateinit var iabIllustrationTitle: TextView
    /**
     * Assigned inside the show listener, so it holds a value only once the dialog has been shown.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    var oTPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    /**
     * Created in onCreateView; its non-null state gates the sheet adjustment in the show listener
     * and on configuration change, and the font step in applyTextStyle, although the helper calls
     * themselves are static.
     */
    var uiHelper: BottomSheetHelper? = null
    /**
     * Text colour of the details summary description, handed to the adapter with "#000000" as
     * fallback.
     */
    var descriptionColor: String? = null
    /**
     * Expected to carry "groupName" and an optional "iabIllustrations" array; when null, the
     * title, group name and list are all left unset.
     */
    var illustrationGroup: JSONObject? = null
    /**
     * Cached from getContext() at the start of onCreateView, and used for PcDataFactory and the
     * adapter's layout manager and adapter.
     */
    private var context: Context? = null
    var oTConfiguration: OTConfiguration? = null
    /**
     * Stays null when no vendor data is stored or pcData is null, which skips all styling and the
     * adapter.
     */
    var uiProperty: UIProperty? = null
    /**
     * Assigned only when pcData has a pcDataConfig, so readers check isInitialized first.
     */
    lateinit var pcUIProperty: PcDataConfig

    lateinit var vendorDetailHeader: RelativeLayout
    lateinit var vendorDetailContent: RelativeLayout
    lateinit var vdLinearLyt: LinearLayout

    companion object {
        /**
         * Shared by every instance through the companion, and exposed to Java as a static field.
         */
        @kotlin.jvm.JvmField
        var pcData: PcDataModel? = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (uiHelper != null) {
                // On the first show uiHelper is already set, because onCreateView runs before the
                // dialog is shown.
                BottomSheetHelper.adjustBottomSheet(activity, bottomSheetDialog)
            }
            // Outside taps and the default back handling do not dismiss the sheet, so the back key
            // and back button both go through dismiss().
            bottomSheetDialog.setCancelable(false)
            // The dialog title comes from pcData's title only when both are non-null.
            pcData?.let { data ->
                data.title?.let { topTitle ->
                    bottomSheetDialog.setTitle(topTitle)
                }
            }
            // Returning false leaves the key event unconsumed even after dismiss() has run.
            bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
                if (MobileDataUtils.isBackKeyPressed(keyCode, event)) {
                    dismiss()
                }
                return@setOnKeyListener false
            }
        }
        return dialog
    }

    /**
     * Applies colour, alignment, size and font in that order, but returns before any of them when
     * the view is null or textColor is null or empty. For example, textColor "" with fontSize "14"
     * changes nothing.
     */
    fun applyTextStyle(tv: TextView?, textProperty: TextProperty) {
        tv ?: return

        val color = textProperty.textColor?.takeIf { it.isNotEmpty() } ?: return
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB".
        tv.setTextColor(Color.parseColor(color))
        BottomSheetHelper.setTextAlignment(tv, textProperty.textAlignment)

        // A fontSize of "14" becomes 14f, and the TextView textSize setter reads it as scaled
        // pixels; an empty or null size keeps the layout's size.
        textProperty.fontProperty.fontSize?.takeIf { it.isNotEmpty() }?.let {
            tv.textSize = it.toFloat()
        }

        // Inside onCreateView, uiHelper is assigned before any call to this method, so the font is
        // applied there.
        uiHelper?.let {
            BottomSheetHelper.applyFont(tv, textProperty.fontProperty, oTConfiguration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the instance across configuration changes, so the fields set by the caller
        // survive.
        setRetainInstance(true)
        // A null SDK at this point triggers dismiss(), the same call used by the back button and the
        // back key.
        if (oTPublishersHeadlessSDK == null) {
            dismiss()
        }
        // Records this sheet's screen name tag through MobileDataUtils.
        MobileDataUtils.storeScreenName(this, activity, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iab_illustration_detail_back) {
            dismiss()
        }
    }

    /**
     * Re-runs the sheet adjustment so its size follows the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        uiHelper?.let {
            BottomSheetHelper.adjustBottomSheet(activity, bottomSheetDialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fills the cached field, while the local context below is non-null or throws.
        context = getContext()
        val context = requireContext()
        val themeMode: Int = BottomSheetHelper.getThemeMode(requireContext(), oTConfiguration)
        val otPcUIProperty: SharedPreferences
        // Default-user preference file, which is also where the active profile id is read.
        val sharedPref = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
        // Used only to read the multi-profile flag, and its file name depends on
        // CmpFlags.isCmpEnabled.
        val otPreferenceUtils = if (CmpFlags.isCmpEnabled) CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences()
        else CmpPreferenceProvider(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences()

        // With multiple profiles enabled, vendor data is read from the active profile's preferences
        if (CmpFlags.isCmpEnabled && MultiProfileHelper.getBoolean(false, otPreferenceUtils, "OT_ENABLE_MULTI_PROFILE")) {
            // An empty string is passed on when no active profile id is stored.
            val activeProfileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
            otPcUIProperty = ActiveProfilePreferences(context, sharedPref, activeProfileId)
        } else if (!CmpFlags.isCmpEnabled && MultiProfileHelper.getBoolean(false, otPreferenceUtils, "OT_ENABLE_MULTI_PROFILE")) otPcUIProperty =
            ProfilePreferences(context, sharedPref, sharedPref.getString("OT_ACTIVE_PROFILE_ID", ""))
        else otPcUIProperty = sharedPref

        // An empty or missing value skips parsing, leaving uiProperty null and pcUIProperty
        // uninitialised.
        val preferenceCenterData = otPcUIProperty.getString("OT_CMP_VENDOR_DATA", "")
        if (!preferenceCenterData.isNullOrEmpty()) {
            val jsonObj = JSONObject(preferenceCenterData)
            with(requireContext()) {
                val uiPropertyFactory = UiPropertyFactory(this)
                ThemeLoader(
                    themeMode,
                    this
                )
                // Inside apply, this is pcData, so this.uiProperty is the model's field. It is
                // parsed, merged and then copied to the fragment.
                pcData?.apply {
                    val defaultUiProperty = uiPropertyFactory.loadUiProperty()
                    val pcDataFactory = PcDataFactory(themeMode, this@IabIllustrationDetailsFragment.context)
                    this.uiProperty = pcDataFactory.parseUiProperty(jsonObj, true, this)
                    // PropertyMerger.merge receives the defaults, the freshly parsed property and
                    // the override config in that order, and its result replaces the parsed value
                    // on pcData.
                    this.uiProperty = PropertyMerger.merge(defaultUiProperty, this.uiProperty, uiPropertyFactory.getOverrideConfig())
                    this@IabIllustrationDetailsFragment.uiProperty = this.uiProperty
                }

                // pcUIProperty stays uninitialised when pcData or its config is null.
                pcData?.pcDataConfig?.let { pcUIProperty = it }
            }
        }

        // Inflates through the OTThemeOverride style only when CommonUtils reports the override as
        // enabled.
        val illustrationDetailsView =
            if (CommonUtils.isThemeOverrideEnabled(requireContext())) {
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.OTThemeOverride
                    )
                )
                    .inflate(R.layout.iab_illustration_details_fragment, container, false)
            } else inflater
                .inflate(R.layout.iab_illustration_details_fragment, container, false)

        // requireViewById throws if the inflated layout lacks the id.
        iabIllustrationTitle = illustrationDetailsView.requireViewById<TextView>(R.id.iab_illustration_title)
        iabIllustrationGroupName = illustrationDetailsView.requireViewById<TextView>(R.id.iab_group_name)
        vendorDetailHeader = illustrationDetailsView.requireViewById<RelativeLayout>(R.id.iab_illustration_detail_header)
        vendorDetailContent = illustrationDetailsView.requireViewById<RelativeLayout>(R.id.iab_illustration_detail_RL)
        illustrationDetailBack = illustrationDetailsView.requireViewById<ImageView>(R.id.iab_illustration_detail_back)
        vdLinearLyt = illustrationDetailsView.requireViewById<LinearLayout>(R.id.iab_illustration_linearLyt)

        illustrationDetails = illustrationDetailsView.requireViewById<RecyclerView>(R.id.iab_illustration_details_list)

        pcData?.let {
            PcViewBinder.bind("IabIllustrations", it.pcLayoutName, illustrationDetailsView)
        }

        // Created before the styling below, so applyTextStyle applies fonts here.
        uiHelper = BottomSheetHelper()

        // Only JSONException is caught, and the description colour is captured here for the
        // adapter.
        try {
            uiProperty?.let { property ->
                property.detailsSummaryDescriptionTextProperty.textColor?.let { color ->
                    descriptionColor = color
                }

                // One parsed colour paints the content, the header and the linear layout.
                property.backgroundColor?.let {
                    val bgColor = Color.parseColor(it)
                    vendorDetailContent.setBackgroundColor(bgColor)
                    vendorDetailHeader.setBackgroundColor(bgColor)
                    vdLinearLyt.setBackgroundColor(bgColor)
                }

                property.closeIconProperty?.let { closeIcon ->
                    closeIcon.color?.let {
                        // The tint is applied only when the close icon has a colour, but the
                        // content description is set either way.
                        illustrationDetailBack.setColorFilter(Color.parseColor(it))
                    }
                    illustrationDetailBack.contentDescription = closeIcon.contentDescription()
                }

                // Title and group-name styling are skipped when no pcDataConfig was loaded.
                if (::pcUIProperty.isInitialized) {
                    val infoDetails = pcUIProperty.summaryTitleTextProperty
                    val purposeName = pcUIProperty.purposeItemTextProperty

                    applyTextStyle(iabIllustrationTitle, infoDetails)
                    applyTextStyle(iabIllustrationGroupName, purposeName)
                }

            }
        } catch (ignored: JSONException) {
            OTLogger.log(ignored, StringBuilder("Error while applying styles to Illustration details, err : "), 6, "OneTrust")
        }

        illustrationGroup?.let {
            iabIllustrationGroupName.text = it.optString("groupName")
            ViewCompat.setAccessibilityHeading(iabIllustrationGroupName, true)
            // Null when the key is absent, and getJSONArray throws if the value is not an array.
            val illustrations = if (it.has("iabIllustrations")) {
                it.getJSONArray("iabIllustrations")
            } else {
                null
            }

            pcData?.title?.let { title ->
                iabIllustrationTitle.text = title
                ViewCompat.setAccessibilityHeading(iabIllustrationTitle, true)
            }

            // The list is built when JsonArrayUtils reports the array as non-empty or
            // pcData.showEmptyIllustrations is true. A missing array is replaced with an empty
            // JSONArray, so the adapter always receives one.
            if (!JsonArrayUtils.isEmpty(illustrations) || pcData?.showEmptyIllustrations == true) {
                (illustrations ?: JSONArray()).run {

                    // The adapter is attached only when the cached context, the fragment's
                    // uiProperty and pcData are all non-null; otherwise the RecyclerView has none.
                    this@IabIllustrationDetailsFragment.context?.let { context ->
                        this@IabIllustrationDetailsFragment.uiProperty?.let { uiProp ->
                            pcData?.let { pcDataModel ->
                                illustrationDetails.layoutManager = LinearLayoutManager(context)
                                // Inside run, this is the illustrations array, and the bare
                                // uiProperty resolves to the fragment's field, so it carries the
                                // same value as uiProp.
                                illustrationDetails.adapter =
                                    IllustrationsAdapter(
                                        context,
                                        this,
                                        descriptionColor ?: "#000000",
                                        uiProperty,
                                        oTConfiguration,
                                        uiProp,
                                        pcDataModel
                                    )
                            }
                        }
                    }
                }
            }
        }

        // A tap on the back image reaches onClick, which dismisses the sheet.
        illustrationDetailBack.setOnClickListener(this)

        return illustrationDetailsView
    }
}
