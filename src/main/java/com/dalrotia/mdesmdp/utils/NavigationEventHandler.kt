/*
 * Turns app events and changes to a store-held form state into navigation and side effects.
 * Construction subscribes this object to the event bus, narrowed to the search-criteria slice. It
 * also registers callbacks that schedule or cancel reminder work and push registrations when trips
 * or the cart change. Each newState call builds a NavigationHandler from the state's weak activity
 * reference, and one branch of a string switch on the state name then does one of several things.
 * It forwards flags and the data bundle to that handler, starts an activity directly, wipes stored
 * data, logs analytics or sends data to a watch. Names the switch does not know relaunch
 * MainActivity with the name as its destination.
 */
package com.dalrotia.mdesmdp.utils

import com.dalrotia.mdp.viewProfilePage.logout as clearSignIn
import org.rekotlin.StoreSubscriber
import analytics.AnalyticsWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.booking.model.SearchData
import app.bootstrap.AppBootstrap
import model.button.CustomButton
import app.cache.AppCache
import com.dalrotia.mdesmdp.AppController
import com.dalrotia.mdesmdp.activities.LaunchActivity
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdesmdp.services.localnotifications.RemindersCancelerService
import com.dalrotia.mdesmdp.services.localnotifications.RemindersTriggerService
import com.dalrotia.mdesmdp.services.watch.WatchDataSender
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppEvents
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.notificationCenter.ui.NotificationDetailActivity
import app.homepage.HomePageDataMerger
import state.FormState
import preferences.AppPreferences
import app.push.registration.Below15Registrar
import app.push.registration.CemProfileManager
import app.session2.SessionInfo
import app.eventbus.EventBus
import strings.RemoteConfig
import style.TextStyler
import app.text.fillPlaceholders
import app.text.isAffirmative
import app.text.openUrl
import app.text.toBooleanOrDefault
import text.toLanguageTag

/**
 * Keeps no fields of its own; everything it acts on comes from the FormState passed to newState or
 * from shared singletons.
 */
class NavigationEventHandler : StoreSubscriber<FormState?> {

    /**
     * Runs on every construction, so each new instance adds its own bus subscription and its own
     * set of event callbacks.
     */
    init {
        // The selector narrows the subscription so newState receives the searchCriteriaState value
        // rather than the whole store state.
        EventBus.getInstance().subscribe(this) { subscription -> subscription.select { it.searchCriteriaState } }

        registerCallbacks()
    }

    /**
     * Registers three AppEvents callbacks that are independent of any navigation state; they run
     * whenever their event fires.
     */
    private fun registerCallbacks() {
        // The trip-list callback below reads this shared mode back when registering trips, so the
        // assignment is made before any callback is registered.
        SessionInfo.mode = "com.example.app"
        // Each trip-list change always schedules check-in reminder work with the new list, then
        // runs two optional registrations, each gated by its own conditions.
        AppEvents.onTripListChanged { tripList ->
            RemindersTriggerService.startReminderWork(
                AppController.instance, bundleOf(
                    "REMINDER_TYPE" to "CheckInOpen",
                    "UPDATED_TRIP_LIST" to tripList
                )
            )
            // Only registers when the remote flag enableAppsNotification reads as affirmative; any
            // other value skips the registration.
            if (RemoteConfig.accessor.getValue("enableAppsNotification").isAffirmative()) {
                CemProfileManager.INSTANCE.registerTripList(tripList, SessionInfo.mode)
            }
            // Both checks must pass: the user preference, which counts as true when never set, and
            // the remote flag. A user who never opened the setting is still registered if the flag
            // is on.
            if (AppPreferences.appSharedPreferences.getBoolean(
                    "pref_operational_notification",
                    true
                ) && RemoteConfig.accessor.getValue("enableOperationalPushNotification").isAffirmative()
            ) {
                // Each trip that parseTrips yields gets its own "PUT" update; if parsing yields no
                // trips, nothing is sent.
                HomePageDataMerger.parseTrips(tripList).forEach {
                    Below15Registrar.INSTANCE.updateBelow15Store(it, "PUT")
                }
            }
        }

        // Schedules a resume-booking reminder only when shouldResumeBooking accepts the cart; a
        // rejected cart schedules nothing and cancels nothing here.
        AppEvents.onCartChanged { cart ->
            if (RemindersTriggerService.shouldResumeBooking(cart)) {
                // Uses the same "ResumeBooking" reminder type that the cancel callback below
                // passes, so the two act on the same kind of reminder.
                RemindersTriggerService.startReminderWork(
                    AppController.instance, bundleOf(
                        "REMINDER_TYPE" to "ResumeBooking",
                        "CART" to cart
                    )
                )
            }
        }

        // Cancels resume-booking reminders for the given cart id whenever a cart is cancelled,
        // whether or not a reminder was scheduled.
        AppEvents.onCartCancelled { cartId ->
            RemindersCancelerService.cancel(
                AppController.instance, bundleOf(
                    "REMINDER_TYPE" to "ResumeBooking",
                    "CART_ID" to cartId
                )
            )
        }
    }

