/*
 * Shows a vendor's QR code in a full-height bottom-sheet dialog docked to the end edge, with a
 * title and a back button. onCreate sets the theme and caches the context. onCreateView inflates
 * the layout, wrapped in a TV theme on TV devices, and bindViews fills the title, colors and QR
 * image from the shared static otUiProperties. onStart then sizes and animates the window.
 * onViewCreated adds a focus path and a spoken announcement only when accessibility is on in TV
 * mode on the matched manufacturer's devices. The dialog cannot be cancelled by touch or back and
 * closes through the back button or a D-pad center press.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.TVUtils
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.ui.blendColor
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils

class VendorQrCodeFragment : BottomSheetDialogFragment() {
    /**
     * Set by the caller before showing: title feeds the heading, dialog title, content description
     * and announcement, and qrCodeData is encoded into the image.
     */
    @JvmField var title: String? = null
    @JvmField var qrCodeData: String? = null
    /**
     * Cached in onCreate; a null value makes onCreateView inflate without binding views.
     */
    private var context: Context? = null
    private lateinit var subGrpBack: ImageButton
    private lateinit var linearLayout: LinearLayout
    private lateinit var qrLayout: LinearLayout

    companion object {
        /**
         * Static, so every instance shares one UI config; it must be assigned before showing for
         * colors and descriptions to apply.
         */
        @JvmField var otUiProperties: PcDataConfig? = null
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        // safety check, if it does not exist, just return.
        if (dialog == null) return
        // safety check, get the window of the dialog, if doesn't exist, just return.
        val window = dialog.window ?: return

        // Docks the window to the end edge at a fixed width and full height, so it shows as a side
        // panel.
        val params = window.attributes
        params.gravity = Gravity.END
        params.width = resources.getDimensionPixelSize(R.dimen.ot_tv_qrcode_width)
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setWindowAnimations(R.style.OTQrCodeWindowAnimation)
        // The window background is the lighter variant of the configured color blended with black;
        // with no configured color the theme background stays.
        if (otUiProperties != null && otUiProperties!!.backgroundColor != null) {
            val bgColor = TVUtils().getLighterColor(otUiProperties!!.backgroundColor!!)
            window.decorView.setBackgroundColor(Color.BLACK.blendColor(bgColor))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context
        if (context != null) {
            val accessibilityManager: AccessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                // Apply focus override only in Amazon Fire TV devices.
                if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    && Build.MANUFACTURER.equals(
                        "Amazon",
                        ignoreCase = true
                    )
                ) {
                    // These views are bound in onCreateView only when context is non-null, which
                    // is the condition checked above. Linking focus down from the back button to a
                    // focusable QR layout lets D-pad navigation reach it.
                    subGrpBack.nextFocusDownId = qrLayout.id
                    qrLayout.isFocusableInTouchMode = true
                    qrLayout.isFocusable = true
                    // Announces, for example, "Vendor A. " followed by the configured
                    // accessibility text.
                    AccessibilityUtils.announceText(
                        context,
                        "$title. ${TvDataUtils.getInstance().uiProperties.accessibilityText}"
                    )
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            // BottomSheetHelper configuration runs only when MobileDataUtils allows it for this
            // key, while the non-cancelable settings always apply.
            if (MobileDataUtils.shouldShowDialog(
                    activity,
                    "OT_PConCreateDialog"
                )
            ) {
                BottomSheetHelper.configure(requireActivity(), bottomSheetDialog)
            }
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            if (!CommonUtils.isEmptyOrNull(title)) {
                bottomSheetDialog.setTitle(title)
            }
        }
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyEvent != null) {
                // Key codes are mapped through TVUtils.getKeyAction; a result equal to
                // KEYCODE_DPAD_CENTER dismisses, and returning false leaves other keys to default
                // dialog handling.
                val eventAction = TVUtils().getKeyAction(keyCode, keyEvent)
                if (eventAction == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Dismiss the dialog on D-pad center press.
                    dismiss()
                    return@setOnKeyListener true
                }
            }
            false
        }
        return dialog
    }

    private fun bindViews(view: View) {
        // requireViewById throws if an ID is missing, whereas imageView may be null and is passed
        // as is to the QR generator.
        linearLayout = view.requireViewById(R.id.vendor_qrcode_tv_layout)
        qrLayout = view.requireViewById(R.id.ot_tv_qrcode_layout)
        val textViewQrTitle = view.findViewById<TextView>(R.id.ot_tv_qrcode_title)!!
        val imageView = view.findViewById<ImageView>(R.id.ot_tv_qrcode_image)

        textViewQrTitle.text = title
        val buttonProperty = otUiProperties?.backButtonProperty
        val backgroundColor = buttonProperty?.backgroundColor
        // The title text color also serves as the QR foreground color and the back button's focus
        // color.
        val buttonColor = otUiProperties?.titleProperty?.textColor

        subGrpBack = view.requireViewById(R.id.tv_qrcode_back)

        // Empty or null strings are skipped, but Color.parseColor throws IllegalArgumentException
        // on a malformed one.
        if (!CommonUtils.isEmptyOrNull(backgroundColor)) {
            linearLayout.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        if (!CommonUtils.isEmptyOrNull(buttonColor)) {
            textViewQrTitle.setTextColor(Color.parseColor(buttonColor))
        }

        if (activity != null) {
            qrCodeData?.let {
                // Draws the QR on a transparent background with the title color as foreground; it
                // needs an attached activity.
                OTQRCodeUtils.generateQrCode(
                    it, requireActivity(), "#00000000",
                    buttonColor, imageView
                )
            }
        }

        // Runs after the back-button background was applied, so when both colors are set this page
        // color is the one linearLayout keeps.
        if (!CommonUtils.isEmptyOrNull(otUiProperties?.backgroundColor)) {
            linearLayout.setBackgroundColor(Color.parseColor(otUiProperties?.backgroundColor))
        }

        if (buttonProperty != null) {
            // Applies the unfocused style up front so the button looks right before any focus
            // change.
            TVUtils().setFocusStyle(
                false, buttonProperty, subGrpBack,
                buttonColor
            )
        }

        subGrpBack.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (buttonProperty != null) {
                TVUtils().setFocusStyle(
                    hasFocus,
                    buttonProperty, subGrpBack, buttonColor
                )
            }
        }

        subGrpBack.contentDescription = otUiProperties?.closeIconProperty?.contentDescription()

        // Set Content-Description using template.
        val contentTemplate = otUiProperties?.contentDescriptionTemplate

        // The <X> placeholder is replaced by the shown title: "QR code for <X>" with title "Vendor
        // A" becomes "QR code for Vendor A". With no template, the layout keeps its own
        // description.
        if (!contentTemplate.isNullOrEmpty()) {
            val contentDescription = contentTemplate.replace("<X>", textViewQrTitle.text.toString())
            val parentView = view.findViewById<View>(R.id.ot_tv_qrcode_layout)!!
            parentView.contentDescription = contentDescription
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OTQrCodeDialogTheme)
        context = getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = this.context
        // Without a context the layout is inflated but not bound, so subGrpBack stays
        // uninitialized and no click handler is set.
        return if (context == null) inflater.inflate(
            R.layout.ot_vendor_qrcode,
            container, false
        ) else {
            val qrLayout = R.layout.ot_vendor_qrcode
            val layoutView = if (CommonUtils.isTvDevice(context)) {
                // On TV devices the inflater is cloned with a themed context so the inflated views
                // pick up the QR view theme.
                val compatContext = ContextThemeWrapper(context, R.style.OTQrCodeViewTheme)
                val clonedInflater = inflater.cloneInContext(compatContext)
                clonedInflater.inflate(qrLayout, container, false)
            } else {
                inflater.inflate(qrLayout, container, false)
            }

            bindViews(layoutView)

            // set on Click
            subGrpBack.setOnClickListener { v ->
                // Dismiss on back click
                dismiss()
            }
            layoutView
        }
    }
}
