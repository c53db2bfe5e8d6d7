/*
 * Drives the profile screen. onCreate sets the toolbar and the last-updated label, then asks the
 * view's service for passengers. Its callback binds the first passenger, avatar and banner, then
 * decrypts the stored credentials, and only in that callback builds the page. setupPage binds the
 * profile data and miles view, gives each menu tile a click action, may show a one-time welcome
 * dialog, and wires logout and back. Most tile actions dispatch a NavigationData on the EventBus,
 * with the activity in a WeakReference and the profile item in a bundle, then send an ITEM_CLICK
 * analytics event.
 */
package com.dalrotia.mdp.viewProfilePage.assistant

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import app.analytics.AnalyticsData
import app.booking.model.SearchData
import contactdetails.ContactDetailsDialog
import app.events4.AnalyticsEventData
import app.events4.NavigationData
import app.eventbus.EventBus
import math.MathUtils
import app.passenger2.Flight
import app.password.ChangePasswordDialog
import preferences.AppPreferences
import resources.DrawableIds
import app.style.applyViewStyle
import utils.AnalyticsDataBuilder
import extensions.showSnackbar
import app.text.getDrawable
import app.text.isAffirmative
import app.text.isNetworkConnected

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.viewProfilePage.decryptCredentials
import com.dalrotia.mdp.viewProfilePage.isCorporateOrFamily
import com.dalrotia.mdp.viewProfilePage.logout
import com.dalrotia.mdp.viewProfilePage.ProfileViewModel

import strings.RemoteConfig

import views.ProfileView

import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