    // Marks the stored search data as holding only recent searches, then calls back
    fun loadSearchData(callback: () -> Unit) {
        // Reads the entry asynchronously. The callback then runs exactly once on every path: after
        // the rewritten entry is saved, after a parse or serialize failure, or when no entry is
        // stored.
        EntryStore.instance.fetchEntry("search_data_key") {
            // A null or empty stored string skips parsing entirely.
            if (!it.isNullOrEmpty()) {
                try {
                    // Any exception from parsing, the flag change or serializing drops into the
                    // catch below.
                    val searchStoreData = GSON.fromJson(it, SearchData::class.java)
                    // Only this flag changes; every other field goes through a GSON round trip and
                    // is written back as read.
                    searchStoreData.containsOnlyRecentSearches = true
                    val data = GSON.toJson(searchStoreData)
                    // The callback is passed as saveEntry's completion callback rather than called
                    // right after it. This means a caller such as RESTART continues only after
                    // saveEntry signals completion.
                    EntryStore.instance.saveEntry("search_data_key", data) { callback.invoke() }
                } catch (e: Exception) {
                    // On failure the stored entry stays as it was, but the callback still runs so
                    // the caller is never left waiting.
                    e.printStackTrace()
                    callback.invoke()
                }
            } else {
                callback.invoke()
            }
        }
    }

