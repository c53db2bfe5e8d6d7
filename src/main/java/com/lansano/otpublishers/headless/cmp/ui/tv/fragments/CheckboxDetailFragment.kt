/*
 * Shows one sub-group's consent in a bottom-sheet dialog that is driven by remote keys, clicks and
 * accessibility actions. The creator sets pcData, groupDetails, otPublishersHeadlessSDK and
 * setIsDocked before showing it. onCreateView binds the controls and calls refreshGroupDetails,
 * which copies groupDetails and the SDK's local purpose consent into them, and onStart then sizes
 * the window. The shown handlers send each consent change through updateConsent to
 * updatePurposeConsent, and setYesNo keeps Yes and No in opposite states. navigateBack dismisses
 * the dialog, and navigateToPage opens TvSubGroupFragment as a child dialog.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.DetailsPageListener
import org.json.JSONObject

/**
 * A sub-group's details on TV, opened from the group details' sub-group list (SubGroupTvAdapter) and,
 * docked, shown on the right: its name and description and its consent, a check box (checkBox) or,
 * when the data asks for check boxes, a Yes/No pair (primaryCheckBox/secondaryCheckBox). A change is
 * handed to the SDK as unsaved consent, which the preference center's Confirm saves. Always-active
 * sub-groups show their label instead. Back closes it; the illustrations link opens the sub-group's
 * illustrations page.
 */
class CheckboxDetailFragment : BottomSheetDialogFragment(), View.OnKeyListener {
    /**
     * Supplies the consentControl setting, the always-active label and the colors; when it is null
     * the views keep their layout defaults.
     */
    @JvmField var pcData: PcDataModel? = null
    /**
     * The sub-group JSON. Its groupId is read at each SDK call, so a new value takes effect on the
     * next refreshGroupDetails or loadDetails.
     */
    @JvmField var groupDetails: JSONObject? = null
    @JvmField var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    @JvmField var listenerToken: DetailsPageListener? = null
    @JvmField var fragmentContext: FragmentActivity? = null
    @JvmField var checkBox: CompoundButton? = null
    @JvmField var primaryCheckBox: CompoundButton? = null
    @JvmField var secondaryCheckBox: CompoundButton? = null
    /**
     * Read only in onStart, so setIsDocked must be called before the dialog starts to change the
     * width.
     */
    private var isDocked = false
    /**
     * Null until onCreateView; refreshGroupDetails returns at once while it is null, so calling it
     * earlier does nothing.
     */
    private var contentView: View? = null
    lateinit var backButton: ImageButton
    lateinit var illustrationsButton: Button
    lateinit var descriptionText: TextView

    fun setIsDocked(docked: Boolean) {
        isDocked = docked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = activity
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Only the ACTION_UP of back is consumed, so each press dismisses once; the down event
            // and other keys return false and get the dialog's default handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    navigateBack()
                    true
                } else {
                    false
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_tv_checkbox_detail, container, false)
        contentView = view
        backButton = view.requireViewById(R.id.ot_cb_detail_back)
        illustrationsButton = view.requireViewById(R.id.ot_cb_detail_illustrations)
        descriptionText = view.requireViewById(R.id.ot_cb_detail_description)
        checkBox = view.requireViewById(R.id.ot_cb_detail_consent)
        primaryCheckBox = view.requireViewById(R.id.ot_cb_detail_yes)
        secondaryCheckBox = view.requireViewById(R.id.ot_cb_detail_no)
        // All five controls share this fragment's onKey, so remote keys reach the same dispatch
        // whichever control has focus.
        for (control in listOf(backButton, illustrationsButton, checkBox!!, primaryCheckBox!!, secondaryCheckBox!!)) control.setOnKeyListener(this)
        backButton.setOnClickListener { navigateBack() }
        illustrationsButton.setOnClickListener { navigateToPage() }
        // CompoundButton toggles itself before the click listener runs, so isChecked here is
        // already the new value.
        checkBox!!.setOnClickListener { updateConsent(checkBox!!.isChecked) }
        // Yes and No pass fixed values; setYesNo then restores the pair even when the click had
        // just toggled an already-checked box off.
        primaryCheckBox!!.setOnClickListener { setYesNo(true) }
        secondaryCheckBox!!.setOnClickListener { setYesNo(false) }
        // Accessibility services get the same actions as the remote's keys.
        backButton.accessibilityDelegate = NavigateBackAccessibilityDelegate(this)
        illustrationsButton.accessibilityDelegate = TvPageAccessDelegate(this)
        descriptionText.accessibilityDelegate = SecondaryPageAccessDelegate(this)
        checkBox!!.accessibilityDelegate = TvCheckBoxAccessibilityDelegate(this)
        ViewCompat.setAccessibilityDelegate(view.requireViewById(R.id.ot_cb_detail_consent_layout), VendorCheckBoxInfoDelegate(this))
        ViewCompat.setAccessibilityDelegate(primaryCheckBox!!, PrimaryCheckBoxInfoDelegate(this))
        ViewCompat.setAccessibilityDelegate(secondaryCheckBox!!, SecondaryCheckBoxInfoDelegate(this))
        // Fills the controls now that they exist; a later change to the fields needs another
        // refreshGroupDetails or loadDetails.
        refreshGroupDetails()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window the default layout stays.
        val window = dialog?.window ?: return
        // Docked: a panel on the right edge at full height; else the full screen.
        window.attributes = window.attributes.apply {
            gravity = Gravity.END
            // Docked uses the filterDialogWidth dimension; otherwise the dialog spans the full
            // width from the end edge.
            width = if (isDocked) resources.getDimensionPixelSize(R.dimen.filterDialogWidth) else WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window.setWindowAnimations(R.style.OTTvWindowSlide)
    }

