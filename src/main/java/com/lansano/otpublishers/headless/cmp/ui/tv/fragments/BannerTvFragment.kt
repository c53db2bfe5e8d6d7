/*
 * Builds and drives a TV consent banner: onCreateView inflates the layout, loads a
 * BannerUIProperty, collects the detail text views into focusLockedViews, wires key and focus
 * listeners, reads a saved focus index from the arguments and calls applyUiProperties to style
 * text, logo, buttons, close controls and QR code. Once layout has run, updateFocusChain measures
 * the text to decide whether the content scrolls, then rewires the D-pad nextFocus ids depending
 * on bottom or right button layout, screen reader state and QR visibility. Three invisible
 * redirector views receive focus and forward it to buttons, close controls or detail text using
 * the shared fields lastFocusedButton, shouldFocusScrollView and firstFocusedDetailViewItem.
 * DPAD_LEFT on the action buttons is reported to the listener dialog. View lookups must finish
 * before bindListeners and applyUiProperties run, and onViewCreated relies on the order in which
 * focusLockedViews was filled.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.BooleanUtils
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Network.NetworkUtils
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.UIProperty.BannerUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.CloseButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PolicyLinkProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.extensions.ImageLoader
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.BannerUIPropertyProvider
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils
import java.net.MalformedURLException
import java.net.URL

/**
 * The fragment is its own key and focus listener, so bindListeners registers it on many controls
 * and onKey and onFocusChange branch on the view id.
 */