    /**
     * A null state is ignored. Otherwise exactly one branch runs, chosen by an exact,
     * case-sensitive match on the state name.
     */
    override fun newState(state: FormState?) {
        state?.let {
            // The handler is null when the activity reference is missing or already cleared;
            // branches that call it through ?. then do nothing.
            val navigationHandler = state.activityRef?.get()?.let { NavigationHandler(it) }

            val stateName = it.state
            when (stateName) {
                "SETTING_FRAGMENT" -> {
                    // Settings opens animated and added to the back stack; the "SETTING-N" literal
                    // and the trailing true are passed to openSettings as is.
                    val hashMap: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put(
                                "ADD_TO_BACKSTACK",
                                true
                            )
                            put(
                                "ANIMATE_TRANSACTION", true
                            )

                        }
                    navigationHandler?.openSettings(
                        it.dataBundle,
                        hashMap,
                        "SETTING-N",
                        true
                    )
                }
                "VIEW_PROFILE" -> {
                    // Profile is always added to the back stack but, unlike settings, passes no
                    // animation flag.
                    val hashMap: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put(
                                "ADD_TO_BACKSTACK",
                                true
                            )

                        }
                    navigationHandler?.navigate(
                        it.source,
                        "VIEW_PROFILE",
                        hashMap,
                        it.dataBundle
                    )
                }
                "FORGOT_PASSWORD_FRAGMENT" -> {
                    // Back-stack behaviour comes from the incoming bundle. A bundle without the
                    // key, or no bundle at all, gives false, and a present value is stored with
                    // whatever type the bundle holds.
                    val hashMap: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put(
                                "ADD_TO_BACKSTACK",
                                it.dataBundle?.get("ADD_TO_BACKSTACK") ?: false
                            )
                            put(
                                "ANIMATE_TRANSACTION", true
                            )

                        }
                    navigationHandler?.navigate(
                        it.source,
                        "FORGOT_PASSWORD_FRAGMENT",
                        hashMap,
                        it.dataBundle
                    )
                }
                "POSITIVE_RATING" -> {
                    // The remote flag picks the store helper. A missing or unreadable flag
                    // defaults to false, which opens the Play Store.
                    it.activityRef?.get()?.let { context ->
                        if (RemoteConfig.accessor.getValue("isHuaweiBuild").toBooleanOrDefault(false)) {
                            ActionHelper.openHuaweiStore(context.applicationContext)
                        } else {
                            ActionHelper.openPlayStore(context.applicationContext)
                        }
                    }
                }
                "NEGATIVE_RATING" -> {
                    // Only redirects when the webRedirect flag is affirmative. The URL template's
                    // placeholders are filled with the language tag built from the default
                    // language code.
                    if (RemoteConfig.accessor.getValue("webRedirect").isAffirmative()) {
                        it.activityRef?.get()?.let { context ->
                            val uri = RemoteConfig.accessor
                                .getValue("langBasedWebRedirectUrl")
                                .fillPlaceholders(listOf(SessionInfo.getDefaultLangCode().toLanguageTag()))

                            context.openUrl(
                                uri,
                                TextStyler.resolveColor("primaryColor")
                            )
                        }
                    }
                }
                "MYTRIPS" -> {
                    // Reuses button navigation by building a button whose identifier is
                    // "RETRIEVE"; the other constructor arguments are fixed literals.
                    if (it.activityRef?.get() != null) {
                        navigationHandler?.navigateButton(
                            CustomButton(null, 0, "RETRIEVE", null, null, null, 0, null, null, null, false),
                            dataBundle = it.dataBundle,
                            source = it.source
                        )
                    }
                }
                "RATEUS", "CHECKIN_HOME", "BOARDINGPASS", "FLIFO", "LOGIN" -> {
                    // These five names share one path: the state name itself becomes the button
                    // identifier, and the screen is added to the back stack.
                    val hashMap: HashMap<String, Any> = HashMap<String, Any>().apply {
                        put(
                            "ADD_TO_BACKSTACK",
                            true
                        )

                    }
                    it.activityRef?.get()?.let { context ->
                        navigationHandler?.navigateButton(
                            CustomButton(null, 0, it.state, null, null, null, 0, null, null, null, false),
                            hashMap,
                            it.dataBundle,
                            it.source
                        )
                    }
                }
                "BOARDING_PASS_DETAILS" -> navigationHandler?.openBoardingPassDetails(
                    it.source,
                    it.dataBundle
                )
                "RESTART" -> {
                    // Both deletes pass empty callbacks and are not awaited, so they run alongside
                    // the steps that follow.
                    EntryStore.instance.deleteEntry("TIME_TABLE") {}
                    EntryStore.instance.deleteEntry("STATIC_HOME_DATA") {}
                    AppCache.instance.cache.clear()
                    // commit = true writes the preferences synchronously, so they are on disk
                    // before the process exits below. The asynchronous apply could still be
                    // pending at exit and be lost.
                    AppPreferences.appSharedPreferences.edit(commit = true) {
                        putBoolean("DB_DATA_IS_PRESENT", false)
                        putInt("storedAppVersion", -1)
                    }
                    // Relaunching is done only inside loadSearchData's callback, so the search
                    // entry is rewritten, or left alone on failure, before the process ends.
                    loadSearchData {
                        it.activityRef?.get()?.let { context ->
                            ShortcutHelper.INSTANCE.clearShortcuts(context)
                            // NEW_TASK together with CLEAR_TASK discards the existing back stack,
                            // so LaunchActivity starts as the only activity of a fresh task.
                            context.startActivity(
                                Intent(
                                    context,
                                    LaunchActivity::class.java
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            context.finish()
                            // Kills the process so the app starts again from scratch
                            Runtime.getRuntime().exit(0)
                        }
                    }
                }
                "NOTIFICATION" -> {
                    // Opens the info page animated but without the back-stack flag, unlike most
                    // other branches.
                    val map: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put("ANIMATE_TRANSACTION", true)
                        }
                    navigationHandler?.openInfoPage(it.dataBundle, map, "NOTIFICATION", true)
                }
                "COOKIE_PREFERENCE" -> navigationHandler?.openWithBackHandler(
                    it.dataBundle,
                    "COOKIE_PREFERENCE",
                    true
                )
                "LANGUAGE_CHANGE" -> {
                    // Logs the stored language, falling back to the default language code. The
                    // elvis operator covers a null coming back from getString, since its Kotlin
                    // type is nullable.
                    AnalyticsWrapper.trackEvent(
                        "app_language",
                        AppPreferences.appSharedPreferences.getString(
                            "LANGUAGE",
                            SessionInfo.getDefaultLangCode()
                        )
                                ?: SessionInfo.getDefaultLangCode()
                    )
                }
                "COUNTRY_CHANGE" -> {
                    // Same pattern as the language branch, logging the stored country site or
                    // SessionInfo's country.
                    AnalyticsWrapper.trackEvent(
                        "app_country",
                        AppPreferences.appSharedPreferences.getString(
                            "COUNTRY_SITE",
                            SessionInfo.getCountry()
                        )
                                ?: SessionInfo.getCountry()
                    )
                }
                "SECURE_ACCESS" -> {
                    val map: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put("ADD_TO_BACKSTACK", true)
                            put("ANIMATE_TRANSACTION", true)
                        }
                    // Opens the details page both animated and added to the back stack, with the
                    // state name passed as the page name.
                    navigationHandler?.openDetailsPage(
                        it.dataBundle,
                        map,
                        "SECURE_ACCESS",
                        true
                    )
                }
                "LOGOUT" -> {
                    // Logout runs only while the activity is alive. It clears sign-in, persists
                    // debugEnabled as the string "false" under "login", then deletes two entries
                    // one after another. Home opens only once the second delete's callback fires.
                    it.activityRef?.get()?.let { context ->
                        clearSignIn()
                        SessionInfo.debugEnabled = false
                        HomePageDataMerger.savePreference(
                            "login",
                            SessionInfo.debugEnabled.toString()
                        )
                        EntryStore.instance.deleteEntry("DB_USERPROFILES") {
                            EntryStore.instance.deleteEntry("DB_USERPROFILES_RESPONSE") {
                                (context as MainActivity).openHome()
                            }
                        }
                    }
                }
                "PROFILE_CLICK" -> {
                    // debugEnabled is the same flag LOGOUT clears. When it is true the profile
                    // opens directly; otherwise the login route depends on the configured profile
                    // type.
                    it.activityRef?.get()?.let { context ->
                        if (SessionInfo.debugEnabled) {
                            ActionHelper.openProfile(
                                context,
                                RemoteConfig.accessor.getText("tx_merci_dl_myProfile"),
                                navigationHandler,
                                it.source,
                                it.dataBundle
                            )
                        } else {
                            // Only the two literal profileType values count as OAuth; any other
                            // value, or none, takes the handler's own login path.
                            val isOAuth = when (RemoteConfig.accessor.getValue("profileType")) {
                                "OAUTH_WEB", "1ALOY" -> true
                                else -> false
                            }
                            if (isOAuth) {
                                ActionHelper.openLogin(
                                    context,
                                    RemoteConfig.accessor.getText("tx_merci_dl_login"),
                                    source = it.source
                                )
                            } else {
                                val hashMap: HashMap<String, Any> = HashMap<String, Any>().apply {
                                    put(
                                        "ANIMATE_TRANSACTION",
                                        true
                                    )
                                }
                                // The empty string and the trailing true are passed to openLogin
                                // unchanged.
                                navigationHandler?.openLogin(
                                    it.source,
                                    it.dataBundle,
                                    hashMap, "",
                                    true
                                )
                                // The arguments are evaluated only when navigationHandler is
                                // non-null, which lets the inner calls use it without ?. safely
                                // smart-cast. Navigation is tracked from the source's flow type to
                                // the login flow type.
                                navigationHandler?.trackNavigation(
                                    navigationHandler.toFlowType(it.source),
                                    navigationHandler.toFlowType("LOGIN")
                                )
                            }
                        }
                    }
                }
                "HOME" -> {
                    // A request coming from the web view activity does not navigate in place. It
                    // restarts MainActivity in a cleared task with "HOME" as its destination.
                    if (it.source == "WEBVIEW_ACTIVITY") {
                        it.activityRef?.get()?.let { context ->
                            context.startActivity(
                                Intent(
                                    context,
                                    MainActivity::class.java
                                ).apply {
                                    putExtra("intent_key_destination", it.state)
                                    putExtra("intent_key_destination_source", it.source)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                })
                        }
                    } else {
                        it.activityRef?.get()?.let { context ->
                            val nh = navigationHandler ?: NavigationHandler(context)
                            nh.navigateButton(
                                CustomButton(null, 0, "HOME", null, null, null, 0, null, null, null, false),
                                dataBundle = it.dataBundle,
                                source = it.source
                            )
                        }
                    }
                }
                "SEARCH_PAGE" -> {
                    // A chatbot request restarts MainActivity with SINGLE_TOP, so an instance
                    // already on top is reused instead of a new one being stacked.
                    if (it.source == "CHATBOT") {
                        it.activityRef?.get()?.let { context ->
                            context.startActivity(
                                Intent(
                                    context,
                                    MainActivity::class.java
                                ).apply {
                                    putExtra("intent_key_destination", "SEARCH")
                                    putExtra("intent_key_destination_source", it.source)
                                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    // putExtras runs after the two putExtra calls, so a bundle key
                                    // with the same name replaces them. For example, a bundle
                                    // holding intent_key_destination = "X" sends X instead of
                                    // "SEARCH".
                                    it.dataBundle?.let { it1 -> putExtras(it1) }
                                })
                        }
                    } else {
                        it.activityRef?.get()?.let { context ->
                            val hashMap: HashMap<String, Any> =
                                HashMap<String, Any>().apply {
                                    put(
                                        "ANIMATE_TRANSACTION", true
                                    )

                                }
                            // Always builds a fresh handler from the live activity and navigates
                            // as the "BOOKFLIGHT" button, animated without the back-stack flag.
                            NavigationHandler(context).navigateButton(
                                CustomButton(null, 0, "BOOKFLIGHT", null, null, null, 0, null, null, null, false),
                                hashMap,
                                it.dataBundle,
                                it.source
                            )
                        }
                    }
                }
                "WEB_VIEW" -> {

                    // Both the bundle and the source are handed to openWebView unchanged.
                    navigationHandler?.openWebView(
                        it.dataBundle,
                        it.source
                    )
                }
                "VOUCHERS", "CONTACT_DETAILS", "PERSONAL_INFORMATION", "ACCOUNT_INFORMATION", "MILES_ACTIVITIES", "CLAIM_MISSING_MILES" -> {
                    // These account pages are added to the back stack, and the state name itself
                    // is the destination.
                    val hashMap: HashMap<String, Any> = HashMap<String, Any>().apply {
                        put(
                            "ADD_TO_BACKSTACK",
                            true
                        )

                    }
                    // The bottom bar is hidden only when the host is MainActivity; other hosts
                    // navigate with their layout unchanged.
                    it.activityRef?.get()?.let { activity ->
                        if(activity is MainActivity){
                            activity.binding.bottomBar.visibility = View.GONE
                        }
                        navigationHandler?.navigate(
                            it.source,
                            it.state,
                            hashMap,
                            it.dataBundle
                        )
                    }
                }
                "CONFIRM_PASSWORD_FRAGMENT" -> {
                    // Works on a copy, so the state's own dataBundle does not gain DISPLAY_BACK;
                    // only the navigated screen sees it.
                    val bundle = Bundle().also { bundle ->
                        bundle.putAll(it.dataBundle)
                        bundle.putBoolean("DISPLAY_BACK", true)
                    }
                    val hashMap: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put(
                                "ADD_TO_BACKSTACK",
                                it.dataBundle?.get("ADD_TO_BACKSTACK") ?: false
                            )
                            put(
                                "ANIMATE_TRANSACTION", true
                            )

                        }
                    // The bottom bar is hidden before navigating, and only for a MainActivity
                    // host.
                    it.activityRef?.get()?.let { context ->
                        if (context is MainActivity) {
                            context.binding.bottomBar.visibility = View.GONE
                        }
                    }
                    navigationHandler?.navigate(
                        it.source,
                        it.state,
                        hashMap,
                        bundle
                    )
                }
                "ENROLL_FRAGMENT" -> {
                    // Uses the same bundle-driven back-stack rule as the forgot-password branch,
                    // with animation always on.
                    val hashMap: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put(
                                "ADD_TO_BACKSTACK",
                                it.dataBundle?.get("ADD_TO_BACKSTACK") ?: false
                            )
                            put(
                                "ANIMATE_TRANSACTION", true
                            )

                        }
                    navigationHandler?.navigate(
                        it.source,
                        "ENROLL_FRAGMENT",
                        hashMap,
                        it.dataBundle
                    )
                }
                "PROFILE_REFRESH" -> {
                    // There are three outcomes. If the key is present and true, a forced refresh
                    // runs. If it is present and false, or absent, or there is no bundle, the
                    // default refresh runs.
                    if (it.dataBundle != null && it.dataBundle!!.keySet()
                            .contains("FORCE_REFRESH_PROFILE")
                    ) {
                        if (it.dataBundle!!.get(
                                "FORCE_REFRESH_PROFILE"
                            ) as Boolean
                        ) {
                            AppBootstrap.getInstance().loginService.refreshProfileIfNeeded(true)
                        } else {
                            AppBootstrap.getInstance().loginService.refreshProfileIfNeeded()
                        }
                    } else {
                        AppBootstrap.getInstance().loginService.refreshProfileIfNeeded()
                    }
                }
                "DISPATCH_TO_WATCH" -> {
                    // Every key in the bundle is checked, and only the seven known keys are sent,
                    // each tagged with its own type. Sends follow the bundle's key order, and
                    // unknown keys are skipped.
                    it.activityRef?.get()?.let { context ->
                        it.dataBundle?.let { bundle ->
                            for (key in bundle.keySet()) {
                                when (key) {
                                    "UPDATED_TRIP_LIST" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("UPDATED_TRIP_LIST") as String,
                                            "TYPE_TRIP"
                                        )
                                    }
                                    "APP_DATA_JSON" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("APP_DATA_JSON") as String,
                                            "TYPE_APP_DATA_JSON"
                                        )
                                    }
                                    "labels" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("labels") as String,
                                            "TYPE_LABELS"
                                        )
                                    }
                                    "LANGUAGE" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("LANGUAGE") as String,
                                            "TYPE_LANGUAGE"
                                        )
                                    }
                                    "baseParams" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("baseParams") as String,
                                            "TYPE_BASE_PARAM"
                                        )
                                    }
                                    "siteParams" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("siteParams") as String,
                                            "TYPE_SITE_PARAM"
                                        )
                                    }
                                    "errorList" -> {
                                        WatchDataSender.send(
                                            context,
                                            bundle.get("errorList") as String,
                                            "TYPE_ERROR_LIST"
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
                "NOTIFICATION_DETAILS" -> {
                    // The detail activity receives the inbox_info parcelable, which is null when
                    // the bundle or the key is missing.
                    it.activityRef?.get()?.let { context ->
                        context.startActivity(
                            Intent(
                                context,
                                NotificationDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "inbox_info",
                                    it.dataBundle?.getParcelable<Parcelable>("inbox_info")
                                )
                            })
                    }
                }
                "FLIGHT_STATUS_NATIVE_PAGE" -> {
                    // Flight status opens animated and added to the back stack, with the state
                    // name as the page name.
                    val map: HashMap<String, Any> =
                        HashMap<String, Any>().apply {
                            put("ADD_TO_BACKSTACK", true)
                            put("ANIMATE_TRANSACTION", true)
                        }
                    navigationHandler?.openFlightStatus(
                        it.dataBundle,
                        map,
                        "FLIGHT_STATUS_NATIVE_PAGE",
                        true
                    )
                }
                else -> {
                    // The fallback for any unmatched name restarts MainActivity in a cleared task.
                    // For example, state "FOO" from source "X" arrives as destination "FOO" and
                    // destination source "X".
                    it.activityRef?.get()?.let { context ->
                        context.startActivity(
                            Intent(
                                context,
                                MainActivity::class.java
                            ).apply {
                                putExtra("intent_key_destination", it.state)
                                putExtra("intent_key_destination_source", it.source)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            })
                    }
                }
            }
        }
    }
}
