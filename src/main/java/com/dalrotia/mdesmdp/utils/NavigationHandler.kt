/*
 * Routes the app's screen changes: buttons, cards and callbacks pass through one of the entry
 * points, which choose a fragment or a web view and hand it to transact. navigateButton sorts
 * buttons by flow type into web or chatbot actions, a phone dial, or handleMainButton;
 * handleMainButton works out the back-stack flag, bundle and tag, then routeDestination matches
 * the destination and calls an open helper. Every open helper ends in transact, the one place that
 * commits fragment transactions and updates the shared currentTag. Fragments get this handler as
 * their callback and report back through onString and onPair, which adjust the bottom bar and back
 * handlers. Most routes also send a navigation analytics event through trackNavigation.
 */
package com.dalrotia.mdesmdp.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.callbacks.PairCallback
import app.callbacks.StringCallback
import app.contactdetails.ContactDetailsFragment
import app.contactdetails.MilesStatementFragment
import app.contactdetails.PersonalInformationFragment
import app.contactdetails.ProfileFragment
import app.contactdetails.RetroClaimMilesFragment
import app.contactdetails.VouchersFragment
import app.checkin.CheckinFragment
import app.confirmpassword2.ConfirmPasswordFragment
import app.cookie.CookiePreferenceFragment
import app.enroll.EnrollFragment
import app.eventbus.EventBus
import app.events4.AnalyticsEventData
import app.events4.CheckAllData
import app.flight.boardingpass.BoardingPassFragment
import app.homepage.HomePageDataMerger
import app.intents.replaceActivity
import app.intents.replaceActivityForResult
import logging.Logger2 as Logger
import app.morepage.MorePageFragment
import app.notification2.NotificationFragment
import app.parcelable.ParcelableRegistry
import app.passenger2.Flight
import app.password.ForgotPasswordFragment
import app.password.ScreenViewBottomSheet
import preferences.AppPreferences
import app.tordalin.RateUsFragment
import biometric.SecureAccessFragment
import app.session2.SessionInfo
import app.settings2.SettingsFragment
import app.text.fillPlaceholders
import app.text.isAffirmative
import app.text.openUrl
import app.text.ContextUtilsKt
import app.text.StringUtilsKt.toLanguageCode
import app.timetable.TimeTableSearchFragment
import app.trip2.TripFragment
import boardingpass.BoardingPassDetailsFragment
import com.dalrotia.mdesmdp.R
import com.dalrotia.mdesmdp.activities.LaunchActivity
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.flightStatus.ui.FlightStatusFragment
import com.dalrotia.mdp.flightStatus.ui.FlightStatusFragment2
import com.dalrotia.mdp.loginpage.ui.LoginPageFragment2
import com.dalrotia.mdp.viewProfilePage.logout as clearSignIn
import com.dalrotia.mdp.webview.WebViewActivity
import home.cards.HomePageFragment
import model.button.CustomButton
import org.json.JSONObject
import utils.AnalyticsDataBuilder
import searchpage.ui.SearchPageFragment
import strings.RemoteConfig
import style.TextStyler
import java.util.Locale

/**
 * Serves as both the router for its activity and the StringCallback/PairCallback given to each
 * fragment it creates, so those fragments report their tag or source/destination pair back here.
 */
class NavigationHandler(private val activity: AppCompatActivity) : StringCallback, PairCallback {
  /**
   * openLogin checks this list for "LOGIN" to decide whether the login screen gets a DISPLAY_BACK
   * flag.
   */
  private val backStackTags = ArrayList<String>()

  companion object {
    // Lives in the companion object, so every handler instance shares one value; it holds the last
    // tag transact committed and starts empty, which lets the first transaction through.
    var currentTag: String = ""
  }