class BannerTvFragment : Fragment(),
    View.OnKeyListener,
    View.OnFocusChangeListener {
    lateinit var tvBannerTitle: TextView
    lateinit var tvBannerDesc: TextView
    /**
     * At most one of these three views is filled per bind, chosen in applyUiProperties by
     * additionalDescriptionPosition; the other two are not touched there.
     */
    lateinit var bannerDescriptionTextAfterDesc:TextView
    lateinit var bannerDescriptionTextAfterTitle:TextView
    lateinit var bannerDescriptionTextAfterDPD:TextView

    lateinit var bannerClose: ImageButton
    lateinit var btnAcceptTV: Button
    lateinit var btnRejectTV: Button
    lateinit var btnManagePrefTV: Button
    lateinit var bannerBGLayout: RelativeLayout
    lateinit var bannerLogo: ImageView

    lateinit var btnVendorListLinkTV: Button
    lateinit var btnCloseText: Button
    lateinit var buttonLayoutBottom: LinearLayout
    lateinit var linearLayoutButtonRight: LinearLayout
    /**
     * The QR image, its layout and its caption are only configured when the policy link property
     * asks for a QR code.
     */
    lateinit var qrCode: ImageView
    lateinit var qrCodeLyt: LinearLayout
    lateinit var qrCodeText: TextView

    lateinit var nestedScrollView: NestedScrollView
    /**
     * These three are invisible helpers that nextFocus ids point at; their focus listeners in
     * bindListeners move focus on as soon as they receive it.
     */
    lateinit var downButtonRedirectorView: View
    lateinit var rightFocusRedirectorView: View
    lateinit var movingFocusFromButtonView: View
    lateinit var progressBar: LinearLayout
    lateinit var closeLayout:LinearLayout
    lateinit var closeIconText:TextView

    /**
     * Set in onCreate and again in onCreateView; most steps that need a context skip their work
     * when it is null.
     */
    @JvmField var activity: FragmentActivity? = null
    /**
     * Receives handleButtonClick codes and fetchPreferenceCenterData from onKey; while it is null,
     * those key presses have no effect.
     */
    @JvmField var listener: TvConsentDialogFragment? = null
    /**
     * Read from the OT_TV_FOCUSED_BTN argument. 0 means default focus; restoreFocusedButton acts
     * only on 1 and 2.
     */
    var focusedButton: Int = 0
    @JvmField var otConfiguration: OTConfiguration? = null
    /**
     * Replaced in onCreateView by the provider's result before any view is bound.
     */
    var bannerUIProperty: BannerUIProperty? = BannerUIProperty()
    /**
     * Only applyUiProperties sets this, to true, when buttonsPosition equals "bottom" ignoring
     * case.
     */
    var isBottomButtonLayout: Boolean = false
    /**
     * Holds 1 for accept, 2 for reject, 3 for manage preferences and 4 for the vendor list link,
     * as set in onFocusChange. The redirector views pass it to focusButton. The initial 0 makes
     * focusButton fall back to focusDefaultButton.
     */
    var lastFocusedButton:Int=0
    /**
     * Assigned the AccessibilityUtils object in onCreateView. Throughout this class, a non-null
     * getEnabledAccessibilityManager result is what counts as accessibility being on.
     */
    var accessibilityHelper:AccessibilityUtils?=null
    /**
     * Set by restoreFocusedButton for value 1 and consumed once, then cleared, by the
     * out-of-button redirector or restoreFocus.
     */
    var shouldFocusScrollView: Boolean = false
    lateinit var iabTitle: TextView
    lateinit var iabDesc: TextView

    //Flag for Close button Focus
    var closeFocusRequested:Boolean=false

    /**
     * Starts as true and keeps that value until the posted updateFocusChain measures the text.
     */
    var isScrollable = true
    /**
     * Assigned in onViewCreated to the first visible TextView in focusLockedViews, then updated by
     * the listeners from setFocusableViews. Reading it before either assignment throws.
     */
    lateinit var firstFocusedDetailViewItem: TextView

    /**
     * Filled in onCreateView in this order: scroll view, after-title text, description,
     * after-description text, IAB title, IAB description, after-DPD text. onViewCreated scans it
     * from the end for the last visible view and from the start for the first.
     */
    val focusLockedViews=ArrayList<View>()


    /**
     * Function to hide progress bar
     */
    fun hideProgressBar() {
        // If this runs before onCreateView has assigned progressBar, the lateinit read throws; the
        // exception is caught and logged instead of crashing.
        try {
            progressBar.visibility = View.GONE
        } catch (e:Exception){
            OTLogger.log(e, StringBuilder("Error hiding progress bar: "), 6, "OTBannerTVFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Interrupts any speech in progress so banner text is not read on after the view is gone.
        // This only happens when both the activity and an enabled accessibility manager are
        // present.
        try {
            activity?.let { context ->
                accessibilityHelper?.let {
                    val accessibilityManager = it.getEnabledAccessibilityManager(context)
                    if (accessibilityManager != null && accessibilityManager.isEnabled) {
                        accessibilityManager.interrupt()
                    }
                }
            }
        }catch (ex: Exception){
            OTLogger.log(ex, StringBuilder("Error stopping accessibility reading: "), 6, "OTBannerTVFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Walks the list backwards, i from size down to 1 at index i - 1, to find the last visible
        // view. In the bottom layout its down and forward focus go to the down redirector, which
        // sends focus back to the buttons; otherwise they point at the view itself so down stops
        // there. For example, with the after-DPD text gone, iabDesc is pinned.
        for (i in focusLockedViews.size  downTo 1) {
            val view = focusLockedViews[i - 1]

            if (view.visibility == View.VISIBLE) {


                OTLogger.log("pcTvDownFocusLockedView", 3, TAG + "Locking the Focus to the last visible item $i")
                OTLogger.log("pcTvDownFocusLockedView", 3, TAG + "Locking the Focus to the last visible item ${view::class.java.name}")
                // A visible RecyclerView ends the search without pinning anything.
                if (view is RecyclerView ) {
                    break
                }

                val parentView = view.parent
                // A visible view inside a hidden parent is not on screen, so the search moves to
                // the previous entry.
                if (parentView is ViewGroup && parentView.visibility != View.VISIBLE) {
                    continue
                }
                OTLogger.log("pcTvDownFocusLockedView", 3,TAG + "Locked the Focus to the last visible item confirmed , view : ${view::class.java.name}" )

                    if (isBottomButtonLayout) {
                        view.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                        view.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                    } else {
                        view.nextFocusDownId = view.id
                        view.nextFocusForwardId = view.id

                    }
                break

            }
        }
        // For Default Focus Handling in screen reader
        for (i in focusLockedViews.indices) {
            val view = focusLockedViews[i]

            if (view.visibility == View.VISIBLE) {
                OTLogger.log("pcTvDownFocusLockedView", 3,TAG + "Checking the first visible item $i")
                OTLogger.log("pcTvDownFocusLockedView", 3,TAG + "Checking the first visible item ${view::class.java.name}")
                // Only TextViews qualify, so the scroll view at index 0 is never chosen. The first
                // visible text with a visible parent becomes the target the out-of-button
                // redirector focuses.
                if (view is TextView) {
                    val parentView = view.parent
                    if (parentView is ViewGroup && parentView.visibility != View.VISIBLE) {
                        continue
                    }
                    OTLogger.log("pcTvDownFocusLockedView", 3,TAG + "First visible view , view : ${view::class.java.name}" )
                    firstFocusedDetailViewItem = view
                    break

                }
            }

        }


        // The title and summary are announced only for a fresh banner; when a saved focus index
        // exists, the announcement is skipped.
        if (focusedButton == 0){
            activity?.let { context ->
                AccessibilityUtils.announceTextDelayed(
                    context,
                    "${tvBannerTitle.text}. ${bannerUIProperty?.accessibilitySummary}"
                )
            }
        }
    }



    companion object {

        private const val TAG = "OTBannerTVFragment"

        /**
         * Returns the button if it is visible, linking its left and right focus; otherwise returns the fallback button.
         */
        @JvmStatic
        fun selectFocusableButton(
            primaryButton: Button,
            fallbackButton: Button,
            isLastVisited: Boolean
        ): Button {
            // Used by updateFocusChain to chain the right-column buttons. A visible button pins
            // its own right focus, and its left goes to the out-of-button redirector when
            // isLastVisited is true. A hidden button yields the fallback, so the chain ends on the
            // last visible button: with the vendor link hidden and manage preferences visible,
            // manage preferences is returned.
            if (primaryButton.visibility == View.VISIBLE) {
                primaryButton.apply {
                    nextFocusLeftId = if (isLastVisited) {
                        R.id.banner_accessibility_out_of_button
                    } else {
                        id
                    }
                    nextFocusRightId = id
                }
                return primaryButton
            }
            return fallbackButton
        }

        /**
         * Sets focus link up and down to the given button if it's visible. Returns updated focus flag.
         */
        @JvmStatic
        fun setVerticalFocusLinks(button: Button, isFallback: Boolean): Boolean {
            // For the bottom row, a visible button sends up to the out-of-button redirector and
            // pins down and forward on itself. It pins left only when no earlier button was
            // visible, which makes the first visible button the left edge. The return value
            // becomes the next call's isFallback: if accept is hidden, it returns false, reject
            // pins left and returns true, and manage preferences leaves left alone.
            if (button.visibility == View.VISIBLE) {
                button.apply {
                    nextFocusUpId = R.id.banner_accessibility_out_of_button
                    nextFocusDownId = id
                    nextFocusForwardId = id
                    if (!isFallback) {
                        nextFocusLeftId = id
                    }
                }
                return true
            }
            return isFallback
        }
    }


    /**
     * Function to set banner description / additional info.
     *
     * @param textChild
     * @param textProperty
     */

    fun bindBannerText(textChild: TextView?, textProperty : TextProperty?) {
        // A null property leaves the view untouched and empty text hides it. Otherwise the view is
        // shown, colored through ColorUtils.parseColor with Color.GRAY as the first argument, and
        // filled by BottomSheetHelper.setFormattedText, which needs the activity. The non-empty
        // check comes before the !! on the text.
        textProperty?.let { child ->

            val isNotEmpty = !child.text.isNullOrEmpty()
            if (isNotEmpty) {
                textChild?.visibility = View.VISIBLE
                textChild?.setTextColor(ColorUtils.parseColor(Color.GRAY, child.textColor))
                activity?.let {
                    if (textChild != null) {
                        BottomSheetHelper.setFormattedText(
                            it,
                            textChild,
                            child.text!!
                        )
                    }
                }
            } else {
                textChild?.visibility = View.GONE
            }
        }
    }


    fun focusDefaultButton(btnProperty: CloseButtonProperty) {
         // getVisibility() == 0 compares against View.VISIBLE, whose value is 0. Focus goes to the
         // first visible of accept, reject and manage preferences, then the close icon, then the
         // close text. closeFocusRequested is changed only in the close branches, so a button
         // taking focus leaves it as it was.
         if(bannerUIProperty?.acceptAllButtonProperty?.getVisibility()==0) //If the Accept Button is Given the Visibility
         {
             btnAcceptTV.requestFocus()
         }
        else if( bannerUIProperty?.rejectAllButtonProperty?.getVisibility()==0)
         {
             btnRejectTV.requestFocus()
         }
        else if( bannerUIProperty?.showPreferencesButtonProperty?.getVisibility()==0)
         {
             btnManagePrefTV.requestFocus()
         }


         else {
             if(btnProperty.closeIconVisibility==0)
             {
                 closeFocusRequested=true  //Added because Close Button is requesting the Focus Here
                 bannerClose.requestFocus()
             }
             else if(btnProperty.closeTextButtonProperty.getVisibility()==0)
             {
                 closeFocusRequested=true
                 btnCloseText.requestFocus()
             }
             else
             {
                 closeFocusRequested=false
             }
         }

    }

    fun setFocusableViews(views: ArrayList<View>)
    {
        // Makes each view focusable, including in touch mode. It installs a listener that records
        // the last focused TextView, so the out-of-button redirector returns to the detail text
        // the user left. This replaces any focus listener already on these views.
        views.indices.reversed().forEach { i ->
            val view = views[i]
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
                if (hasFocus && focusedView is TextView) {
                    firstFocusedDetailViewItem = focusedView
                }
            }

        }
    }

    /**
     * Function to apply closeButton styling.
     *
     */

    fun applyCloseButtonStyle(focused: Boolean,btnProperty:ButtonProperty){
        // The description text color serves as the placeholder color. Focused styling applies only
        // when both a focus text color and a focus background color are configured, while the
        // unfocused path always restyles the icon and recolors closeIconText.
        val placeholderColor = bannerUIProperty?.descriptionTextProperty?.textColor
        if (focused) {
            if(!CommonUtils.isNullOrEmpty(btnProperty.focusTextColor) && !CommonUtils.isNullOrEmpty(btnProperty.focusBackgroundColor))
                EventTrackingHelper.applyButtonFocusChangeStyling(true, btnProperty, bannerClose, placeholderColor)

        } else {
            EventTrackingHelper.applyButtonFocusChangeStyling(false, btnProperty, bannerClose, placeholderColor)
            closeIconText.setTextColor(Color.parseColor(placeholderColor))
        }

    }

    fun bindListeners() {
        // Key events from the close frame, QR views and scroll view also arrive in onKey; they
        // match none of its ids, so it returns false and default handling runs.
        btnAcceptTV.setOnKeyListener(this)
        btnRejectTV.setOnKeyListener(this)
        btnManagePrefTV.setOnKeyListener(this)
        bannerClose.setOnKeyListener(this)
        btnVendorListLinkTV.setOnKeyListener(this)
        btnCloseText.setOnKeyListener(this)
        qrCode.setOnKeyListener(this)
        qrCodeText.setOnKeyListener(this)
        nestedScrollView.setOnKeyListener(this)
        closeLayout.setOnKeyListener(this)
        // onFocusChange has no branch for the close frame's id, so its focus changes cause no
        // styling.
        closeLayout.onFocusChangeListener = this
        btnAcceptTV.setOnFocusChangeListener(this)
        btnRejectTV.setOnFocusChangeListener(this)
        btnManagePrefTV.setOnFocusChangeListener(this)
        btnVendorListLinkTV.setOnFocusChangeListener(this)
        btnCloseText.setOnFocusChangeListener(this)
        bannerClose.setOnFocusChangeListener(this)

        // D-pad down from the pinned last detail view in the bottom layout lands here and is sent
        // to lastFocusedButton. With the initial 0, that resolves to focusDefaultButton.
        downButtonRedirectorView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                OTLogger.log("OTBannerTVFragment", 3, "Forwarding focus from Banner detail page.")
                focusButton(lastFocusedButton)
            }
        }
        // The right focus redirector view is just used to forward the focus to the right
        // side after moving focus to the layout.
        rightFocusRedirectorView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                OTLogger.log("OTBannerTVFragment", 3, "Forwarding focus to right side of banner view.")
                // In the bottom layout with accessibility on and the QR code shown, the QR layout
                // takes focus first. Otherwise the close text, then the close icon, are preferred,
                // and focus returns to the last button only when neither applies or in the right
                // layout.
                if (isBottomButtonLayout){

                    val context = activity
                    var accessibilityManager: AccessibilityManager? = null
                    if (accessibilityHelper != null && context != null) {
                        accessibilityManager = accessibilityHelper!!.getEnabledAccessibilityManager(context)
                    }

                    if (accessibilityManager != null && isQrCodeVisible()) {
                        qrCodeLyt.requestFocus()
                        return@setOnFocusChangeListener
                    }

                }
                if (isBottomButtonLayout && isCloseButtonVisible()) {
                    if (btnCloseText.visibility == View.VISIBLE) {
                        btnCloseText.requestFocus()
                    } else if (bannerClose.visibility == View.VISIBLE) {
                        bannerClose.requestFocus()
                    }
                    return@setOnFocusChangeListener
                }

                focusButton(lastFocusedButton)
            }
        }


        // Reached by D-pad from the buttons toward the content. The bottom layout delegates to
        // restoreFocus, while the right layout gives the scroll view one turn when flagged,
        // otherwise the remembered detail text.
        movingFocusFromButtonView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                OTLogger.log("OTBannerTVFragment", 3, "Moving focus from outside the button view")

                if (isBottomButtonLayout) {
                    restoreFocus()
                } else {
                    if (shouldFocusScrollView) {
                        shouldFocusScrollView = false
                        nestedScrollView.requestFocus()
                    } else {
                        // Reading the item first fails early when no detail item has been found yet.
                        firstFocusedDetailViewItem.let {
                            // Posting defers the request until the current focus change finishes.
                            // The TYPE_VIEW_FOCUSED event makes a screen reader read the text it
                            // lands on.
                            nestedScrollView.post{
                                firstFocusedDetailViewItem.requestFocus()
                                firstFocusedDetailViewItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            }
                        }
                    }
                }
            }
        }
    }

    fun applyUiProperties() {
        // The ignore-case equals returns false for a null buttonsPosition, so a missing value
        // means the right-side layout.
        if (bannerUIProperty?.buttonsPosition.equals("bottom", true)) {
            isBottomButtonLayout = true
            // Set buttons to Bottom Layout
            buttonLayoutBottom.visibility = View.VISIBLE
            //rewriting the layout params of the buttons.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Accept, reject and manage preferences share one set of params with weight 1 and
                // a 12px right margin; the vendor link gets weight 1 with no margin.
                weight = 1f
                setMargins(0, 0, 12, 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            val vendorListButtonParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
                setMargins(0, 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
            }

            // The same button objects move from the right column to the bottom row, so the
            // listeners bound earlier stay attached.
            linearLayoutButtonRight.apply {
                removeView(btnAcceptTV)
                removeView(btnRejectTV)
                removeView(btnManagePrefTV)
                removeView(btnVendorListLinkTV)
            }
            buttonLayoutBottom.apply {
                addView(btnAcceptTV, params)
                addView(btnRejectTV, params)
                addView(btnManagePrefTV, params)
                addView(btnVendorListLinkTV, vendorListButtonParams)
            }

        } else {
            buttonLayoutBottom.visibility = View.GONE
            linearLayoutButtonRight.visibility = View.VISIBLE
        }

        // Bind Banner Title & Description
        bindBannerText(tvBannerTitle, bannerUIProperty?.titleTextProperty)
        bindBannerText(tvBannerDesc, bannerUIProperty?.descriptionTextProperty)
        bindBannerText(iabTitle, bannerUIProperty?.iabTitleTextProperty)
        bindBannerText(iabDesc, bannerUIProperty?.iabDescriptionTextProperty)

        // The extra description is shown only when its text is non-empty and showText parses as
        // true. "AfterDPD" selects bannerDescriptionTextAfterDPD, and any unknown or null position
        // falls back to the after-description view.
        val position = bannerUIProperty?.additionalDescriptionPosition
        bannerUIProperty?.additionalDescriptionTextProperty?.let{

                val consentLabel=it

                if (!CommonUtils.isNullOrEmpty(consentLabel.text) && (consentLabel.showText.toBoolean().toString().equals(
                        "true",
                        ignoreCase = true
                    ))) {

                    val selectedTextView=when(position){
                        "AfterTitle"->bannerDescriptionTextAfterTitle
                        "AfterDesc"->bannerDescriptionTextAfterDesc
                        "AfterDPD"->bannerDescriptionTextAfterDPD
                        else -> { bannerDescriptionTextAfterDesc
                        }
                    }
                    selectedTextView.also{ textView ->
                        textView.visibility= View.VISIBLE
                        // Unlike bindBannerText, this colors the view with Color.parseColor
                        // directly, without the ColorUtils fallback.
                        textView.setTextColor(Color.parseColor(consentLabel.textColor))
                        activity?.let { notNullActivity ->
                            BottomSheetHelper.setFormattedText(
                                notNullActivity,
                                textView,
                                consentLabel.text
                            )
                        }

                    }

                }
        }



        // Bind Other Properties
        bannerUIProperty?.let {
            // The logo is enabled unless showLogo equals "false" ignoring case, so a null or any
            // other value shows it.
            val isLogoEnabled =
                !false.toString().equals(it.logoProperty.showLogo, ignoreCase = true)
            if (isLogoEnabled) {
                val context: Context? = activity
                val isOfflineStorageEnabled: Boolean
                // This decides whether the logo comes from OTConfiguration.pcLogo or the network.
                // With CMP on, CmpFlags answers. Otherwise OTT_LOAD_OFFLINE_DATA is read from the
                // active profile's preferences when multi-profile is enabled, or from the default
                // user file.
                if (CmpFlags.isCmpEnabled) {
                    isOfflineStorageEnabled = CmpFlags.shouldLoadOfflineData(context)
                } else {
                    val defaultUserPreferences = context!!.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        0
                    )
                    OTLogger.log("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                    val cmpEnabled = CmpFlags.isCmpEnabled
                    var isMultiProfile = false
                    var cmpProfilePreferences: SharedPreferences? = null
                    var profilePreferences: SharedPreferences? = null
                    // The labelled run lets the CMP multi-profile case return early. Otherwise it
                    // falls through to the non-CMP settings check, leaving isMultiProfile and
                    // whichever profile preferences object was created.
                    run resolveProfile@{
                        if (cmpEnabled) {
                            val settingsPreferences = (if (cmpEnabled)
                                CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                            else
                                CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0)).getPreferences()
                            if (MultiProfileHelper.getBoolean(false, settingsPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                                val activeProfileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTLogger.log("OTCMP", 3, "activeprofileId = $activeProfileId")
                                cmpProfilePreferences = ActiveProfilePreferences(context, defaultUserPreferences, activeProfileId)
                                isMultiProfile = true
                                return@resolveProfile
                            }
                        }
                        val settingsPreferences = (if (CmpFlags.isCmpEnabled)
                            CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                        else
                            CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0)).getPreferences()
                        if (MultiProfileHelper.getBoolean(false, settingsPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                            val activeProfileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            profilePreferences = ProfilePreferences(context, defaultUserPreferences, activeProfileId)
                            isMultiProfile = true
                        }
                    }
                    val cmpDefaultUserPreferences = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        0
                    )
                    val cmpEnabledForProfile = CmpFlags.isCmpEnabled
                    // Opens the active profile's preference file for editing.
                    run touchProfilePreferences@{
                        if (cmpEnabledForProfile) {
                            val preferenceStore = if (cmpEnabledForProfile) {
                                CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                            } else {
                                CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0)
                            }
                            val settingsPreferences = preferenceStore.getPreferences()
                            if (MultiProfileHelper.getBoolean(false, settingsPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                                val activeProfileId = cmpDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                val nameBuilder = OTLogger.build(
                                    "activeprofileId = ",
                                    activeProfileId, 3, "OTCMP",
                                    "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                                )
                                val profileManager = ProfileManager(context)
                                val storageName = profileManager.getProfileStorageName(activeProfileId)
                                val profileUserPreferences = context.getSharedPreferences(
                                    nameBuilder.append(storageName ?: profileManager.getDefaultProfileStorageName()).toString(),
                                    0
                                )
                                cmpDefaultUserPreferences.edit()
                                profileUserPreferences.edit()
                                return@touchProfilePreferences
                            }
                        }
                        val settingsPreferences = (if (CmpFlags.isCmpEnabled)
                            CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                        else
                            CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0)).getPreferences()
                        if (MultiProfileHelper.getBoolean(false, settingsPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                            val activeProfileId = cmpDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            val nameBuilder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                            val profileManager = ProfileManager(context)
                            val storageName = profileManager.getProfileStorageName(activeProfileId)
                            val profileUserPreferences = context.getSharedPreferences(
                                nameBuilder.append(storageName ?: profileManager.getDefaultProfileStorageName()).toString(),
                                0
                            )
                            cmpDefaultUserPreferences.edit()
                            profileUserPreferences.edit()
                        }
                    }
                    // CMP profile preferences are used when CMP and multi-profile are both on,
                    // plain profile preferences when only multi-profile is on, else the default
                    // user file; a missing key reads as false.
                    isOfflineStorageEnabled = (if (CmpFlags.isCmpEnabled && isMultiProfile) cmpProfilePreferences
                    else if (isMultiProfile) profilePreferences
                    else defaultUserPreferences)!!.getBoolean("OTT_LOAD_OFFLINE_DATA", false)
                }
                // With offline data, the logo is replaced only when pcLogo is configured;
                // otherwise the current image stays.
                if (isOfflineStorageEnabled) {
                    if (otConfiguration?.pcLogo != null) {
                        bannerLogo.setImageDrawable(otConfiguration?.pcLogo)
                    }
                } else {

                    // If network state is readable and no network is connected or connecting, the
                    // configured pcLogo is used instead of a download. If network state cannot be
                    // read, showLogoLocally stays false and a download is attempted.
                    var showLogoLocally = false
                    if (NetworkUtils.canAccessNetworkState(activity)) {
                        val connectivityManager =
                            activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

                        OTLogger.log("isConnected = ", isConnected, 4, "NWUtils")

                        if (!isConnected)
                            showLogoLocally = true

                    }
                    if (!showLogoLocally) {
                        val logoURL =
                            it.logoProperty.getLogoUrl()
                        var logoProxyURL: String? = null

                        // A proxy URL is looked up through OTCustomConfigurator. A malformed logo
                        // URL leaves it null, so ImageLoader receives only the original URL along
                        // with the placeholder drawable.
                        try {
                            logoProxyURL = OTCustomConfigurator.getProxyDomainURLString(
                                OTProxyType.BannerLogo(
                                    URL(logoURL)
                                )
                            )

                        } catch (e: MalformedURLException) {
                            OTLogger.log(
                                "TV_BANNER",
                                6,
                                "Error while fetching Banner Logo using proxy" + e.message
                            )

                        }
                        ImageLoader.loadImage(
                            R.drawable.ot_tv_banner_logo_placeholder,
                            10000,
                            bannerLogo,
                            logoProxyURL,
                            logoURL,
                            "Banner"
                        )
                    } else {
                        if (otConfiguration?.pcLogo != null) {
                            bannerLogo.setImageDrawable(otConfiguration!!.pcLogo)
                        }

                    }

                }
            }
            // The background color is applied to both the main layout and the bottom row so the
            // row matches when it is shown.
            bannerBGLayout.setBackgroundColor(Color.parseColor(it.backgroundColor))
            buttonLayoutBottom.setBackgroundColor(Color.parseColor(it.backgroundColor))
            EventTrackingHelper.applyButtonStyle(it.acceptAllButtonProperty, btnAcceptTV)
            EventTrackingHelper.applyButtonStyle(it.rejectAllButtonProperty, btnRejectTV)
            EventTrackingHelper.applyButtonStyle(it.showPreferencesButtonProperty, btnManagePrefTV)
            it.vendorListLinkButtonProperty?.let { it1 -> EventTrackingHelper.applyButtonStyle(it1, btnVendorListLinkTV) }
            val btnProperty: CloseButtonProperty = it.closeButtonProperty
            // The close icon is styled with the accept-all button's property and starts out
            // unfocused.
            val buttonProperty=it.acceptAllButtonProperty
            applyCloseButtonStyle(false,buttonProperty)
            val closeTextButton = btnProperty.closeTextButtonProperty
            val isCloseTextVisible = (closeTextButton != null && closeTextButton.getVisibility() == View.VISIBLE)
            val isAlertNotice = btnProperty.isAlertNotice
            // The close frame shows when the close text is visible, the notice is an alert or the
            // icon is visible. For example, with the icon and text both GONE but isAlertNotice
            // true, the frame is shown with neither control inside visible.
            val shouldShowCloseLayout = isCloseTextVisible || isAlertNotice || btnProperty.closeIconProperty.visibility== View.VISIBLE
            val closeButtonVisibility = if (shouldShowCloseLayout) View.VISIBLE else View.GONE
            closeLayout.visibility = closeButtonVisibility
            closeIconText.text=btnProperty.closeIconProperty.getText()
            bannerClose.visibility=btnProperty.closeIconProperty.visibility
            closeIconText.visibility=btnProperty.closeIconProperty.visibility
            bannerClose.contentDescription= btnProperty.closeIconProperty.getText()
            // The close text label is set only when non-empty. It is styled as a button when
            // visible, otherwise as a link when showAsLink is true, and its visibility is then
            // copied from the property either way.
            if(!CommonUtils.isNullOrEmpty(btnProperty.closeTextButtonProperty.getText()))
            {
                btnCloseText.text=btnProperty.closeTextButtonProperty.getText()
                if(btnProperty.closeTextButtonProperty.getVisibility()==View.VISIBLE){
                    EventTrackingHelper.applyButtonStyle(btnProperty.closeTextButtonProperty,btnCloseText)
                }
                else
                {
                    if(btnProperty.closeTextButtonProperty.showAsLink.toBoolean())
                    {
                        EventTrackingHelper.applyLinkStyle(btnCloseText, btnProperty.textColor, it.backgroundColor)
                    }
                }
            }

            btnCloseText.visibility=btnProperty.closeTextButtonProperty.getVisibility()

            // The QR code appears only when showQrCode is true, qrCodeUrl is non-empty and
            // MobileDataUtils allows it for "OT_BANNER". Any exception is logged, ending QR setup
            // while the remaining binding continues.
            try {
                val qrCodeConfig: PolicyLinkProperty = it.policyLinkProperty
                val qrCodeLogoBase64 = qrCodeConfig.qrCodeUrl
                val showQrCode =
                    BooleanUtils.isTrue(qrCodeConfig.showQrCode) &&
                            !CommonUtils.isNullOrEmpty(qrCodeLogoBase64) &&
                            MobileDataUtils.isQrCodeEnabled(getActivity(), "OT_BANNER")

                qrCodeLyt.visibility = if (showQrCode) View.VISIBLE else View.GONE
                if (showQrCode) {
                    // With accessibility on, the QR layout becomes focusable and important for
                    // accessibility so a screen reader can stop on it.
                    var mAccessibilityManager: AccessibilityManager? = null
                    if (accessibilityHelper != null && activity != null) {
                        mAccessibilityManager =
                            accessibilityHelper!!.getEnabledAccessibilityManager(activity!!)

                    }
                    if (mAccessibilityManager != null) {
                        qrCodeLyt.isFocusable = true
                        qrCodeLyt.isFocusableInTouchMode = true
                        qrCodeLyt.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                    // The right column is made visible whenever the QR code is shown, including in
                    // the bottom layout.
                    linearLayoutButtonRight.visibility = View.VISIBLE
                    getActivity()?.let { qrContext ->
                        OTQRCodeUtils.generateQRCode(
                            qrCodeLogoBase64,
                            qrContext,
                            it.backgroundColor,
                            it.descriptionTextProperty.textColor,
                            qrCode
                        )
                    }
                    qrCodeConfig.linkTextProperty.text
                        ?.takeUnless { text -> CommonUtils.isNullOrEmpty(text) }
                        ?.let { text -> qrCodeText.text = text }
                    it.descriptionTextProperty.textColor
                        ?.takeUnless { color -> CommonUtils.isNullOrEmpty(color) }
                        ?.let { color -> qrCodeText.setTextColor(Color.parseColor(color)) }
                    // The content description is qrCodeAriaLabel with "<X>" replaced, ignoring
                    // case, by the caption: "Scan <X>" with caption "policy" becomes "Scan
                    // policy".
                    qrCodeText.text?.toString()?.let { upperCaseText ->
                        qrCodeLyt.contentDescription =
                            it.qrCodeAriaLabel.replace("<X>", upperCaseText, true)
                    }
                }
            } catch (e: Exception) {
                OTLogger.log("setQRCodeIfConfigured() : ", e, 6, "TV_BANNER")
            }
            // A fresh banner gets default focus; a saved index is restored instead.
            if (focusedButton == 0) {
                focusDefaultButton(btnProperty)
            }
            else
            {
                restoreFocusedButton()
            }
        }


        // Runs the callback on the main thread once the current layout pass has finished.
        nestedScrollView.post {
            // Deferred because the measured heights and the scroll view height read there are only
            // meaningful after layout has run.
            updateFocusChain()
        }


        // With accessibility on, focus is chosen again by the same rules. Both titles are marked
        // as headings, and a visible banner title is made focusable and important for
        // accessibility.
        activity?.let {
            if (accessibilityHelper != null && accessibilityHelper!!.getEnabledAccessibilityManager(it) != null) {
                // Restore if past focus state is saved
                if (focusedButton == 0) {
                    bannerUIProperty?.closeButtonProperty?.let { focusDefaultButton(it) }

                } else {
                    restoreFocusedButton()
                }

                ViewCompat.setAccessibilityHeading(iabTitle, true)

                ViewCompat.setAccessibilityHeading(tvBannerTitle, true)
                if (tvBannerTitle.visibility == View.VISIBLE) {
                    tvBannerTitle.isFocusableInTouchMode = true
                    tvBannerTitle.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }

            }
        }

        // Applying button content description delegates.
        updateButtonDelegate()
    }


    /**
     * Each control gets its own delegate constructed with this fragment, replacing any delegate
     * set earlier.
     */
    private fun updateButtonDelegate() {
        btnManagePrefTV.accessibilityDelegate = EnableAccessibilityDelegate(this)
        btnAcceptTV.accessibilityDelegate = BackButtonAccessDelegate(this)
        btnRejectTV.accessibilityDelegate = BannerAccessibilityDelegate(this)
        btnVendorListLinkTV.accessibilityDelegate = BannerVendorListAccessibilityDelegate(this)
        btnCloseText.accessibilityDelegate = BannerCloseTextAccessibilityDelegate(this)
        bannerClose.accessibilityDelegate = CloseActionDelegate(this)
    }

    /**
     * Either close control being visible counts; the redirector listeners and onCreateView use
     * this to route right focus.
     */
    fun isCloseButtonVisible(): Boolean {
        return btnCloseText.visibility == View.VISIBLE || bannerClose.visibility == View.VISIBLE
    }

    fun isQrCodeVisible(): Boolean {
        return qrCodeLyt.visibility == View.VISIBLE
    }

    private fun updateFocusChain() {
        // Adds the measured heights of the seven text views, scales the sum by fontScale and
        // compares it with the scroll view height. For example, 300 + 100 = 400 at fontScale 1.3
        // gives 520, which exceeds a 450px pane, so the content counts as scrollable.
        val fontScale = resources.configuration.fontScale
        val textHeights = listOf(
            tvBannerDesc.measuredHeight,
            tvBannerTitle.measuredHeight,
            iabDesc.measuredHeight,
            iabTitle.measuredHeight,
            bannerDescriptionTextAfterDesc.measuredHeight,
            bannerDescriptionTextAfterDPD.measuredHeight,
            bannerDescriptionTextAfterTitle.measuredHeight
        )
        var contentHeight = 0.0
        for (height in textHeights) {
            contentHeight += height.toDouble()
        }
        isScrollable = contentHeight * fontScale > nestedScrollView.height

        activity?.let { context ->
            val isEmbeddedActionSupported =
                bannerUIProperty?.descriptionTextProperty?.text?.startsWith("href") == true
            val isAccessibilityEnabled =
                accessibilityHelper?.getEnabledAccessibilityManager(context) != null
            val shouldFocusOnDetails = isScrollable || isEmbeddedActionSupported || isAccessibilityEnabled

            // Without accessibility, left from the close controls goes to the out-of-button
            // redirector when the details need focus, and stays put otherwise. With accessibility,
            // left goes to the title and up stays on the control.
            if (accessibilityHelper!!.getEnabledAccessibilityManager(context) == null && (isScrollable || isEmbeddedActionSupported)) {
                btnCloseText.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                bannerClose.nextFocusLeftId = R.id.banner_accessibility_out_of_button
            }
            if (accessibilityHelper!!.getEnabledAccessibilityManager(context) == null && !isScrollable && !isEmbeddedActionSupported) {
                btnCloseText.nextFocusLeftId = btnCloseText.id
                bannerClose.nextFocusLeftId = bannerClose.id
            }
            if (isAccessibilityEnabled) {
                btnCloseText.nextFocusLeftId = R.id.banner_title_tv
                bannerClose.nextFocusLeftId = R.id.banner_title_tv
                btnCloseText.nextFocusUpId = btnCloseText.id
                bannerClose.nextFocusUpId = bannerClose.id
            }
            // With accessibility and the QR code shown, right from the QR layout is pinned, and
            // left reaches the details when they need focus.
            if (isAccessibilityEnabled && isQrCodeVisible()) {
                if (shouldFocusOnDetails) {
                    qrCodeLyt.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                }
                qrCodeLyt.nextFocusRightId = qrCodeLyt.id
            }
            if (isAccessibilityEnabled && shouldFocusOnDetails) {
                tvBannerTitle.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                tvBannerTitle.nextFocusDownId = R.id.banner_accessibility_out_of_button
            }

            // Bottom row: vertical links are chained through setVerticalFocusLinks, then the last
            // visible button pins its right focus.
            if (isBottomButtonLayout) {
                val acceptLinked = setVerticalFocusLinks(btnAcceptTV, false)
                val rejectLinked = setVerticalFocusLinks(btnRejectTV, acceptLinked)
                val managePrefLinked = setVerticalFocusLinks(btnManagePrefTV, rejectLinked)
                setVerticalFocusLinks(btnVendorListLinkTV, managePrefLinked)

                // The last visible button keeps the right focus on itself.
                if (btnVendorListLinkTV.visibility == View.VISIBLE) {
                    btnVendorListLinkTV.nextFocusRightId = btnVendorListLinkTV.id
                } else if (btnManagePrefTV.visibility == View.VISIBLE) {
                    btnManagePrefTV.nextFocusRightId = btnManagePrefTV.id
                } else if (btnRejectTV.visibility == View.VISIBLE) {
                    btnRejectTV.nextFocusRightId = btnRejectTV.id
                } else if (btnAcceptTV.visibility == View.VISIBLE) {
                    btnAcceptTV.nextFocusRightId = btnAcceptTV.id
                }

                // The first matching branch wins. When details need focus and no QR code is shown,
                // down from the close controls reaches the content. Without accessibility
                // otherwise, down returns to the buttons through the down redirector. With
                // accessibility and no QR code, closeIconText is also sent to the down redirector.
                if (shouldFocusOnDetails && !isQrCodeVisible()) {
                    closeIconText.nextFocusDownId = R.id.banner_accessibility_out_of_button
                    btnCloseText.nextFocusDownId = R.id.banner_accessibility_out_of_button
                    bannerClose.nextFocusDownId = R.id.banner_accessibility_out_of_button
                    btnCloseText.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                    bannerClose.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                    closeIconText.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                } else if (accessibilityHelper!!.getEnabledAccessibilityManager(context) == null) {
                    btnCloseText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                    bannerClose.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                    btnCloseText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                    bannerClose.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                } else if (isAccessibilityEnabled && !isQrCodeVisible()) {
                    closeIconText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                    btnCloseText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                    bannerClose.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                    btnCloseText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                    bannerClose.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                    closeIconText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                }
                if (isAccessibilityEnabled && isQrCodeVisible()) {
                    qrCodeLyt.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                }
            } else {
                // Right column: the chain yields the last visible button, whose down and forward
                // focus are pinned on itself. With the QR code shown and accessibility on, the QR
                // layout's down is pinned instead and the last button's down and forward links
                // stay unchanged.
                val acceptTarget = selectFocusableButton(btnAcceptTV, btnAcceptTV, shouldFocusOnDetails)
                val rejectTarget = selectFocusableButton(btnRejectTV, acceptTarget, shouldFocusOnDetails)
                val managePrefTarget = selectFocusableButton(btnManagePrefTV, rejectTarget, shouldFocusOnDetails)
                val lastButton = selectFocusableButton(btnVendorListLinkTV, managePrefTarget, shouldFocusOnDetails)
                if (isQrCodeVisible()) {
                    if (accessibilityHelper!!.getEnabledAccessibilityManager(context) != null) {
                        qrCodeLyt.nextFocusDownId = qrCodeLyt.id
                    } else {
                        lastButton.nextFocusForwardId = lastButton.id
                        lastButton.nextFocusDownId = lastButton.id
                    }
                } else {
                    lastButton.nextFocusForwardId = lastButton.id
                    lastButton.nextFocusDownId = lastButton.id
                }
            }
        }

        // closeFocusRequested becomes true when the close icon is visible, else when the close
        // text is visible, else it takes showAsLink parsed as a boolean. With no close property,
        // the null showAsLink parses to false.
        val closeProperty = bannerUIProperty?.closeButtonProperty
        closeFocusRequested = if (closeProperty == null || closeProperty.closeIconVisibility != View.VISIBLE) {
            if (closeProperty?.closeTextButtonProperty?.getVisibility() == View.VISIBLE) {
                true
            } else {
                closeProperty?.closeTextButtonProperty?.showAsLink.toBoolean()
            }
        } else {
            true
        }

        val isEmbeddedActionSupported =
            bannerUIProperty?.descriptionTextProperty?.text?.startsWith("href") == true
        val isAccessibilityEnabled =
            activity?.let { context -> accessibilityHelper?.getEnabledAccessibilityManager(context) } != null

        // If nothing asks for content focus, the scroll view is made unfocusable so D-pad stays
        // among the buttons. When closeFocusRequested is true but the content does not scroll, has
        // no href and accessibility is off, neither branch runs and the scroll view's focusability
        // is left unchanged.
        when {
            !closeFocusRequested && !isScrollable && !isEmbeddedActionSupported -> {
                // If banner content is not scrollable, set focus to button layout
                OTLogger.log(
                    "OTTVBanner",
                    3,
                    "Banner content is not scrollable, setting focus to button layout $closeFocusRequested"
                )
                nestedScrollView.isFocusable = false
                nestedScrollView.isFocusableInTouchMode = false
            }
            isScrollable || isEmbeddedActionSupported || isAccessibilityEnabled ->
            {
                // Let the detail texts take the focus.
                nestedScrollView.isFocusable = true
                nestedScrollView.isFocusableInTouchMode = true

                setFocusableViews(focusLockedViews)

            }
        }
    }

    fun restoreFocusedButton(){
        // Value 1 focuses manage preferences and flags the scroll view, so the next out-of-button
        // move lands on the scroll view. Value 2 focuses the vendor link, and other values do
        // nothing.
        when (focusedButton) {
            1 -> {
            shouldFocusScrollView=true
            btnManagePrefTV.requestFocus()
        }
            2 -> {
            btnVendorListLinkTV.requestFocus()
            }

        }

    }

    fun focusButton(button: Int) {
        // The numbers match those recorded in onFocusChange; 0 falls back to default focus and
        // unknown values are ignored.
        when (button) {
            0 -> bannerUIProperty?.closeButtonProperty?.let { focusDefaultButton(it) }
            1 -> btnAcceptTV.requestFocus()
            2 -> btnRejectTV.requestFocus()
            3 -> btnManagePrefTV.requestFocus()
            4 -> btnVendorListLinkTV.requestFocus()
        }
    }

    fun restoreFocus() {
        // When the content fits, has no href and accessibility is off, focus goes to the close
        // icon, else the close text, else nowhere. In every other case it goes to the scroll view
        // once if flagged, otherwise to the remembered detail text.
        if (!isScrollable) {
            val bannerDetailAdditionalInfo = bannerUIProperty?.descriptionTextProperty?.text
            val isLinkSupportedInDetail =
                bannerDetailAdditionalInfo != null && bannerDetailAdditionalInfo.startsWith("href")

            if (!isLinkSupportedInDetail) {
                val accessibilityManager: AccessibilityManager? =
                    accessibilityHelper?.getEnabledAccessibilityManager(activity!!)

                if (accessibilityManager == null) {
                    if (bannerClose.visibility == View.VISIBLE) {
                        bannerClose.requestFocus()
                        return
                    }
                    if (btnCloseText.visibility == View.VISIBLE) {
                        btnCloseText.requestFocus()
                    }
                    return
                }
            }
        }

        // Restore scroll view focus
        if (shouldFocusScrollView) {
            shouldFocusScrollView = false
            nestedScrollView.requestFocus()
        } else {
            // Reading the item first fails early when no detail item has been found yet.
            firstFocusedDetailViewItem.let {
                nestedScrollView.post{
                    firstFocusedDetailViewItem.requestFocus()
                    firstFocusedDetailViewItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The retained fragment instance keeps its fields across configuration changes, so
        // onCreateView may run again on the same object.
        retainInstance = true
        activity = getActivity()
    }


    // Keep track of lastFocused element if user moves out of
    // view by clicking right or down.
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus records the button number for the redirectors, and every change applies or
        // removes focus styling. The close text uses button styling when visible, or link styling
        // when shown as a link. The close icon uses the accept-all property.
        when {
            // Accept Button
            view.id == R.id.btn_accept_TV -> {
                if (hasFocus) lastFocusedButton = 1
                EventTrackingHelper.applyButtonFocusStyle(hasFocus, btnAcceptTV, bannerUIProperty?.acceptAllButtonProperty)
            }
            // Reject Button
            view.id == R.id.btn_reject_TV -> {
                if (hasFocus) lastFocusedButton = 2
                EventTrackingHelper.applyButtonFocusStyle(hasFocus, btnRejectTV, bannerUIProperty?.rejectAllButtonProperty)
            }
            // Manage Preferences Button
            view.id == R.id.btn_mp_TV -> {
                if (hasFocus) lastFocusedButton = 3
                EventTrackingHelper.applyButtonFocusStyle(hasFocus, btnManagePrefTV, bannerUIProperty?.showPreferencesButtonProperty)



            }

            view.id==R.id.btn_VL_link_TV -> {
                if (hasFocus) lastFocusedButton = 4
                EventTrackingHelper.applyButtonFocusStyle(hasFocus,
                    btnVendorListLinkTV,
                    bannerUIProperty?.vendorListLinkButtonProperty)


            }

            view.id==R.id.tv_close_banner_text -> {

                val bannerBottom = bannerUIProperty?.closeButtonProperty
                val closeProperty=bannerBottom?.closeTextButtonProperty
                if((closeProperty!=null)) {
                    if (closeProperty.getVisibility() == View.VISIBLE) {
                        EventTrackingHelper.applyButtonFocusStyle(hasFocus, btnCloseText, closeProperty)
                    } else if (closeProperty.showAsLink.toBoolean()) {
                        EventTrackingHelper.applyLinkFocusStyle(hasFocus, btnCloseText, closeProperty, bannerUIProperty?.closeButtonProperty?.textColor, bannerUIProperty?.backgroundColor)

                    }
                }

            }

            view.id==R.id.tv_close_banner -> {
                val bannerBottom= bannerUIProperty?.acceptAllButtonProperty
                if (bannerBottom != null) {
                    applyCloseButtonStyle(hasFocus,bannerBottom)
                }
            }
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // For each matching id, DPAD_LEFT as reported by EventTrackingHelper.getKeyCode triggers a
        // listener callback with a fixed code, or fetchPreferenceCenterData(true) for manage
        // preferences.
        if (view.id == R.id.btn_accept_TV) {
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) listener?.handleButtonClick(
                11
            )
        }
        if (view.id == R.id.btn_reject_TV) {
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) listener?.handleButtonClick(
                12
            )
        }
        if (view.id == R.id.btn_mp_TV) {
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) listener?.fetchPreferenceCenterData(
                true
            )
        }
        if (view.id == R.id.tv_close_banner) {
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) listener?.handleButtonClick(
                13
            )
        }

        if (view.id == R.id.tv_close_banner_text) {
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) listener?.handleButtonClick(
                16

            )
        }

        if (view.id==R.id.btn_VL_link_TV){
            if (EventTrackingHelper.getKeyCode(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ){
                listener?.handleButtonClick(
                    15
                )
                // Only the vendor link consumes the event. The other branches fall through to
                // false, so default focus handling still runs after the callback.
                return true
            }

        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A themed inflater wraps the activity in OT_TV_Theme when CommonUtils says so; otherwise
        // the given inflater is used as is.
        activity = getActivity()
        val themeContext = activity!!
        val mView: View =
            if (CommonUtils.shouldUseThemedContext(themeContext)) inflater.cloneInContext(
                ContextThemeWrapper(
                    themeContext,
                    R.style.OT_TV_Theme
                )
            ).inflate(R.layout.fragment_ot_tv_banner, container, false) else inflater.inflate(
                R.layout.fragment_ot_tv_banner,
                container,
                false
            )

        // The UI property is loaded before view lookups, and applyUiProperties later reads it.
        bannerUIProperty = BannerUIPropertyProvider(22, activity!!).getBannerUIProperty(
            false
        )

        nestedScrollView = mView.requireViewById(R.id.banner_detail_pane_tv)
        // Cleared because a retained instance can run onCreateView again, and stale views from an
        // earlier layout must not stay in the list. The add order here is the order onViewCreated
        // scans.
        focusLockedViews.clear()
        focusLockedViews.add(nestedScrollView )

        bannerDescriptionTextAfterTitle=mView.requireViewById(R.id.banner_ad_after_title_tv)
        focusLockedViews.add(bannerDescriptionTextAfterTitle)

        tvBannerDesc = mView.requireViewById(R.id.banner_desc_tv)
        focusLockedViews.add(tvBannerDesc)
        bannerDescriptionTextAfterDesc=mView.requireViewById(R.id.banner_ad_after_desc_tv)
        focusLockedViews.add(bannerDescriptionTextAfterDesc)
        iabTitle= mView.requireViewById(R.id.banner_iab_title_tv)
        focusLockedViews.add(iabTitle)
        iabDesc=mView.requireViewById(R.id.banner_iab_desc_tv)
        focusLockedViews.add(iabDesc)

        bannerDescriptionTextAfterDPD=mView.requireViewById(R.id.banner_ad_after_dpd_tv)
        focusLockedViews.add(bannerDescriptionTextAfterDPD)
        btnAcceptTV = mView.requireViewById(R.id.btn_accept_TV)
        btnRejectTV = mView.requireViewById(R.id.btn_reject_TV)
        btnManagePrefTV = mView.requireViewById(R.id.btn_mp_TV)
        tvBannerTitle = mView.requireViewById(R.id.banner_title_tv)

        bannerBGLayout = mView.requireViewById(R.id.ot_banner_main)
        bannerClose = mView.requireViewById(R.id.tv_close_banner)

        bannerLogo = mView.requireViewById(R.id.ot_tv_banner_logo)

        btnVendorListLinkTV = mView.requireViewById(R.id.btn_VL_link_TV)
        btnCloseText = mView.requireViewById(R.id.tv_close_banner_text)
        buttonLayoutBottom = mView.requireViewById(R.id.button_layout_bottom)
        linearLayoutButtonRight = mView.requireViewById(R.id.button_layout)
        qrCodeLyt = mView.requireViewById(R.id.tv_qr_code_banner)
        qrCode = mView.requireViewById(R.id.qrcode_img_tv_banner)
        qrCodeText = mView.requireViewById(R.id.tv_qr_code_text_banner)
        closeLayout=mView.requireViewById(R.id.tv_close_frame)
        closeIconText=mView.requireViewById(R.id.ot_tv_close_icon_text)
        downButtonRedirectorView = mView.requireViewById(R.id.banner_detail_down_focus_redirector)
        rightFocusRedirectorView = mView.requireViewById(R.id.banner_accessibility_focus_bridge_right)
        movingFocusFromButtonView = mView.requireViewById(R.id.banner_accessibility_out_of_button)
        progressBar = mView.requireViewById(R.id.ot_progress_banner)

        // Every view that bindListeners touches must already be assigned above.
        bindListeners()

        // The saved index is read before applyUiProperties, which chooses between default and
        // restored focus.
        if (arguments != null && requireArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButton = requireArguments().getInt("OT_TV_FOCUSED_BTN")
        }
        // Assigned before applyUiProperties, whose accessibility checks read it.
        accessibilityHelper = AccessibilityUtils
        applyUiProperties()

        // Left from the title is pinned. Right is pinned only when no close control is visible;
        // otherwise normal focus search can reach the close controls.
        tvBannerTitle.apply {
            nextFocusLeftId = id
            if (!isCloseButtonVisible()) {
                nextFocusRightId = id
            }
        }


        // Right from each detail view goes to the right redirector in the right layout, or in the
        // bottom layout when a close control is visible. In the bottom layout with no close
        // control, it goes there only when accessibility is on and the QR code is shown, and is
        // pinned otherwise.
        for (views in focusLockedViews) {
            if(!isBottomButtonLayout){
                views.nextFocusRightId = R.id.banner_accessibility_focus_bridge_right
            } else if (isCloseButtonVisible()) {
                views.nextFocusRightId = R.id.banner_accessibility_focus_bridge_right
            } else {

                val mAccessibilityManager: AccessibilityManager? =
                    accessibilityHelper?.getEnabledAccessibilityManager(activity!!)

                if (mAccessibilityManager != null && isQrCodeVisible()) {
                    views.nextFocusRightId = R.id.banner_accessibility_focus_bridge_right
                }else {
                    views.nextFocusRightId = views.id
                }
            }

        }

        for (views in focusLockedViews) {
            // Left from every detail view is pinned so D-pad left cannot leave the content.
            views.nextFocusLeftId=views.id
        }

        // The click action is removed from the root view's accessibility node so services do not
        // offer it as clickable.
        mView.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Clear the default click action
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        })


        return mView
    }
}