    /** Shows the details of groupDetails (again, after it changed). */
    fun refreshGroupDetails() {
        val view = contentView ?: return
        val group = groupDetails ?: JSONObject()
        val config = pcData?.pcDataConfig
        view.requireViewById<TextView>(R.id.ot_cb_detail_name).text = group.optString("groupName")
        descriptionText.text = group.optString("groupDescription")
        // A consentToggleStatus of 2 hides both consent rows and shows only the always-active
        // label.
        val alwaysActive = group.optInt("consentToggleStatus") == 2
        // True unless preferenceCenter.consentControl equals "checkbox" in any case; a missing
        // pcData or key also gives true. True shows the single checkBox row and false shows the
        // Yes/No row.
        val useCheckBox = !"checkbox".equals(pcData?.data?.optJSONObject("preferenceCenter")?.optString("consentControl"), ignoreCase = true)
        val alwaysActiveLabel = view.requireViewById<TextView>(R.id.ot_cb_detail_always_active)
        alwaysActiveLabel.text = config?.alwaysActiveTextProperty?.text
        alwaysActiveLabel.visibility = if (alwaysActive) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.ot_cb_detail_consent_layout).visibility = if (!alwaysActive && useCheckBox) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.ot_cb_detail_yes_no_layout).visibility = if (!alwaysActive && !useCheckBox) View.VISIBLE else View.GONE
        // The link is shown only for a non-empty iabIllustrations array; a missing key counts as
        // length 0.
        illustrationsButton.visibility = if ((group.optJSONArray("iabIllustrations")?.length() ?: 0) > 0) View.VISIBLE else View.GONE
        // Only a local consent of exactly 1 counts as given; any other value, or a null SDK,
        // leaves checkBox and Yes off and No on.
        val consent = otPublishersHeadlessSDK?.getPurposeConsentLocal(group.optString("groupId")) == 1
        checkBox!!.isChecked = consent
        primaryCheckBox!!.isChecked = consent
        secondaryCheckBox!!.isChecked = !consent
        config?.let {
            // Unparseable or missing colors fall back to white and dark gray through
            // ColorUtils.parseColor.
            view.setBackgroundColor(ColorUtils.parseColor(Color.WHITE, it.backgroundColor))
            descriptionText.setTextColor(ColorUtils.parseColor(Color.DKGRAY, it.textProperty?.textColor))
        }
    }

    /** Called once the page is resumed: the details are current and the consent control has focus. */
    fun loadDetails() {
        refreshGroupDetails()
        navigateToSection()
    }

    /** The check box flipped (an accessibility click). */
    fun onCheckboxSelected() {
        // The key and accessibility paths call this instead of performClick, so the box is flipped
        // here by hand; before onCreateView the null box makes this a no-op.
        val box = checkBox ?: return
        box.isChecked = !box.isChecked
        updateConsent(box.isChecked)
    }

    private fun updateConsent(consent: Boolean) {
        // With a null groupDetails the change is dropped and nothing reaches the SDK.
        val groupId = groupDetails?.optString("groupId") ?: return
        otPublishersHeadlessSDK?.updatePurposeConsent(groupId, consent)
    }

    private fun setYesNo(consent: Boolean) {
        updateConsent(consent)
        primaryCheckBox!!.isChecked = consent
        secondaryCheckBox!!.isChecked = !consent
    }

    fun navigateBack() {
        dismiss()
    }

    /** To the consent section: the shown consent control takes focus. */
    fun navigateToSection() {
        // checkBox is tried before Yes. isShown is false for the row that is GONE, so when the
        // group is always active no control takes focus.
        listOfNotNull(checkBox, primaryCheckBox).firstOrNull { it.isShown }?.requestFocus()
    }

    /** To the sub-group's illustrations page. */
    fun navigateToPage() {
        // A new page is built on each call and hosted by this fragment's child manager, with the
        // same pcData and group JSON.
        val page = TvSubGroupFragment()
        page.pcData = pcData
        page.groupJson = groupDetails
        page.show(childFragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    }

    /** Select flips the focused control (Yes or No only turns itself on) or follows the link; back closes. */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Codes come from EventTrackingHelper.getKeyCode, with 21 as select and 24 as back per the
        // doc comment. Any other code returns false so the framework keeps D-pad movement.
        when (EventTrackingHelper.getKeyCode(keyCode, event)) {
            21 -> {
                when (view) {
                    backButton -> navigateBack()
                    illustrationsButton -> navigateToPage()
                    checkBox -> onCheckboxSelected()
                    // Selecting a Yes or No that is already on does nothing, so the pair is never
                    // left with both off.
                    primaryCheckBox -> if (!primaryCheckBox!!.isChecked) setYesNo(true)
                    secondaryCheckBox -> if (!secondaryCheckBox!!.isChecked) setYesNo(false)
                }
                return true
            }
            24 -> {
                navigateBack()
                return true
            }
        }
        return false
    }
}