open class ProfileAssistant(
    safeContext: Context,
    safeActivity: AppCompatActivity,
    viewProfileInterface: ProfileView
) {

    private val context: Context = safeContext
    private val activity: AppCompatActivity = safeActivity
    private val profileView: ProfileView = viewProfileInterface

    /**
     * Assigned only inside the decryptCredentials callback, just before setupPage runs. The
     * change-password action reads it on click, so tiles must not be wired before that callback.
     */
    private lateinit var userName: String
    private var password: String? = null

    /**
     * Called both from onCreate and again from setupPage, so the label is refreshed once the
     * profile has loaded.
     */
    private fun showLastUpdated() {
        val oldTime = AppPreferences.PrefsHolder.preferences.getLong("profile_last_updated", 0)
        val currentTime = Date().time
        // Elapsed time in whole seconds. With no stored value the default 0 makes this the full
        // epoch time, so the label falls to the "few hours" text. A stored time in the future
        // gives a negative diff, which also lands in the else branch.
        val diff = (currentTime - oldTime) / 1000
        val lastUpdated: TextView = profileView.headingView
        lastUpdated.visibility = View.VISIBLE
        // Ranges are checked in order: 0–60 s shows "now", 61–3599 s "few mins" (90 s, for
        // example), and anything else "few hours".
        lastUpdated.text = when (diff) {
            in 61L until 3600L -> RemoteConfig.instance.getText("tx_last_updated_few_mins_ago")
            in 0L until 61L -> RemoteConfig.instance.getText("tx_last_updated_now")
            else -> RemoteConfig.instance.getText("tx_last_updated_few_hours_ago")
        }
        lastUpdated.applyViewStyle("bpContent3", context)
    }

    private fun showRegistrationWelcome() {
        // Casts the context field to AppCompatActivity to reach its fragment manager; the dialog
        // appears only if itemModel is non-null.
        profileView.itemModel?.let { ContactDetailsDialog.newInstance(it, SolraRenScreen.PROFILE).show((context as AppCompatActivity).supportFragmentManager, null) }
        val editor = AppPreferences.PrefsHolder.preferences.edit()
        editor.putBoolean("SHOW_REGISTRATION_WELCOME_PAGE", false)
        // The flag is cleared even when no dialog was shown, so the welcome check in setupPage
        // passes at most once. commit writes synchronously before returning.
        editor.commit()
    }
 
    private fun getDisplayDimension(): Int {
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        display.getSize(point)
        return MathUtils.combine(point.x, point.y)
    }

    private fun sendTrackingEvent(context: Context, eventName: String) {
        val eventSpecificData = HashMap<String, String>()
        val analytics: AnalyticsData = AnalyticsDataBuilder.build(
                context,
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                eventSpecificData
            )
        // The three link keys are put into eventSpecificData after the builder has been handed
        // that same map. Every event is tagged with page "profile" and click "1".
        eventSpecificData[AnalyticsKey.LINK_NAME.value] = eventName
        eventSpecificData[AnalyticsKey.LINK_PAGE.value] = "profile"
        eventSpecificData[AnalyticsKey.LINK_CLICK.value] = "1"
        EventBus.getDispatcher().dispatch(AnalyticsEventData("ITEM_CLICK", analytics))
    }

    private fun openMilesActivities(view: View) {
        // Offline: stops the pull-to-refresh spinner and shows a no-internet snackbar instead of
        // navigating.
        if (!activity.isNetworkConnected()) {
            profileView.refreshLayout.isRefreshing = false
            showSnackbar(profileView.refreshLayout, context, RemoteConfig.instance.getText(
                "tx_merciapps_no_internet"), RemoteConfig.instance.getText("tx_merciapps_settings"))
        } else {
            val bundle = bundleOf(
                Pair("profileData",profileView.itemModel)
            )
            EventBus.getDispatcher()
                .dispatch(
                    NavigationData(
                        "VIEW_PROFILE", "MILES_ACTIVITIES", WeakReference(activity), bundle))
            // When connected, two events go out, this one and "profile-milesactivities" below.
            // Offline, only the latter is sent.
            sendTrackingEvent(view.context, "profile-icon-claimmiles")
        }
        sendTrackingEvent(view.context, "profile-milesactivities")
    }

    private fun bindProfileData(profileView: ProfileView) {
        profileView.itemModel?.let {
            profileView.infoView.setProfileData(it)
        }
    }

    private fun setupMilesView(profileView: ProfileView) {
        profileView.itemModel?.let { item ->
            val milesView = profileView.milesView
            // The miles view's click runs the same flow as the miles-activities tile, passing the
            // milesView as the source of its context.
            milesView.bind(item) {
                openMilesActivities(milesView)
            }
        }
    }

    private fun setupChangePassword() {
        val tile = profileView.quinaryTile
        tile.setAction("tx_change_password") {
            // Uses the userName set in onPassengerLoaded's credential callback.
            ChangePasswordDialog.FACTORY.newInstance(userName, false, SolraRenScreen.PROFILE)
                .show((tile.context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    /**
     *all code logic related to contact details
     * */
    open fun setupContactDetails() {
        val tile = profileView.tertiaryTile
        tile.setAction("tx_merciapps_contact_details") {
            val bundle = bundleOf(
                Pair("profileData", profileView.itemModel)
            )
            EventBus.getDispatcher()
                .dispatch(
                    NavigationData(
                        "VIEW_PROFILE", "CONTACT_DETAILS", WeakReference(activity), bundle))
            sendTrackingEvent(tile.context, "profile-contact")
        }
    }

    /**
     *all code logic related to miles activities
     * */
    open fun setupLoyaltyMilesActivities() {
        val tile = profileView.senaryTile
        tile.setAction("tx_merciapps_loyalty_miles_activities") {
            openMilesActivities(tile)
        }
    }

    /**
    * all code logic related to personal information
    * */
    open fun setupPersonalInformation() {
        val tile = profileView.quaternaryTile
        tile.setAction("tx_merciapps_personal_information") {
            val bundle = bundleOf(
                Pair("profileData", profileView.itemModel)
            )
            EventBus.getDispatcher()
                .dispatch(
                    NavigationData(
                        "VIEW_PROFILE", "PERSONAL_INFORMATION", WeakReference(activity), bundle))
            sendTrackingEvent(tile.context, "profile-personal")
        }
    }

    /**
     *all code logic related to redeeming miles
     * */
    open fun setupRedeemMiles() {
        val tile = profileView.secondaryTile
        tile.setAction("tx_merciapps_loyalty_redeem_miles") {
            openMilesSearch()
            sendTrackingEvent(tile.context, "profile-redeemmiles")
        }
    }

  /**
   *Loading QR code and displaying the same on view
   * */
    fun loadQrCode() {
        profileView.service.showProgress()
        // isAffirmative may return null, and comparing with true treats null as false, so the
        // no-argument generateQrCode is used.
        if (RemoteConfig.instance.getConfigValue("almsShowQRCodeForProfileDetails").isAffirmative() == true) {
            val dimension = getDisplayDimension()
            // Sizes are derived from the combined display value: a value of 1080 would give 135
            // and 270.
            profileView.service.generateQrCode(dimension / 8, dimension / 4)
        } else {
            profileView.service.generateQrCode()
        }
    }

    /**
     *Hiding progress
     * */
    fun hideProgress() {
        profileView.service.hideProgress()
        // model is optional, so dismissing is skipped when it is null.
        profileView.model?.dismiss()
    }

    /**
     * Creating profile page and performing the initial operations
     *  */
    fun onCreate(bundle: Bundle?){
        activity.setSupportActionBar(profileView.toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        showLastUpdated()
        // Everything after loading, including menu wiring, happens in the passenger callback chain
        // rather than here.
        loadPassengers(bundle)
        SolraRenManager.trackScreen(SolraRenScreen.PROFILE)
    }

   /**
    *Fetching passengers for the corresponding profile account
    * */
    open fun loadPassengers(bundle: Bundle?) {
        profileView.service.fetchPassengers { result: List<Flight>, avatarBitmap: Bitmap? , bannerBitmap: Bitmap? ->
            onPassengerLoaded(
                result,
                avatarBitmap, bannerBitmap, bundle)
        }
    }

    /**
     * all code logic related to logout
     * */
    open fun setupLogout() {
        profileView.subheadingView.apply {
            text = RemoteConfig.instance.getText("tx_merciapps_label_logout")
            this.contentDescription = "label_logout"
            // Inside apply, context resolves to the view's own context, because the receiver is
            // nearer than the class field. The order is logout, then leave the screen, then track.
            setOnClickListener {
                logout()
                activity.onBackPressed()
                sendTrackingEvent(context, "profile-logout")
            }
        }
    }

    /**
     * Update View Profile UI when Callback happens on loading profile
     * */
    open fun onPassengerLoaded(
        result: List<Flight>, profileAvatarBitmap: Bitmap?,
        bannerBitmap: Bitmap?, bundle: Bundle? ) {
        // Only the first passenger is bound; an empty result throws IndexOutOfBoundsException
        // before any credentials are decrypted.
        profileView.bindItems(result[0])
        profileView.setAvatar(profileAvatarBitmap)
        profileView.setBanner(bannerBitmap)
        // setupPage runs only from this callback, after userName and password are set. The error
        // argument is not read, so the page is built whatever it holds.
        decryptCredentials(
            context, callback = { token, decrypted: String, error: String? ->
                userName = token
                password = decrypted
                setupPage(bundle)
            })
    }

    /**
     * setting up the menu items
     * */
    open fun setupMenuItems() {
        setupPersonalInformation()
        setupContactDetails()
        setupRedeemMiles()
        // Also decides whether the primary tile is shown at all.
        setupClaimMissingMiles()
        setupLoyaltyMilesActivities()
        setupChangePassword()
    }

    /**
     * setting up the whole profile page
     * */
    open fun setupPage(bundle: Bundle?) {
        // bindProfileData and setupMilesView do nothing when itemModel is null, leaving those
        // views unbound.
        bindProfileData(profileView)
        setupMilesView(profileView)
        setupMenuItems()
        // The default false means the welcome dialog is shown only when the flag was explicitly
        // stored as true.
        if (AppPreferences.PrefsHolder.preferences.getBoolean("SHOW_REGISTRATION_WELCOME_PAGE", false)) {
            showRegistrationWelcome()
        }
        setupLogout()
        showLastUpdated()
        profileView.pageHeader.pageHeaderIcon.apply {
            // The class context is named explicitly here because inside apply an unqualified
            // context would resolve to the icon view's context.
            setImageDrawable(getDrawable(this@ProfileAssistant.context, DrawableIds.backIcon))
            setOnClickListener { activity.onBackPressed() }
        }
    }

    /**
     * Start of redeem miles code flow
     * */
    open fun openMilesSearch() {
        // The bundle always requests pay-with-miles. The remote flag below only controls
        // SearchConfig.paxInfoEnabled (the pay-with-miles flag the search reads), set true here.
        val bundle = bundleOf(
            Pair(
		        "milesSearchData",
		        SearchData(isPayWithMilesChecked = true)
	        )
        )
        if (RemoteConfig.instance.getConfigValue("enablePayWithMiles").isAffirmative() == true) {
            // When the flag is off, paxInfoEnabled is left at whatever value it already had, not
            // reset to false.
            SearchConfig.INSTANCE.paxInfoEnabled = true
        }
        EventBus.getDispatcher()
            .dispatch(NavigationData("VIEW_PROFILE", "SEARCH_PAGE", WeakReference(activity), bundle))
            // SearchConfig is a shared singleton, so this cabin class value stays set after
            // navigation until something else overwrites it.
            SearchConfig.INSTANCE.selectedCabinClass = AnalyticsKey.REDEEM_MILES.value
    }

    /**
     * Start of claim missing miles code flow
     * */
    open fun setupClaimMissingMiles() {
        // A null profileId is passed straight to create. If create returns null, the else branch
        // keeps the claim tile visible.
        val profileViewModel = ProfileViewModel.create(profileView.itemModel?.profileId)
        if (profileViewModel != null && profileViewModel.isCorporateOrFamily) {
            // Corporate or family profiles cannot claim missing miles from here; GONE also removes
            // the tile's space from the layout.
            profileView.primaryTile.visibility = View.GONE
        } else {
            profileView.primaryTile.apply {
                visibility = View.VISIBLE
                setAction("tx_merciapps_loyalty_claim_missing_miles") {

                    val bundle = bundleOf(
                        Pair("profileData", profileView.itemModel)
                    )
                    EventBus.getDispatcher().dispatch(
                            NavigationData(
                                "VIEW_PROFILE",
                                "CLAIM_MISSING_MILES",
                                WeakReference(activity),
                                bundle)
                        )
                    sendTrackingEvent(context, "profile-icon-claimmiles")
                }
            }
        }
    }
}
