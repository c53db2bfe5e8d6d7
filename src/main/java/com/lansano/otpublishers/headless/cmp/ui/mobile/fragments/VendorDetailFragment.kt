/*
 * Shows one vendor's details in a bottom sheet: consent and legitimate-interest switches, privacy
 * and legitimate-interest links, cookie lifespan, standard retention, an optional device-storage
 * disclosure, and lists of purposes, legitimate-interest purposes, features, special features,
 * special purposes and data declarations. onCreateView merges the UI property into freshly built
 * CmpUiData, inflates and binds the layout, wires listeners, then calls populateUi. populateUi
 * reads vendorId from the arguments, fetches the vendor JSON from the sdk, and fills the sections
 * through populateSections. onStart and the dialog's show listener run later and rely on that JSON
 * already being loaded. Switch changes are written to the sdk, switch clicks are sent as events,
 * and closing asks ownerFragment to refresh its vendors.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.JsonArrayUtils
import com.lansano.otpublishers.headless.Internal.Network.NetworkUtils
import com.lansano.otpublishers.headless.Internal.Network.OTNetworkService
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.TypefaceHelper
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkStyle
import com.lansano.otpublishers.headless.UI.UIProperty.PropertyMerger
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ThemeLoader
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UiPropertyFactory
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.TextLinkHelper
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.CmpUiDataBuilder
import com.lansano.otpublishers.headless.cmp.api.DisclosureCallback
import com.lansano.otpublishers.headless.cmp.ui.PcViewBinder
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.VendorPurposesAdapter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Callers set sdk, ownerFragment, eventListener, dataModel and oTConfiguration before showing the
 * sheet; the vendor itself comes only from the "vendorId" argument. VendorDisclosureHandler is
 * given this fragment, and the disclosure and domain views are declared without the private
 * modifier.
 */