  private fun openTimetable(
    bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean
  ) {
    val fragment = TimeTableSearchFragment.create(this)
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openRetrieve(source: String, bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = TripFragment.newInstance(this)
    // The "source" key set here is the one transact reads to detect a return from the login page
    // into RETRIEVE; a null bundle leaves the source unset.
    bundle?.putString("source", source)
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openViewProfile(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = ProfileFragment.create(this, this)
    // LaunchActivity hosts the profile in mainContainer; every other activity uses container.
    transact(activity, fragment, bundle, attrs, tag, if (activity !is LaunchActivity) R.id.container else R.id.mainContainer, addToBackStack = addToBackstack)
  }

  private fun openVouchers(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = VouchersFragment.create(this)
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun handleButtonAction(
    button: CustomButton, tag: String = ""
  ) {
    val type = button.flowType.toString()
    // An explicit tag wins; otherwise buttons with priority above 4 count as coming from the More
    // page, and the rest from the screen currently shown.
    val id = tag.ifEmpty { if (button.priority > 4) "MORE" else currentTag }

    when {
      // Matching uses contains and the CUSTOM check comes first, so a type holding both CUSTOM and
      // another keyword goes down the custom-link path.
      type.contains("CUSTOM") -> {
        openActionUrl(button.action.toString(), button.actionData.toString(), button.label.toString())
        // toFlowType("CUSTOM") gives "WEBVIEW", so the event records the origin screen leading
        // into a web view.
        trackNavigation(toFlowType(id), toFlowType("CUSTOM"))
      }
      type.contains("VIEWPROFILE") -> openProfilePage(activity, button.label.toString(), source = id)
      type.contains("CHATBOT") -> openWebView(buildChatbotBundle(button), id)
    }
  }

  private fun dialPhone(button: CustomButton) {
    // A button with no action data returns silently; malformed JSON or a missing "url" key is
    // caught and logged below.
    val actionData = button.actionData ?: return
    try {
      val url = JSONObject(actionData).getString("url")

      val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$url")
      }

      // The dialer opens only when some activity resolves ACTION_DIAL, so devices with no dialer
      // do nothing rather than crash.
      if (intent.resolveActivity(activity.packageManager) != null) {
        activity.startActivity(intent)
      }
    } catch (ex: Exception) {
      Logger.error(ex.toString())
    }
  }

  /**
   * Opens one profile sub-page, passing the Flight payload under "profileData"; a null payload or
   * an unknown type opens nothing, and "ACCOUNT_INFORMATION" is matched on purpose but does
   * nothing.
   */
  private fun openProfileSection(type: String, payload: Flight?, attrs: HashMap<String, Any>) {
    if (payload == null) return

    // Only a real Boolean counts here; a String "true" falls back to false, unlike
    // handleMainButton, which accepts any affirmative text.
    val addToBackstack = attrs["ADD_TO_BACKSTACK"] as? Boolean ?: false
    val bundle = bundleOf("profileData" to payload)

    when (type) {
      "VOUCHERS" -> openVouchers(bundle, attrs, "VOUCHERS", addToBackstack)
      "CONTACT_DETAILS" -> openContactDetails(bundle, attrs, "CONTACT_DETAILS", addToBackstack)
      "PERSONAL_INFORMATION" -> openPersonalInfo(bundle, attrs, "PERSONAL_INFORMATION", addToBackstack)
      "ACCOUNT_INFORMATION" -> {}
      "MILES_ACTIVITIES" -> openMilesActivities(bundle, attrs, "MILES_ACTIVITIES", addToBackstack)
      "CLAIM_MISSING_MILES" -> {
        // Only the missing-miles page gets DISPLAY_BACK forced on.
        bundle.putBoolean("DISPLAY_BACK", true)
        openClaimMissingMiles(bundle, attrs, "CLAIM_MISSING_MILES", addToBackstack)
      }
    }
  }

  /**
   * Maps a destination keyword to its screen. tag is the origin: it becomes the source for
   * RETRIEVE and LOGIN and the origin in the analytics event.
   */
  private fun routeDestination(
    destination: String,
    tag: String,
    bundle: Bundle?,
    attributes: HashMap<String, Any>,
    addToBackstack: Boolean
  ) {
    // Checks use contains and run in order, so the order matters: "CHECKIN_HOME" must match before
    // "HOME", or check-in would open the home page.
    when {
      destination.contains("VIEWPROFILE") -> openViewProfile(bundle, attributes, "VIEW_PROFILE", addToBackstack)
      destination.contains("BOOKFLIGHT") -> openBookFlight(bundle, attributes, addToBackstack)
      destination.contains("CHECKIN_HOME") -> openCheckin(bundle, attributes, destination, addToBackstack)
      destination.contains("HOME") -> openCustomCard(bundle, attributes, "HOME", addToBackstack)
      destination.contains("RETRIEVE") -> openRetrieve(tag, bundle, attributes, destination, addToBackstack)
      destination.contains("RATEUS") -> openRateUs(bundle, attributes, destination, addToBackstack)
      destination.contains("FLIFO") -> openFlifo(bundle, attributes, destination, addToBackstack)
      destination.contains("FLIGHT_STATUS_NATIVE_PAGE") -> openFlightStatus(bundle, attributes, destination, addToBackstack)
      destination.contains("TIMETABLE") -> openTimetable(bundle, attributes, destination, addToBackstack)
      destination.contains("BOARDINGPASS") -> openBoardingPass(bundle, attributes, destination, addToBackstack)
      destination.contains("MORE") -> openMore(bundle, attributes, destination, addToBackstack)
      destination.contains("SETTING") -> openSettings(bundle, attributes, destination, addToBackstack)
      destination.contains("LOGIN") -> openLogin(tag, bundle, attributes, destination, addToBackstack)
      destination.contains("LOGOUT") -> {
        logout()
        // After logout, this remote-config value chooses between going back to the home card page
        // and showing the login page.
        if (RemoteConfig.instance.getValue("profileType") == "1ALOY") {
          openCustomCard(bundle, attributes, "HOME", addToBackstack)
        } else openLogin(tag, bundle, attributes, destination, addToBackstack)
      }
    }

    // Tracking runs even when no branch matched; toFlowType then usually returns an empty
    // destination.
    trackNavigation(toFlowType(tag), toFlowType(destination))
  }

  /**
   * Turns a main (non-custom) button into a route call and then marks the button as selected,
   * which needs the activity to be a MainActivity for the cast.
   */
  private fun handleMainButton(button: CustomButton, attrs: HashMap<String, Any>, bundle: Bundle?, tag: String) {
    val destination = button.flowType.toString()
    // The flag is read as text, so a Boolean true or an affirmative String both work.
    val addToBackstack = attrs["ADD_TO_BACKSTACK"].toString().isAffirmative()
    // Bottom-bar roots are never added to the back stack.
    val current = if (activity is MainActivity && (activity as MainActivity).stackTags.contains(destination)) {
      false
    } else addToBackstack

    // The More page is taken as the origin for priorities above 4, for example a priority-5
    // button, while a priority-2 button keeps currentTag.
    val id = if (button.priority > 4) "MORE" else currentTag

    // Example: a priority-2 button, not added to the back stack and with no incoming bundle, gets
    // a null bundle; a priority-5 button always gets DISPLAY_BACK=true so its page can show a back
    // arrow.
    var finalBundle = when {
      id != "MORE" && !current -> null
      else -> bundleOf("DISPLAY_BACK" to true)
    }

    bundle?.let {
      // Caller extras are merged over the DISPLAY_BACK bundle, so a caller's own DISPLAY_BACK
      // overrides it; with no base bundle the caller's bundle is used as is.
      finalBundle = finalBundle?.apply { putAll(it) } ?: it
    }

    // For More-page buttons the origin is always "MORE", even when a caller passes its own tag.
    val finalTag = if (id != "MORE" && tag.isNotEmpty()) tag else id

    routeDestination(destination, finalTag, finalBundle, attrs, current)
    (activity as MainActivity).selectButton(button)
  }

  /**
   * Opens a custom-link button's URL after filling its placeholder with a locale code; any JSON or
   * config failure is caught and logged, so nothing opens.
   */
  private fun openActionUrl(destination: String, actionData: String, title: String) {
    try {
      val client = toLanguageCode(SessionInfo.userAgent)
      val language = SessionInfo.language.lowercase(Locale.ENGLISH)
      // Example with made-up values: client "xx" and language "YY" give "xx_yy"; if marketLangList
      // contains "xx_yy" that fills the placeholder, otherwise only "xx" is used.
      val locale = "${client}_$language"
      val marketLang = RemoteConfig.instance.getValue("marketLangList").split(',')
      var actionUrl = JSONObject(actionData).getString("url")
      actionUrl = actionUrl.fillPlaceholders(listOf(if (marketLang.contains(locale)) locale else client))
      // The action JSON is parsed again for each optional key; a missing key gives an empty
      // string, which is not affirmative.
      val isProtectionRequired = JSONObject(actionData).optString("isProtectionRequired").isAffirmative()
      val navigation = JSONObject(actionData).optString("navigation")

      if (navigation.isNotEmpty()) {
        // A "check-in" navigation value opens nothing here, and any other non-empty value opens
        // with protection left at its default of true.
        if (navigation == "check-in") return
        openWebOrBrowser(destination, title, actionUrl)
      } else openWebOrBrowser(destination, title, actionUrl, isProtectionRequired)
    } catch (ex: Exception) {
      Logger.error(ex.toString())
    }
  }

  private fun openWebOrBrowser(
    type: String, title: String, actionUrl: String, isProtectionRequired: Boolean = true
  ) {
    // "openURLInner" opens the in-app WebViewActivity and marks the link as custom when protection
    // is not required; any other type goes through openUrl, tinted with the theme's primaryColor.
    if (type == "openURLInner") {
      activity.replaceActivity(
        WebViewActivity::class.java, Pair("WV_TITLE", title), Pair("WV_REQ_URL", actionUrl), Pair("WV_TYPE", ""), Pair(
          "WV_SHOW_BACK", true
        ), Pair("WV_IS_CUSTOM_LINK", !isProtectionRequired)
      )
    } else activity.openUrl(actionUrl, TextStyler.resolveColor("primaryColor"))
  }

  /**
   * Clears the signed-in state, then deletes three stored entries one after another and only after
   * the last deletion returns the MainActivity to its home screen.
   */
  private fun logout() {
    // The sign-in keeps access_token and IS_LOGGED_IN: the profile pages' logout clears them.
    clearSignIn()
    SessionInfo.setDebugEnabled(false)
    val editor = AppPreferences.instance.preferences.edit()
    editor.remove("1A-LOY-ACCESS-TOKEN")
    editor.remove("1A-LOY-REFRESH-TOKEN")
    // commit writes synchronously, so the token removals are on disk before the login flag is
    // saved and the stores are cleared.
    editor.commit()
    HomePageDataMerger.savePreference("login", SessionInfo.isDebugEnabled().toString())
    // The deletions are nested callbacks, so each starts only after the previous one finishes, and
    // popToHome runs last.
    EntryStore.instance.deleteEntry("DB_USERPROFILES") {
      EntryStore.instance.deleteEntry("DB_USERPROFILES_RESPONSE") {
        EntryStore.instance.deleteEntry("LIGHT_LOGIN") {
          (activity as MainActivity).popToHome()
        }
      }
    }
  }

  /**
   * The single commit point for fragment screens; it skips the commit when the tag is already on
   * screen, applies the optional animations, and keeps currentTag in step. An
   * IllegalStateException, for example a commit after the activity saved its state, is logged
   * instead of thrown.
   */
  private fun transact(
    activity: AppCompatActivity,
    fragment: Fragment,
    args: Bundle?,
    attrs: HashMap<String, Any> = HashMap(),
    tag: String,
    view: Int = R.id.container,
    addToBackStack: Boolean,
    addInsteadOfReplace: Boolean = false
  ) {
    try {
      // REVERSE_ANIMATION is read as text, while ANIMATE_TRANSACTION must be exactly Boolean true;
      // without that, neither animation pair is set.
      val animate = attrs["REVERSE_ANIMATION"].toString().isAffirmative()
      val animateTransition = attrs["ANIMATE_TRANSACTION"] == true
      val successSource = args?.get("source")

      // Opening the tag that is already current does nothing, so repeated taps don't stack
      // duplicate screens; an empty currentTag always lets the commit through.
      if (currentTag != tag || currentTag == "") {
        // The secure-access screen always replaces, ignores addInsteadOfReplace, and commits
        // allowing state loss so it can still be shown after the activity has saved its state.
        if (tag == "SECURE_ACCESS") {
          activity.supportFragmentManager.beginTransaction().apply {
            if (animateTransition) {
              if (animate) setCustomAnimations(R.anim.slide_in_up, R.anim.static_anim)
              else setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            }
            fragment.arguments = args
            replace(view, fragment)

            if (addToBackStack) this.addToBackStack(tag)
            currentTag = tag
            commitAllowingStateLoss()
          }
        } else {
          activity.supportFragmentManager.beginTransaction().apply {
            if (animateTransition) {
              if (animate) setCustomAnimations(R.anim.slide_in_up, R.anim.static_anim)
              else setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            }
            fragment.arguments = args
            // Adding keeps the previous fragment in the container under the new one; replacing
            // removes it.
            if (addInsteadOfReplace) add(view, fragment)
            else replace(view, fragment)
            if (addToBackStack) this.addToBackStack(tag)

            if (activity is MainActivity) {
              // After a login that came from the login page into RETRIEVE, one back-stack entry is
              // popped so Back does not return to the login page.
              if (successSource != null && successSource == "LOGIN_PAGE_FRAGMENT" && tag == "RETRIEVE") {
                fragment.parentFragmentManager.popBackStack()
              }

              // Opening a bottom-bar root clears the whole back stack.
              if (activity.stackTags.contains(mapTagToRoute(tag))) {
                // Tags are compared through mapTagToRoute because stackTags holds route names, for
                // example "home_page_fragment" is checked as "HOME"; outside MainActivity
                // currentTag is not updated on this path.
                currentTag = tag
                fragment.parentFragmentManager.popBackStack(null, 1)
              } else currentTag = tag
            }
            commit()
          }
        }
      }
    } catch (e: IllegalStateException) {
      Logger.exception(e)
    }
  }

  /**
   * Builds the web-view arguments for a chatbot button from its label and the "url" in its action
   * JSON, adding the registered plugins; a missing "url" throws JSONException out of this method.
   */
  private fun buildChatbotBundle(button: CustomButton): Bundle {
    val details = button.actionData.toString()
    val title = button.label.toString()
    val url = JSONObject(details).getString("url")

    // Profiles are loaded only when debug mode is on, before the plugin list is read.
    if (SessionInfo.isDebugEnabled()) UserProfileLoader.INSTANCE.loadUserProfiles()

    val plugins = ParcelableRegistry.INSTANCE.items

    val chatBundle = bundleOf(
      "WV_TITLE" to title, "WV_REQ_URL" to url, "WV_TYPE" to "CHATBOT", "WV_SOURCE" to "CHATBOT"
    )

    // The registry's items must be an ArrayList of Parcelables, or this cast throws
    // ClassCastException.
    chatBundle.putParcelableArrayList("WV_LIST_OF_PLUGINS", plugins as ArrayList<out Parcelable>)

    return chatBundle
  }

  private fun openBoardingPass(attributes: Bundle?, event: HashMap<String, Any>, id: String, addToBackStack: Boolean) {
    val fragment = BoardingPassFragment.create(this)
    transact(activity, fragment, attributes, event, id, addToBackStack = addToBackStack)
  }

  private fun openCheckin(attributes: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = CheckinFragment.FACTORY.newInstance(this)
    transact(activity, fragment, attributes, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openConfirmPassword(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = ConfirmPasswordFragment.newInstance(this)
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openContactDetails(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = ContactDetailsFragment.Companion(null).newInstance2(this)
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openFlifo(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    val fragment = FlightStatusFragment.newInstance(this)
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openForgotPassword(arguments: Bundle?, event: HashMap<String, Any>, id: String, addToBackStack: Boolean) {
    val fragment = ForgotPasswordFragment.newInstance(this)
    transact(activity, fragment, arguments, event, id, addToBackStack = addToBackStack)
  }

  private fun openCustomCard(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    // Each tapped card becomes a CustomButton with priority 0 whose actionData is {"url":
    // actionUrl}, the shape openActionUrl and buildChatbotBundle read, and is routed like any
    // other button.
    val fragment = HomePageFragment.create(this) { card -> navigateButton(
      CustomButton(
        card.customCardActionText, 0, card.flowType, null, null, card.action, 0, JSONObject().put("url", card.actionUrl.toString()).toString(), null, null, false
      )
    ) }
    transact(activity, fragment, bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openMilesActivities(arguments: Bundle?, event: HashMap<String, Any>, id: String, addToBackStack: Boolean) {
    val fragment = MilesStatementFragment.newInstance(this)
    transact(activity, fragment, arguments, event, id, addToBackStack = addToBackStack)
  }

  private fun openClaimMissingMiles(arguments: Bundle?, event: HashMap<String, Any>, id: String, addToBackStack: Boolean) {
    val fragment = RetroClaimMilesFragment.newInstance(this)
    transact(activity, fragment, arguments, event, id, addToBackStack = addToBackStack)
  }

  private fun openMore(attributes: Bundle?, event: HashMap<String, Any>, id: String, addToBackStack: Boolean) {
    val fragment = MorePageFragment.Companion(null).newInstance(this) {
      // Every More-page item opens on the back stack with animation, and its click is also
      // dispatched as a TAB_CLICK analytics event.
      navigateButton(it, hashMapOf("ADD_TO_BACKSTACK" to true, "ANIMATE_TRANSACTION" to true))
      EventBus.getInstance().dispatch(AnalyticsEventData("TAB_CLICK", it))
    }
    transact(activity, fragment, attributes, event, id, addToBackStack = addToBackStack)
  }

  private fun openPersonalInfo(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    transact(activity, PersonalInformationFragment.newInstance(this), bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openRateUs(bundle: Bundle?, attrs: HashMap<String, Any>, tag: String, addToBackstack: Boolean) {
    transact(activity, RateUsFragment(), bundle, attrs, tag, addToBackStack = addToBackstack)
  }

  private fun openBookFlight(bundle: Bundle?, event: HashMap<String, Any>, addToBackStack: Boolean) {
    val fragment = SearchPageFragment.newInstance(this)
    transact(activity, fragment, bundle, event, "BOOKFLIGHT", addToBackStack = addToBackStack)
  }

  /**
   * Normalises a tag or destination into an analytics flow name. Branches run in order, some
   * matching prefixes without case and others keywords with case, for example "CHECKIN_HOME" skips
   * the home branch and becomes "CHECKIN", "home_page_fragment" becomes "HOMEPAGE" only by exact
   * match, and unmatched input gives "".
   */
  fun toFlowType(flow: String): String {
    val flowType = when {
      flow.startsWith("search", ignoreCase = true) || flow.contains(
        "BOOKFLIGHT"
      ) || flow == "search_page_fragment" -> "SEARCHPAGE"

      (flow.contains("HOME") && !flow.contains("CHECKIN_HOME")) || flow == "home_page_fragment" -> "HOMEPAGE"
      flow.startsWith("more", ignoreCase = true) || flow.contains("MORE") -> "MORE"
      flow.startsWith("trip", ignoreCase = true) || flow.contains("RETRIEVE") -> "TRIPPAGE"
      flow.startsWith("checkin", ignoreCase = true) || flow.contains("CHECKIN_HOME") -> "CHECKIN"
      flow.contains("FLIFO") -> "FLIGHTSTATUS"
      flow.contains("FLIGHT_STATUS_NATIVE_PAGE") -> "FLIGHTSTATUSDETAILS"
      flow.contains("TIMETABLE") -> "TIMETABLE"
      flow.contains("SETTING") -> "SETTINGSPAGE"
      flow.contains("BOARDINGPASS") -> "BOARDINGPASSPAGE"
      flow.startsWith(
        "login", ignoreCase = true
      ) || flow.contains("LOGIN") || flow.contains(
        "LOGOUT"
      ) || flow == "LOGIN_PAGE_FRAGMENT" -> "LOGINPAGE"

      // "VIEW_PROFILE" has its own exact match because it neither starts with "profile" nor
      // contains "VIEWPROFILE".
      flow.startsWith("profile", ignoreCase = true) || flow == "VIEW_PROFILE" || flow.contains(
        "VIEWPROFILE"
      ) -> "VIEWPROFILEPAGE"

      flow == "FORGOT_PASSWORD_FRAGMENT" -> "FORGOTPASSWORD"
      flow.contains("CHATBOT") || flow.contains("CUSTOM") || flow.startsWith("WEBVIEW") -> "WEBVIEW"
      flow == "BOARDING_PASS_DETAILS" -> "BOARDINGPASSDETAILS"
      flow == "app shortcut" -> "APPSHORTCUT"
      else -> ""
    }
    return flowType
  }

  /**
   * Opens the cookie preferences with no animation attributes; the fragment's callback acts as the
   * activity's Back.
   */
  fun openWithBackHandler(bundle: Bundle?, tag: String, addToBackStack: Boolean) {
    val fragment = CookiePreferenceFragment.newInstance(this) { activity.onBackPressed() }
    transact(activity, fragment, bundle, HashMap(), tag, addToBackStack = addToBackStack)
  }

  fun openFlightStatus(
    bundle: Bundle?, properties: HashMap<String, Any>, tag: String, addToBackStack: Boolean
  ) {
    val fragment = FlightStatusFragment2.newInstance(this)
    // Passes addInsteadOfReplace=true, so the flight-status details are added over the current
    // screen rather than replacing it.
    transact(activity, fragment, bundle, properties, tag, R.id.container, addToBackStack, true)
  }

  fun openLogin(source: String, bundle: Bundle?, properties: HashMap<String, Any>, tag: String, addToBackStack: Boolean) {
    val fragment = LoginPageFragment2.newInstance(this)

    // When backStackTags has no "LOGIN", a fresh bundle with DISPLAY_BACK=true is built and the
    // caller's extras are merged over it; otherwise the caller's bundle is used as is.
    val combined = if (!backStackTags.contains("LOGIN")) {
      bundleOf("DISPLAY_BACK" to true).apply { bundle?.let { putAll(it) } }
    } else bundle

    // The source is written only when a bundle exists, so with "LOGIN" in backStackTags and a null
    // caller bundle the login page gets no source.
    combined?.putString("source", source)
    transact(activity, fragment, combined, properties, tag, addToBackStack = addToBackStack)
  }

  fun openInfoPage(bundle: Bundle?, properties: HashMap<String, Any>, tag: String, addToBackStack: Boolean) {
    val fragment = NotificationFragment.newInstance(this)
    transact(activity, fragment, bundle, properties, tag, addToBackStack = addToBackStack)
  }

  fun openDetailsPage(bundle: Bundle?, properties: HashMap<String, Any>, tag: String, addToBackStack: Boolean) {
    val fragment = SecureAccessFragment.FACTORY.create(this)
    transact(activity, fragment, bundle, properties, tag, addToBackStack = addToBackStack)
  }

  fun openSettings(bundle: Bundle?, properties: HashMap<String, Any>, tag: String, addToBackStack: Boolean) {
    val fragment = SettingsFragment.newInstance(this)
    transact(activity, fragment, bundle, properties, tag, addToBackStack = addToBackStack)
  }

  /**
   * Sends a MAppNavigation event through the EventBus with the origin and destination flow types
   * as event-specific data, on top of the builder's device and connectivity data.
   */
  fun trackNavigation(source: String, destinationFlowType: String) {
    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val analyticsData = AnalyticsDataBuilder.build(activity, connectivityManager, HashMap())
    val attributes: Map<String, String> = hashMapOf(
      AnalyticsKey.FLOW_ORIGIN.value to source, AnalyticsKey.FLOW_DESTINATION.value to destinationFlowType
    )
    // The event is a navigation by its type (MAppNavigation); AnalyticsData keeps no page-view flag.
    analyticsData.setEventSpecificDataMap(attributes)
    EventBus.getInstance().dispatch(
        AnalyticsEventData(AnalyticsKey.MAppNavigation.value, analyticsData)
    )
  }

  fun navigateButton(customButton: CustomButton, properties: HashMap<String, Any> = HashMap(), dataBundle: Bundle? = null, source: String = "") {
    // Only prefixes are checked here: CUSTOM and CHATBOT go to handleButtonAction with no tag,
    // BOOKBYPHONE dials, and everything else, including unknown types, goes to handleMainButton.
    val isCustom = customButton.flowType.toString().startsWith("CUSTOM")
    val isChatbot = customButton.flowType.toString().startsWith("CHATBOT")
    when {
      isCustom || isChatbot -> handleButtonAction(customButton)
      customButton.flowType.toString().startsWith("BOOKBYPHONE") -> dialPhone(customButton)
      else -> handleMainButton(customButton, properties, dataBundle, source)
    }

    val icon = ContextUtilsKt.getDrawable(activity, R.drawable.ic_arrow_back)
    icon?.setTintList(null)
  }

  fun navigate(source: String, destination: String, properties: HashMap<String, Any>, bundle: Bundle?) {
    // Four named destinations are handled directly and return; any other destination is treated as
    // a profile sub-page.
    val addToBackStack = properties["ADD_TO_BACKSTACK"] as? Boolean ?: false

    when (destination) {
      "VIEW_PROFILE" -> {
        val arguments = Bundle().also {
          if (bundle != null) it.putAll(bundle)
          it.putString("SOURCE", source)
        }
        // This writes into the caller's map, so the caller sees ANIMATE_TRANSACTION=true
        // afterwards.
        properties["ANIMATE_TRANSACTION"] = true
        openViewProfile(arguments, properties, "VIEW_PROFILE", addToBackStack)
        trackNavigation(toFlowType(source), toFlowType(destination))
        return
      }
      "FORGOT_PASSWORD_FRAGMENT" -> {
        val arguments = Bundle().also {
          if (bundle != null) it.putAll(bundle)
          it.putString("SOURCE", source)
        }
        openForgotPassword(arguments, properties, "FORGOT_PASSWORD_FRAGMENT", addToBackStack)
        trackNavigation(toFlowType(source), toFlowType(destination))
        return
      }
      "CONFIRM_PASSWORD_FRAGMENT" -> {
        openConfirmPassword(bundle, properties, destination, addToBackStack)
        return
      }
      "ENROLL_FRAGMENT" -> {
        val fragment = EnrollFragment.newInstance(this)
        transact(activity, fragment, bundle, properties, "ENROLL_FRAGMENT", if (activity !is LaunchActivity) R.id.container else R.id.mainContainer, addToBackStack = addToBackStack)
        return
      }
    }

    if (bundle != null) {
      // A missing profileData, or one that is not a Flight, gives null, and openProfileSection
      // then opens nothing; a null bundle skips the profile pages entirely.
      val profileData = bundle.get("profileData") as? Flight
      properties["ANIMATE_TRANSACTION"] = true
      openProfileSection(destination, profileData, properties)
    }
  }

  /**
   * Copies the web-view keys from the bundle into the WebViewActivity intent; SSO login starts it
   * for a result with request code 1001 and without WV_SHOW_BACK, while other sources get
   * WV_SHOW_BACK.
   */
  fun openWebView(bundle: Bundle?, src: String) {
    if (bundle != null) {
      if (bundle.getString("WV_SOURCE") == "SSO_LOGIN") {
        activity.replaceActivityForResult(WebViewActivity::class.java, 1001, Pair("WV_TITLE", bundle.getString("WV_TITLE")), Pair(
          "WV_REQ_URL", bundle.getString("WV_REQ_URL")), Pair("WV_TYPE", bundle.getString("WV_TYPE")), Pair(
          "WV_REQ_PARAMS", bundle.getString("WV_REQ_PARAMS")), Pair("WV_REQ_METHOD", bundle.getString("WV_REQ_METHOD")), Pair(
          "WV_SOURCE", bundle.getString("WV_SOURCE")), Pair("WV_IS_CUSTOM_LINK", bundle.getBoolean(
          "WV_IS_CUSTOM_LINK"
        )), Pair("WV_HIDE_HEADER", bundle.getBoolean("WV_HIDE_HEADER")), Pair(
          "WV_LIST_OF_PLUGINS", bundle.getParcelableArrayList<Parcelable>("WV_LIST_OF_PLUGINS")
        ), Pair("WV_INPUT_MODE", bundle.getString("WV_INPUT_MODE"))
        )
      } else {
        activity.replaceActivity(WebViewActivity::class.java, Pair("WV_TITLE", bundle.getString("WV_TITLE")), Pair(
          "WV_REQ_URL", bundle.getString("WV_REQ_URL")), Pair("WV_TYPE", bundle.getString("WV_TYPE")), Pair(
          "WV_REQ_PARAMS", bundle.getString("WV_REQ_PARAMS")), Pair("WV_REQ_METHOD", bundle.getString("WV_REQ_METHOD")), Pair(
          "WV_SOURCE", bundle.getString("WV_SOURCE")), Pair("WV_IS_CUSTOM_LINK", bundle.getBoolean(
          "WV_IS_CUSTOM_LINK"
        )), Pair("WV_HIDE_HEADER", bundle.getBoolean("WV_HIDE_HEADER")), Pair(
          "WV_LIST_OF_PLUGINS", bundle.getParcelableArrayList<Parcelable>("WV_LIST_OF_PLUGINS")
        ), Pair("WV_INPUT_MODE", bundle.getString("WV_INPUT_MODE")), Pair(
          "WV_SHOW_BACK", bundle.getBoolean(
            "WV_SHOW_BACK"
        ))
        )
      }
    }

    // The navigation is tracked even when the bundle is null and no web view opened.
    trackNavigation(toFlowType(src), "WEBVIEW")
  }

  /**
   * Turns fragment tags into the route names in MainActivity.stackTags, for example
   * "search_page_fragment" becomes "BOOKFLIGHT"; other tags are returned unchanged.
   */
  private fun mapTagToRoute(tag: String): String {
    return when (tag) {
      "home_page_fragment" -> "HOME"
      "search_page_fragment" -> "BOOKFLIGHT"
      "VIEW_PROFILE" -> "VIEWPROFILE"
      else -> tag
    }
  }

  /**
   * Called with a fragment's tag; it shows the bottom bar for root screens and resets or installs
   * the activity's back handler, and does nothing outside MainActivity.
   */
  override fun onString(tag: String) {
    if (activity is MainActivity) {
      var shouldFallback = true
      val mainActivity = (activity as MainActivity)
      // A root screen whose bar is hidden shows the bar and clears the fallback, so the
      // VIEW_PROFILE rule below does not act again.
      if (mainActivity.stackTags.contains(mapTagToRoute(tag))) {
        if (!mainActivity.binding.bottomBar.isVisible) {
          mainActivity.binding.bottomBar.isVisible = true
          shouldFallback = false
        }
      }

      // For VIEW_PROFILE the bar ends up visible either way: through the root rule above or
      // through this fallback.
      if (shouldFallback && tag == "VIEW_PROFILE") mainActivity.binding.bottomBar.isVisible = true

      // Every tag except VIEW_PROFILE clears the back handler, so a handler set for one screen
      // does not carry over; CONFIRM_PASSWORD then installs its own.
      if (tag != "VIEW_PROFILE") mainActivity.setBackHandler(null)

      if (tag == "CONFIRM_PASSWORD_FRAGMENT") {
        mainActivity.setBackHandler {
          mainActivity.binding.bottomBar.isVisible = true
          true
        }
      }
    }
  }

  override fun onPair(source: String, destination: String) {
    if (activity is MainActivity) {
      val mainActivity = activity as MainActivity
      if (destination == "VIEW_PROFILE") {
        // Profile screens reached from any source except enrollment or login only dispatch
        // CheckAllData on Back.
        if (source != "ENROLL_FRAGMENT" && source != "LOGIN_PAGE_FRAGMENT") {
          mainActivity.setBackHandler {
            EventBus.getInstance().dispatch(CheckAllData())

            true
          }
        } else {
          mainActivity.setBackHandler {
            EventBus.getInstance().dispatch(CheckAllData())

            // From enrollment or login, Back also routes to HOME through navigateButton (priority
            // 0, so not treated as a More item), and the handler returns false instead of true.
            navigateButton(CustomButton(null, 0, "HOME", null, null, null, 0, null, null, null, false))
            false
          }
        }
      }

      // Leaving the boarding-pass details shows the bottom bar again, and the handler returns
      // true.
      if (destination == "BOARDING_PASS_DETAILS") mainActivity.setBackHandler {
        mainActivity.binding.bottomBar.isVisible = true
        true
      }
    }
  }

  fun openBoardingPassDetails(source: String, bundle: Bundle?) {
    // Shows the boarding-pass details as a bottom sheet rather than through transact, so
    // currentTag and the back stack stay unchanged; the screen view is read from the bundle only
    // when one is given, and the same bundle becomes the sheet's arguments.
    val fragment = BoardingPassDetailsFragment.Companion(null).newInstance(this, this, bundle?.let { ScreenViewBottomSheet.ARGS.getScreenView(it) })
    if (activity is MainActivity) (activity as MainActivity).binding.bottomBar.isVisible = true
    fragment.arguments = bundle
    fragment.show(activity.supportFragmentManager, "BoardingPassDetailsBottomSheetFragment")
    trackNavigation(toFlowType(source), toFlowType("BOARDING_PASS_DETAILS"))
  }
}