internal class VendorDetailFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Assigned from the "vendorId" argument in populateUi; a null id is sent as "" in sdk calls
     * and event labels.
     */
    @JvmField
    var vendorId: String? = null
    /**
     * Asked to refreshVendors whenever the sheet is closed by the back icon or the back key.
     */
    var ownerFragment: VendorListFragment? = null
    /**
     * Consent label layout; hidden in onStart together with the consent switch and its title when
     * consentStatus is neither 1 nor 0.
     */
    private lateinit var nameView: View
    /**
     * Legitimate-interest label layout; hidden in onStart together with that switch and its title
     * when legIntStatus is neither 1 nor 0.
     */
    private lateinit var consentTitleView: View
    /**
     * Copied from the description text property in populateSections and used to colour purpose
     * rows.
     */
    private var descriptionColor: String? = null
    /**
     * The thumb colour and the on and off track colours are copied from vendorDetailProperty in
     * setupListeners, then passed to setSwitchColors whenever a switch changes or is set in
     * onStart.
     */
    private var toggleOnTint: String? = null
    private var toggleOffTint: String? = null
    private var toggleColor: String? = null
    /**
     * Replaced in onCreateView by the merged property stored on vendorData; every style applied in
     * populateUi and populateSections is read from it.
     */
    @JvmField
    var vendorDetailProperty: UIProperty? = null
    @JvmField
    var oTConfiguration: OTConfiguration? = null
    /**
     * Override configuration from UiPropertyFactory; populateUi underlines both policy links when
     * it is null or its underline flag is set.
     */
    internal var uiSettings: LinkStyle? = null
    /**
     * Stays null until onCreateView creates it. Each uiHelper?.let acts as a guard, so switch
     * colouring and sheet resizing are skipped until the view has been built.
     */
    private var uiHelper: BottomSheetHelper? = null
    private lateinit var policyUrlText: TextView
    private lateinit var liPolicyUrlText: TextView
    private lateinit var vendorName: TextView
    /**
     * Set from the vendor's "urls.privacy"; "" when the vendor has no urls, which also hides the
     * privacy link.
     */
    private var policyUrl: String? = null
    /**
     * Set from the vendor's "urls.legIntClaim"; "" when absent, which leaves the claim link as
     * inflated.
     */
    private var legIntPolicyUrl: String? = null
    private lateinit var purposeRecycler: RecyclerView
    var eventListener: EventTracker? = null
    private lateinit var declarationRecycler: RecyclerView
    private lateinit var legIntPurposeRecycler: RecyclerView
    private lateinit var featureRecycler: RecyclerView
    private lateinit var spFeatureRecycler: RecyclerView
    private lateinit var spPurposeRecycler: RecyclerView
    lateinit var disclosureRecycler: RecyclerView
    /**
     * Assigned only in onBottomSheetShow, once the dialog is on screen; onConfigurationChanged
     * reads it.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    @JvmField
    var context: Context? = null
    /**
     * Injected by the caller, or created in onCreate when missing. All consent reads and writes
     * for the vendor go through it.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Vendor JSON from sdk.getVendorDetails. Keys read: name, consentStatus, legIntStatus, urls,
     * dataRetention, cookieMaxAgeSeconds, deviceStorageDisclosureUrl, and the six section arrays.
     */
    private var vendorDetails: JSONObject? = null
    private lateinit var consentToggle: SwitchCompat
    private lateinit var legIntToggle: SwitchCompat
    private lateinit var vendorDetailBack: ImageView
    private lateinit var vendorDetailHeader: RelativeLayout
    private lateinit var vendorDetailContent: RelativeLayout
    private lateinit var cookieLifespanLabel: TextView
    private lateinit var cookieLifespanDesc: TextView
    private lateinit var poweredByLogo: TextView
    /**
     * Labels and flags built by CmpUiDataBuilder in onCreateView. When the build yields null,
     * onCreateView returns no view.
     */
    @JvmField
    var vendorData: CmpUiData? = null
    /**
     * Supplies the summary title colour that overrides the vendor name colour, and the config for
     * the powered-by label.
     */
    var dataModel: PcDataModel? = null
    private lateinit var consentSwitchTitle: TextView
    private lateinit var legIntSwitchTitle: TextView
    private lateinit var liPurposeTitle: TextView
    private lateinit var spFeatureTitle: TextView
    private lateinit var spPurposeTitle: TextView
    private lateinit var purposeTitle: TextView
    lateinit var disclosureLabel: TextView
    private lateinit var declarationTitle: TextView
    private lateinit var retentionTitle: TextView
    private lateinit var featureTitle: TextView
    private lateinit var cookieLifespanValue: TextView
    private lateinit var standardRetentionDetail: TextView
    lateinit var disclosureLayout: RelativeLayout
    private lateinit var vdLinearLayout: LinearLayout
    lateinit var domainsRecycler: RecyclerView
    lateinit var domainUsedTitle: TextView
    private lateinit var scrollableRelativeLayout: LinearLayout

    /**
     * A show listener is used because the BottomSheetDialog and its window only exist once the
     * dialog is being shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
            .apply {
                setOnShowListener {
                    onBottomSheetShow(it)
                }
            }

    /**
     * The dialog made by BottomSheetDialogFragment.onCreateDialog is a BottomSheetDialog, so the
     * cast holds. setCancelable(false) stops back presses and outside touches from cancelling the
     * sheet. The back key is handled instead by onDialogKeyPressed, which dismisses the sheet and
     * also refreshes the owner's list. The title falls back to "" through optString when the
     * vendor has no name.
     */
    private fun onBottomSheetShow(dialogInterface: DialogInterface) {
        bottomSheetDialog = dialogInterface as BottomSheetDialog

        // Resizes the sheet for the current activity; on later configuration changes
        // onConfigurationChanged repeats this.
        uiHelper?.let { BottomSheetHelper.updateBottomSheet(activity, bottomSheetDialog) }
        bottomSheetDialog.setCancelable(false)

        vendorDetails?.let {
            val vendorName = it.optString("name")
            bottomSheetDialog.setTitle(vendorName)
        }
        bottomSheetDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent ->
            onDialogKeyPressed(
                dialogInterface,
                i,
                keyEvent
            )
        })
    }

    /**
     * By the time this click arrives the switch has already flipped, so isChecked is the new
     * state: checked sends status 1, unchecked sends 0. Event code 15 is used with vendor type
     * "iab". With no listener set, the event is dropped and an error-level (6) log is written
     * instead.
     */
    private fun onConsentToggleClick(v: View) {
        val consentEvent = ConsentEvent(15)
        consentEvent.label = vendorId ?: ""
        consentEvent.consentStatus = if (consentToggle.isChecked) 1 else 0
        consentEvent.vendorType = "iab"
        eventListener?.track(consentEvent) ?: OTLogger.a(
            "OneTrust",
            6,
            "Error on sending UI events, listener set was found to be null." +
                    "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
        )
    }

    /**
     * Writes the new consent for vendor type "iab" to the sdk, then recolours the track with the
     * on or off tint. Setting isChecked in onStart also reaches this method whenever the value
     * changes, so the stored status is written back to the sdk.
     */
    private fun onConsentToggleChanged(button: CompoundButton?, isChecked: Boolean) {
        sdk?.updateVendorConsent(
            "iab",
            vendorId ?: "",
            isChecked
        )

        if (isChecked) {
            uiHelper?.let {
                BottomSheetHelper.setSwitchColors(requireContext(), consentToggle, toggleColor, toggleOnTint)
            }
        } else {
            uiHelper?.let {
                BottomSheetHelper.setSwitchColors(requireContext(), consentToggle, toggleColor, toggleOffTint)
            }
        }
    }

    /**
     * As with consent, the switch has already toggled and onLegIntToggleChanged has already run
     * when this click arrives. Unlike consent, this event is sent without a vendor type.
     */
    private fun onLegIntToggleClick(v: View) {
        // Uses code 16 where the consent click uses 15; label and status are filled the same way,
        // and a missing listener is logged the same way.
        val liEvent = ConsentEvent(16)
        liEvent.label = vendorId ?: ""
        liEvent.consentStatus = if (legIntToggle.isChecked) 1 else 0

        eventListener?.track(liEvent) ?: OTLogger.a(
            "OneTrust",
            6,
            "Error on sending UI events, listener set was found to be null." +
                    "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
        )
    }

    /**
     * Legitimate-interest counterpart of onConsentToggleChanged: writes through
     * updateVendorLegitInterest, then recolours the switch.
     */
    private fun onLegIntToggleChanged(button: CompoundButton?, isChecked: Boolean) {
        sdk?.updateVendorLegitInterest(
            "iab",
            vendorId ?: "",
            isChecked
        )

        if (isChecked) {
            uiHelper?.let {
                BottomSheetHelper.setSwitchColors(requireContext(), legIntToggle, toggleColor, toggleOnTint)
            }
        } else {
            uiHelper?.let {
                BottomSheetHelper.setSwitchColors(requireContext(), legIntToggle, toggleColor, toggleOffTint)
            }
        }
    }

    /**
     * Acts only on the key-up of BACK, so the matching key-down cannot dismiss the sheet or
     * refresh the list a second time. It always returns false, so the key is not consumed here;
     * because the dialog is not cancelable, the dialog itself does not close on it.
     */
    private fun onDialogKeyPressed(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
            dismiss()
            ownerFragment?.let {
                it.refreshVendors()
            }
        }
        return false
    }

    /**
     * Status values are mapped to the UI: 1 checks the switch, 0 unchecks it, and any other value
     * hides the switch, its title and its label layout. For example, consentStatus 1 with
     * legIntStatus -1 shows consent as on and hides the legitimate-interest row. getInt throws
     * when a key is missing; the exception is caught and logged, and any switch not reached yet is
     * left as inflated.
     */
    override fun onStart() {
        super.onStart()
        try {
            vendorDetails?.let {
                val withConsentStatus = it.getInt("consentStatus")
                val legitConsentStatus = it.getInt("legIntStatus")

                if (withConsentStatus == 1) {
                    consentToggle.isChecked = true
                    uiHelper?.let {
                        BottomSheetHelper.setSwitchColors(requireContext(), consentToggle, toggleColor, toggleOnTint)
                    }
                } else if (withConsentStatus == 0) {
                    consentToggle.isChecked = false
                    uiHelper?.let {
                        BottomSheetHelper.setSwitchColors(requireContext(), consentToggle, toggleColor, toggleOffTint)
                    }
                } else {
                    consentToggle.visibility = View.GONE
                    consentSwitchTitle.visibility = View.GONE
                    nameView.visibility = View.GONE
                }

                if (legitConsentStatus == 1) {
                    legIntToggle.isChecked = true
                    uiHelper?.let {
                        BottomSheetHelper.setSwitchColors(requireContext(), legIntToggle, toggleColor, toggleOnTint)
                    }
                } else if (legitConsentStatus == 0) {
                    legIntToggle.isChecked = false
                    uiHelper?.let {
                        BottomSheetHelper.setSwitchColors(requireContext(), legIntToggle, toggleColor, toggleOffTint)
                    }
                } else {
                    legIntToggle.visibility = View.GONE
                    legIntSwitchTitle.visibility = View.GONE
                    consentTitleView.visibility = View.GONE
                }

            }
        } catch (e: Exception) {
            OTLogger.log(
                e,
                StringBuilder("error while setting toggle values"),
                6,
                "VendorDetail"
            )
        }
    }

    /**
     * The track colours must be copied before any check-change listener can fire, or recolouring
     * would use null tints. Each switch gets two listeners: the change listener persists the value
     * through the sdk, and the click listener reports the user action as an event.
     */
    private fun setupListeners() {
        policyUrlText.setOnClickListener(this)
        liPolicyUrlText.setOnClickListener(this)
        vendorDetailBack.setOnClickListener(this)

        vendorDetailProperty?.let {
            toggleColor = it.toggleThumbColor
            toggleOnTint = it.toggleTrackOnColor
            toggleOffTint = it.toggleTrackOffColor
        }

        consentToggle.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onConsentToggleChanged(
                buttonView,
                isChecked
            )
        })

        legIntToggle.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onLegIntToggleChanged(
                buttonView,
                isChecked
            )
        })

        consentToggle.setOnClickListener(View.OnClickListener { v ->
            onConsentToggleClick(v)
        })

        legIntToggle.setOnClickListener(View.OnClickListener { v -> onLegIntToggleClick(v) })
    }

    /**
     * Applies one TextProperty to a view. A colour is set only when one is given; Color.parseColor
     * throws IllegalArgumentException for a malformed value. The typeface is chosen in this order:
     * a font registered under fontName in OTConfiguration, then fontFamily with the resolved
     * style, then only the style on the existing typeface. A non-empty fontSize is read as sp, so
     * "14" gives 14sp; a non-numeric size throws NumberFormatException. Alignment is applied last.
     */
    private fun applyTextStyle(
        textView: TextView,
        textProperty: TextProperty
    ) {
        textView.text = textProperty.text
        val color = textProperty.textColor
        if (!color.isNullOrEmpty()) textView.setTextColor(Color.parseColor(color))

        val fontProperty = textProperty.fontProperty
        val config: OTConfiguration? = oTConfiguration
        val typeface = if (CommonUtils.isNullOrEmpty(fontProperty.fontName) || config == null) {
            null
        } else {
            config.getOtTypeFaceMap(fontProperty.fontName)
        }
        if (typeface != null) {
            textView.typeface = typeface
        } else {
            val fontStyle = FontProperty.resolveFontStyle(textView, fontProperty.fontStyle)
            if (!CommonUtils.isNullOrEmpty(fontProperty.fontFamily)) {
                textView.typeface = Typeface.create(fontProperty.fontFamily, fontStyle)
            } else {
                TypefaceHelper.applyStyle(textView, fontStyle)
            }
        }

        // TextView.textSize takes scaled pixels, so the configured number is used without
        // conversion.
        fontProperty.fontSize?.takeIf { it.isNotEmpty() }?.let {
            textView.textSize = it.toFloat()
        }

        BottomSheetHelper.applyAlignment(textView, textProperty.alignment)
    }

    /**
     * Retaining the instance keeps the injected sdk, listeners and owner across configuration
     * changes. An sdk is only created here when none was injected and the fragment is attached to
     * an activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
        if (sdk == null && activity != null)
            sdk = OTPublishersHeadlessSDK(requireActivity())
        MobileDataUtils.storeScreenName(this, activity, "OT_VENDOR_DETAILS")
    }

    /**
     * The back icon behaves like the back key: it dismisses the sheet and refreshes the owner's
     * list. Each link opens its URL only when one was stored. An empty string is not null, so it
     * still reaches openUrl, but populateUi hides the privacy link in that case.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.vendor_detail_back -> {
                dismiss()
                ownerFragment?.let {
                    it.refreshVendors()
                }
            }
            R.id.vendor_privacy_notice -> {
                policyUrl?.let {
                    CommonUtils.openUrl(requireContext(), it)
                }
            }
            R.id.vendor_li_claim -> {
                legIntPolicyUrl?.let {
                    CommonUtils.openUrl(requireContext(), it)
                }
            }
        }
    }

    /**
     * Re-applies the sheet sizing after rotation or other configuration changes, once uiHelper
     * exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        uiHelper?.let {
            BottomSheetHelper.updateBottomSheet(activity, bottomSheetDialog)
        }
    }

    /**
     * The order matters here: build the theme and properties, inflate the layout, bind every view,
     * create uiHelper, wire the listeners, then populate. populateUi needs the bound views, and
     * switch colouring needs uiHelper. A null CmpUiData leaves the fragment with no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = getContext()
        val vendorViewTheme = BottomSheetHelper.getThemeMode(requireContext(), oTConfiguration)

        // Initialize otui prop object factory
        var uiPropertyFactory = UiPropertyFactory(requireContext())
        // Constructed with the resolved theme mode and context; the instance is not kept.
        ThemeLoader(vendorViewTheme, requireContext())

        uiSettings = uiPropertyFactory.getOverrideConfig()

        // vendor detail ui property
        var uiProperty = uiPropertyFactory.loadUiProperty()

        // create cmp ui data and merge the vendor detail ui property into it
        vendorData = CmpUiDataBuilder(
            vendorViewTheme,
            requireContext()
        ).build()?.apply {
            // Inside apply the unqualified name resolves to the CmpUiData member, so the merged
            // property is stored on the built data. The let below then copies it into the
            // fragment's field.
            vendorDetailProperty = PropertyMerger.merge(uiProperty, this.vendorDetailProperty, uiPropertyFactory.getOverrideConfig())
        }

        val resLayoutId = R.layout.ot_vendor_details

        vendorData?.let {
            vendorDetailProperty = it.vendorDetailProperty
            // In dark mode the inflater is cloned with darkThemeStyle, so the layout resolves its
            // theme attributes against that style.
            val view = if (CommonUtils.isDarkTheme(requireContext())) {
                inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.darkThemeStyle))
                    .inflate(resLayoutId, container, false)
            } else {
                inflater.inflate(resLayoutId, container, false)
            }

            // View.requireViewById throws IllegalArgumentException if the inflated layout lacks an
            // id, so every view listed here must exist in ot_vendor_details.
            vendorName = view.requireViewById(R.id.vendor_name)
            policyUrlText = view.requireViewById(R.id.vendor_privacy_notice)
            liPolicyUrlText = view.requireViewById(R.id.vendor_li_claim)
            vendorDetailHeader = view.requireViewById(R.id.vendor_detail_header)
            vendorDetailContent = view.requireViewById(R.id.vendor_detail_RL)

            view.findViewById<TextView>(R.id.vendor_detail_header_text)
            vendorDetailBack = view.requireViewById(R.id.vendor_detail_back)
            consentToggle = view.requireViewById(R.id.vendor_consent_switch)
            legIntToggle = view.requireViewById(R.id.vendor_li_switch)
            vdLinearLayout = view.requireViewById(R.id.vendor_detail_linearLyt)
            consentSwitchTitle = view.requireViewById(R.id.vendor_consent_title)
            legIntSwitchTitle = view.requireViewById(R.id.vendor_li_title)
            nameView = view.requireViewById(R.id.vendor_consent_label_layout)
            consentTitleView = view.requireViewById(R.id.vendor_li_label_layout)
            purposeRecycler = view.requireViewById(R.id.vendor_purposes_list)
            declarationRecycler = view.requireViewById(R.id.vendor_declarations_list)
            legIntPurposeRecycler = view.requireViewById(R.id.vendor_li_purposes_list)
            featureRecycler = view.requireViewById(R.id.vendor_features_list)
            spFeatureRecycler = view.requireViewById(R.id.vendor_sp_features_list)
            spPurposeRecycler = view.requireViewById(R.id.vendor_sp_purposes_list)
            purposeTitle = view.requireViewById(R.id.vendor_purposes_title)
            declarationTitle = view.requireViewById(R.id.vendor_declarations_title)
            retentionTitle = view.requireViewById(R.id.vendor_retention_title)
            standardRetentionDetail = view.requireViewById(R.id.vendor_std_retention)
            liPurposeTitle = view.requireViewById(R.id.vendor_li_purposes_title)
            featureTitle = view.requireViewById(R.id.vendor_features_title)
            spFeatureTitle = view.requireViewById(R.id.vendor_sp_features_title)
            spPurposeTitle = view.requireViewById(R.id.vendor_sp_purposes_title)
            cookieLifespanLabel = view.requireViewById(R.id.vendor_lifespan_label)
            cookieLifespanValue = view.requireViewById(R.id.vendor_lifespan_value)
            cookieLifespanDesc = view.requireViewById(R.id.vendor_lifespan_desc)
            disclosureLayout = view.requireViewById(R.id.vendor_disclosure_layout)
            disclosureLabel = view.requireViewById(R.id.vendor_disclosure_label)
            disclosureRecycler = view.requireViewById(R.id.vendor_disclosure_list)
            scrollableRelativeLayout = view.requireViewById(R.id.vendor_scrollable_layout)
            poweredByLogo = view.requireViewById(R.id.vendor_powered_by)
            domainUsedTitle = view.requireViewById(R.id.vendor_domains_title)
            domainsRecycler = view.requireViewById(R.id.vendor_domains_list)

            PcViewBinder.bind("VendorDetail", it.layoutName, view)

            // Created before setupListeners and populateUi, so the guarded colouring calls are
            // active from here on.
            uiHelper = BottomSheetHelper()
            setupListeners()
            // A rendering failure, such as a bad colour string, a missing JSON key or a
            // non-numeric retention value, is logged, and the partly filled view is still
            // returned.
            try {
                populateUi()
            } catch (e: Exception) {
                OTLogger.log("Rendering Vendor detail UI with OT data failed - ", e, 6, "VendorDetail")
            }
            return view
        }
        return null
    }

    // Picks the CMP preference store, or the active profile's store when multi-profile is enabled.
    private fun getCmpSharedPreferences(context: Context): SharedPreferences {
        val sharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            0
        )
        var cmpProfilePreferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        var isMultiProfile = false
        var profileResolved = false
        // The multi-profile flag is read from ".OT_CMP_DEFAULT_USER" when CmpFlags.isCmpEnabled holds and from
        // "OTT_DEFAULT_USER" otherwise.
        if (CmpFlags.isCmpEnabled) {
            val defaultUserPreferences = (if (CmpFlags.isCmpEnabled) {
                CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
            } else {
                CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0)
            }).getPreferences()
            if (MultiProfileHelper.getBoolean(false, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.a("OTCMP", 3, "activeprofileId = $activeProfileId")
                cmpProfilePreferences = ActiveProfilePreferences(
                    context,
                    sharedPreferences,
                    activeProfileId
                )
                isMultiProfile = true
                profileResolved = true
            }
        }
        // Reached when CmpFlags.isCmpEnabled is false, or when it is true and the flag is off. In the second case
        // the check repeats with the same store and the default store is returned.
        if (!profileResolved) {
            val defaultUserPreferences = (if (CmpFlags.isCmpEnabled) {
                CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
            } else {
                CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0)
            }).getPreferences()
            if (MultiProfileHelper.getBoolean(false, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = ProfilePreferences(
                    context,
                    sharedPreferences,
                    activeProfileId
                )
                isMultiProfile = true
            }
        }
        // Each path that sets isMultiProfile also assigns the matching profile store, so the
        // non-null assertion below holds on every path.
        var selectedPreferences: SharedPreferences? = sharedPreferences
        if (CmpFlags.isCmpEnabled && isMultiProfile) {
            selectedPreferences = cmpProfilePreferences
        } else if (isMultiProfile) {
            selectedPreferences = profilePreferences
        }
        return selectedPreferences!!
    }

    /**
     * Styling is applied first and data second. The vendor JSON is only fetched here, from the
     * arguments, which is why onStart and the show listener find it loaded. Exceptions propagate
     * to onCreateView, so a failure part way through leaves the remaining sections unfilled.
     */
    private fun populateUi() {
        vendorDetailProperty?.let { uiProperty ->
            applyTextStyle(vendorName, uiProperty.vendorNameTextProperty)
            // When the data model gives a non-empty summary title colour, it overrides the vendor
            // name colour just set from vendorNameTextProperty.
            dataModel?.let { dm ->
                dm.pcDataConfig?.let { fp ->
                    fp.summaryTitleTextProperty?.let { headerFontProperty ->
                        if (headerFontProperty.textColor?.isNotEmpty() == true) {
                            vendorName.setTextColor(Color.parseColor(headerFontProperty.textColor))
                        }
                    }
                }
            }

            // The section titles share one summary title style, and the lifespan value, lifespan
            // description and retention text share one description style. The text these calls set
            // is replaced below wherever vendor data supplies it.
            applyTextStyle(consentSwitchTitle, uiProperty.consentTitleTextProperty)
            applyTextStyle(legIntSwitchTitle, uiProperty.legIntTitleTextProperty)
            applyTextStyle(policyUrlText, uiProperty.policyLinkProperty.linkTextProperty)
            applyTextStyle(liPolicyUrlText, uiProperty.policyLinkProperty.linkTextProperty)
            applyTextStyle(purposeTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(declarationTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(retentionTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(liPurposeTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(spPurposeTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(spFeatureTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(featureTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(cookieLifespanLabel, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(disclosureLabel, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(domainUsedTitle, uiProperty.detailsSummaryTitleTextProperty)
            applyTextStyle(cookieLifespanValue, uiProperty.detailsSummaryDescriptionTextProperty)
            applyTextStyle(cookieLifespanDesc, uiProperty.detailsSummaryDescriptionTextProperty)
            applyTextStyle(standardRetentionDetail, uiProperty.detailsSummaryDescriptionTextProperty)

            val vendorDetailsHeaderBackgroundColor = uiProperty.backgroundColor
            val vendorDetailBackColor = uiProperty.closeIconProperty.color
            // The links are underlined when there are no override settings or the override asks
            // for an underline. An override with underline false leaves the paint flags as
            // inflated.
            uiSettings?.let {
                if (it.underline) {
                    policyUrlText.paintFlags = policyUrlText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    liPolicyUrlText.paintFlags = liPolicyUrlText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } ?: run {
                policyUrlText.paintFlags = policyUrlText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                liPolicyUrlText.paintFlags = liPolicyUrlText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            // One background colour is painted on the content, the header, the scrollable area and
            // the inner linear layout, so the sheet shows a single colour.
            if (vendorDetailsHeaderBackgroundColor.isNullOrEmpty().not()) {
                vendorDetailContent.setBackgroundColor(Color.parseColor(vendorDetailsHeaderBackgroundColor))
                vendorDetailHeader.setBackgroundColor(Color.parseColor(vendorDetailsHeaderBackgroundColor))
                scrollableRelativeLayout.setBackgroundColor(Color.parseColor(vendorDetailsHeaderBackgroundColor))
                vdLinearLayout.setBackgroundColor(Color.parseColor(vendorDetailsHeaderBackgroundColor))
            }
            if (vendorDetailBackColor.isNullOrEmpty().not()) {
                // SRC_IN tints the back icon's opaque pixels with the configured colour while
                // keeping the icon's shape.
                vendorDetailBack.setColorFilter(Color.parseColor(vendorDetailBackColor), PorterDuff.Mode.SRC_IN)
            }
        }

        // The switches carry no visible label of their own, so screen readers announce the consent
        // and legitimate-interest titles for them.
        consentToggle.contentDescription = vendorDetailProperty?.consentTitleTextProperty?.text
        legIntToggle.contentDescription = vendorDetailProperty?.legIntTitleTextProperty?.text

        policyUrlText.text = vendorData?.privacyNoticeLabel
        ViewCompat.setAccessibilityDelegate(
            policyUrlText,
            TextLinkHelper(vendorDetailProperty?.policyLinkProperty?.linkText())
        )

        liPolicyUrlText.text = vendorData?.legIntClaimLabel
        ViewCompat.setAccessibilityDelegate(
            liPolicyUrlText,
            TextLinkHelper(vendorDetailProperty?.policyLinkProperty?.linkText())
        )

        vendorDetailBack.contentDescription = vendorDetailProperty?.closeIconProperty?.contentDescription()

        // When arguments are missing, vendorId and vendorDetails stay unset, and every
        // vendor-dependent section below is skipped.
        arguments?.run {
            vendorId = getString("vendorId")

            vendorDetails = sdk?.getVendorDetails("iab", vendorId ?: "")
        }
        vendorDetails?.let {
            // getString throws JSONException when "name" is missing; onCreateView catches it.
            val vendorNamePurposes: String? = it.getString("name")
            val jsonObject = it.optJSONObject("dataRetention")
            vendorName.text = vendorNamePurposes
            ViewCompat.setAccessibilityHeading(vendorName, true)
            // With accessibility on and a non-empty name, both switches are described with the
            // vendor's name, so each one is announced together with the vendor it belongs to.
            if (vendorNamePurposes.isNullOrEmpty().not() &&
                MobileDataUtils.isAccessibilityEnabled(requireContext())
            ) {
                MobileDataUtils.describeWithName(
                    requireContext(),
                    vendorNamePurposes,
                    vdLinearLayout,
                    R.id.vendor_consent_switch
                )
                MobileDataUtils.describeWithName(
                    requireContext(),
                    vendorNamePurposes,
                    vdLinearLayout,
                    R.id.vendor_li_switch
                )
            }

            val urls = it.optJSONObject("urls")
            // Example: {"urls":{"privacy":"p"}} gives "p"; a missing or empty urls object gives
            // "", and the privacy link is then hidden.
            policyUrl = if (!JsonArrayUtils.isNullOrEmpty(urls)) {
                urls?.optString("privacy") ?: ""
            } else ""

            if (CommonUtils.isNullOrEmpty(policyUrl)) {
                policyUrlText.visibility = View.GONE
            }

            val cookieLifespace = it.optJSONObject("urls")
            legIntPolicyUrl = if (!JsonArrayUtils.isNullOrEmpty(cookieLifespace)) {
                cookieLifespace?.optString("legIntClaim") ?: ""
            } else ""

            // The claim link is only ever made visible here; with no claim URL its visibility is
            // left as inflated.
            if (CommonUtils.isNullOrEmpty(legIntPolicyUrl).not()) {
                liPolicyUrlText.visibility = View.VISIBLE
            }

            // Appends a colon to the label, e.g. "Lifespan" becomes "Lifespan:".
            cookieLifespanLabel.text = String.format("%s:", vendorData?.cookieLifespanLabel)

            cookieLifespanDesc.text = vendorData?.lifespanDescription
            cookieLifespanDesc.text = vendorData?.lifespanDescription

            // optLong returns 0 when cookieMaxAgeSeconds is absent, so formatLifespan is then
            // given 0 seconds.
            vendorData?.let { data ->
                cookieLifespanValue.text = CmpFlags.formatLifespan(
                    it.optLong("cookieMaxAgeSeconds"), data
                )
            }

            // Only a vendor with a device-storage disclosure key gets a network request. The
            // stored purpose list is parsed, and its "purposes" object is handed to
            // VendorDisclosureHandler: a stored {"purposes":{...}} yields that inner object, and
            // an empty or missing string yields an empty JSONObject. Malformed stored JSON throws
            // from the JSONObject constructor.
            if (it.has("deviceStorageDisclosureUrl")) {
                disclosureLabel.visibility = View.GONE
                disclosureLabel.text = String.format("%s:", vendorData?.disclosureLabel)
                val disclosureUrl = it.getString("deviceStorageDisclosureUrl")
                val sharedPref: SharedPreferences = getCmpSharedPreferences(requireContext())
                val purposeTrueFalseList = sharedPref.getString(
                        "OT_CMP_PURPOSE_LIST_FOR_VENDOR_DETAILS",
                        ""
                    )
                val purposeLIList = if (purposeTrueFalseList.isNullOrEmpty()) JSONObject() else JSONObject(
                        purposeTrueFalseList
                )
                val vendorPurposeList = if (purposeLIList.has("purposes")) purposeLIList.getJSONObject("purposes") else JSONObject()
                // An empty URL skips the request, so the disclosure label stays hidden and the
                // list stays empty.
                if (disclosureUrl.isNullOrEmpty().not()) {
                    val disclosureResponseHandler = VendorDisclosureHandler(this, vendorPurposeList)
                    val requestContext = requireContext()
                    val requestPreferences = getCmpSharedPreferences(requestContext)
                    val sdkParams = CommonUtils.getSdkParams(requestContext)
                    val blobUrl = requestPreferences.getString("OTT_BLOBLOCATION", "")
                    val domain = requestPreferences.getString("OTT_DOMAIN", "")
                    val otLanguagCode = requestPreferences.getString("OTT_LANG_CODE", "")
                    val otCMPVersion = CmpFlags.getVersion(requestContext)
                    val otSdkVersion = NetworkUtils.sdkVersion(
                        requestContext.getString(R.string.ot_sdk_version),
                        sdkParams
                    )
                    val otCountryCode = sdkParams.otCountryCode
                    val otRegionCode = sdkParams.otRegionCode
                    val otConsentContentString = requestPreferences.getString("OT_CMP_OT_CONSENT_STR", "")
                    var tcString = requestPreferences.getString("IABGPP_2_String", "")
                    if (tcString.isNullOrEmpty()) {
                        tcString = requestPreferences.getString("IABTCF_TCString", "")
                    }
                    val otGppString = requestPreferences.getString("IABGPP_HDR_GppString", "")
                    val addtlconsent = requestPreferences.getString("IABTCF_AddtlConsent", "")
                    val otProfileSync = sdkParams.otProfileSyncParams
                    var otProfileSyncAuth = ""
                    var otProfileSyncIdentifier = ""
                    var otProfileSyncIdentifierType = ""
                    var syncProfile = ""
                    otProfileSync?.let { sync ->
                        if (sync.syncProfileAuth.isNullOrEmpty().not())
                            otProfileSyncAuth = sync.syncProfileAuth

                        if (sync.identifier.isNullOrEmpty().not())
                            otProfileSyncIdentifier = sync.identifier

                        if (sync.identifierType.isNullOrEmpty().not())
                            otProfileSyncIdentifierType = sync.identifierType

                        if (sync.syncProfile.isNullOrEmpty().not())
                            syncProfile = sync.syncProfile
                    }
                    var shouldSyncProfile = otProfileSync != null && syncProfile.isNullOrEmpty().not() && syncProfile.toBoolean()
                    if (shouldSyncProfile.not())
                        OTLogger.a("NetworkRequestHandler", 4, "OT Profile Sync params not set, sending syncProfile false.")
                    val shouldPreview = sdkParams.ucPurposeFlowEnabled?.let { flow ->
                        if (flow.isNullOrEmpty().not())
                            flow.toBoolean()
                        else
                            false
                    } ?: false
                    val sharedPreferences = getCmpSharedPreferences(requestContext)
                    var addRenameHeader =
                        sharedPreferences.getBoolean("OT_CMP_ADD_RENAME_HEADER", false)
                    val deviceInfoArr = arrayOfNulls<JSONObject>(1)
                    OTLogger.a("OTCMP", 3, "IAB Vendor Disclosure API called ")
                    // A Retrofit client with the scalars converter, which delivers the body as a
                    // String. enqueue runs the request asynchronously, so populateUi carries on
                    // and returns before any response arrives. DisclosureCallback is given the
                    // single-slot deviceInfoArr and the handler that fills the disclosure views.
                    Retrofit.Builder()
                        .baseUrl("https://mobile-data.onetrust.io")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .client(OkHttpClient.Builder().build())
                        .build()
                        .create(OTNetworkService::class.java)
                        .getJson(disclosureUrl).enqueue(
                            DisclosureCallback(
                                deviceInfoArr,
                                disclosureResponseHandler
                            )
                        )
                }
            } else {
                // Vendors without the disclosure key get no disclosure section at all.
                disclosureLayout.visibility = View.GONE
            }

            // The dataRetention object, which may be null, supplies per-purpose retention for the
            // purpose and special-purpose lists.
            populateSections(jsonObject)
            // Retention is shown only when showRetention is true and stdRetention is a non-empty
            // integer of 0 or more. Example: stdRetention "365", retentionLabel "Retention",
            // daysLabel "days" gives "Retention (365 days)". A non-integer value throws
            // NumberFormatException, which is caught in onCreateView.
            if (vendorData?.showRetention == true) {
                retentionTitle.text = vendorData?.retentionTitle
                ViewCompat.setAccessibilityHeading(retentionTitle, true)
                if (jsonObject != null && jsonObject.has("stdRetention") &&
                    !CommonUtils.isNullOrEmpty(jsonObject.getString("stdRetention"))
                ) {
                    val standardRetention = jsonObject.getString("stdRetention")
                    if (!CommonUtils.isNullOrEmpty(standardRetention)) {
                        val stdRetention = standardRetention
                        if (stdRetention.toInt() >= 0) {
                            standardRetentionDetail.setVisibility(View.VISIBLE)
                            retentionTitle.setVisibility(View.VISIBLE)
                            val days = vendorData?.daysLabel
                            standardRetentionDetail.text = vendorData?.retentionLabel.toString() + " (" + stdRetention + " " + days + ")"
                        }
                    }
                }
            }
        }

        // Applied on every path, including when vendorDetails is null.
        poweredByLogo.apply {
            PcViewBinder.applyPoweredBy(this, oTConfiguration, dataModel?.pcDataConfig)
        }
    }

    /**
     * Fills six sections in a fixed order, and each stays hidden unless its array has at least one
     * entry. getJSONArray throws when a key is missing, which skips every later section and
     * reaches the catch in onCreateView. Only the purpose and special-purpose lists get retention
     * details and the days label; the other lists are given null for both.
     */
    private fun populateSections(jsonObject: JSONObject?) {
        descriptionColor = vendorDetailProperty?.detailsSummaryDescriptionTextProperty?.textColor
        val purposeDescColor =
            descriptionColor?.ifEmpty { null } ?: "#000000"
        vendorDetails?.let {
            val purposeRecyclerEntries = it.getJSONArray("purposes")
            if (purposeRecyclerEntries != null && purposeRecyclerEntries.length() > 0) {
                purposeTitle.visibility = View.VISIBLE
                vendorData?.purposesLabel?.let { purposeName ->
                    purposeTitle.text = purposeName
                    ViewCompat.setAccessibilityHeading(purposeTitle, true)
                }
                purposeRecycler.visibility = View.VISIBLE
                // Uses the context field assigned in onCreateView.
                purposeRecycler.layoutManager = LinearLayoutManager(context)
                // Nested scrolling is off, so the list moves with the sheet's scroll container
                // instead of scrolling on its own.
                purposeRecycler.isNestedScrollingEnabled = false
                // Retention for standard purposes comes from dataRetention.purposes when present,
                // otherwise null.
                val retention = jsonObject?.takeIf {
                    it.has("purposes")
                }?.getJSONObject("purposes")
                val days = vendorData?.daysLabel ?: ""
                purposeRecycler.adapter = VendorPurposesAdapter(
                        purposeRecyclerEntries,
                        purposeDescColor,
                        vendorDetailProperty,
                        oTConfiguration,
                        retention,
                        days
                    )
            }

            // Legitimate-interest purposes are listed without retention.
            val liPurposeRecyclerEntries = it.getJSONArray("legIntPurposes")
            if (liPurposeRecyclerEntries != null && liPurposeRecyclerEntries.length() > 0) {
                liPurposeTitle.visibility = View.VISIBLE
                vendorData?.legIntPurposesLabel?.let { liPurpose ->
                    liPurposeTitle.text = liPurpose
                    ViewCompat.setAccessibilityHeading(liPurposeTitle, true)
                }
                legIntPurposeRecycler.visibility = View.VISIBLE
                legIntPurposeRecycler.layoutManager = LinearLayoutManager(context)
                legIntPurposeRecycler.isNestedScrollingEnabled = false
                legIntPurposeRecycler.adapter = VendorPurposesAdapter(
                        liPurposeRecyclerEntries,
                        purposeDescColor,
                        vendorDetailProperty,
                        oTConfiguration,
                        null,
                        null
                    )
            }

            // Features are listed without retention.
            val featuresRecyclerEntries = it.getJSONArray("features")
            if (featuresRecyclerEntries != null && featuresRecyclerEntries.length() > 0) {
                featureTitle.visibility = View.VISIBLE
                vendorData?.featuresLabel?.let { features ->
                    featureTitle.text = features
                    ViewCompat.setAccessibilityHeading(featureTitle, true)
                }
                featureRecycler.visibility = View.VISIBLE
                featureRecycler.layoutManager = LinearLayoutManager(context)
                featureRecycler.isNestedScrollingEnabled = false
                featureRecycler.adapter = VendorPurposesAdapter(
                        featuresRecyclerEntries,
                        purposeDescColor,
                        vendorDetailProperty,
                        oTConfiguration,
                        null,
                        null
                    )
            }

            // Special features are listed without retention.
            val spFeaturesRecyclerEntries = it.getJSONArray("specialFeatures")
            if (spFeaturesRecyclerEntries != null && spFeaturesRecyclerEntries.length() > 0) {
                spFeatureTitle.visibility = View.VISIBLE
                vendorData?.specialFeaturesLabel?.let { spFeatures ->
                    spFeatureTitle.text = spFeatures
                    ViewCompat.setAccessibilityHeading(spFeatureTitle, true)
                }
                spFeatureRecycler.visibility = View.VISIBLE
                spFeatureRecycler.layoutManager = LinearLayoutManager(context)
                spFeatureRecycler.isNestedScrollingEnabled = false
                spFeatureRecycler.adapter = VendorPurposesAdapter(
                        spFeaturesRecyclerEntries,
                        purposeDescColor,
                        vendorDetailProperty,
                        oTConfiguration,
                        null,
                        null
                    )
            }

            val spPurposesRecyclerEntries = it.getJSONArray("specialPurposes")
            if (spPurposesRecyclerEntries != null && spPurposesRecyclerEntries.length() > 0) {
                spPurposeTitle.visibility = View.VISIBLE
                vendorData?.specialPurposesLabel?.let { spPurpose ->
                    spPurposeTitle.text = spPurpose
                    ViewCompat.setAccessibilityHeading(spPurposeTitle, true)
                }
                spPurposeRecycler.visibility = View.VISIBLE
                spPurposeRecycler.layoutManager = LinearLayoutManager(context)
                spPurposeRecycler.isNestedScrollingEnabled = false
                // Special purposes take their retention from dataRetention.specialPurposes, the
                // same way the purpose list does.
                val spPurposeRetentionDetails = jsonObject?.takeIf {
                    it.has("specialPurposes")
                }?.getJSONObject("specialPurposes")
                val days = vendorData?.daysLabel ?: ""
                spPurposeRecycler.adapter = VendorPurposesAdapter(
                        spPurposesRecyclerEntries,
                        purposeDescColor,
                        vendorDetailProperty,
                        oTConfiguration,
                        spPurposeRetentionDetails,
                        days
                    )
            }

            // The title is set directly from dataDeclarationLabel, unlike the other sections,
            // which only set a title when their label is non-null.
            val declarationRecyclerEntries = it.getJSONArray("dataDeclaration")
            if (declarationRecyclerEntries != null && declarationRecyclerEntries.length() > 0) {
                declarationTitle.text = vendorData?.dataDeclarationLabel
                declarationTitle.visibility = View.VISIBLE
                ViewCompat.setAccessibilityHeading(declarationTitle, true)
                declarationRecycler.visibility = View.VISIBLE
                declarationRecycler.layoutManager = LinearLayoutManager(context)
                // Data declarations carry no retention.
                declarationRecycler.adapter = VendorPurposesAdapter(
                        declarationRecyclerEntries,
                        purposeDescColor,
                        vendorDetailProperty,
                        oTConfiguration,
                        null,
                        null
                    )
                declarationRecycler.isNestedScrollingEnabled = false
            }
        }
    }
}
