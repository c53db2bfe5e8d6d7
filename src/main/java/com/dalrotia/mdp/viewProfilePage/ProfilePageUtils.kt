/*
 * Gathers top-level helpers for the profile screen: formatting of numbers, dates and names, view
 * binding for the loyalty card and tier badge, and session teardown. Stored data comes in from
 * AppPreferences and EntryStore, and credential decryption and profile loading hand their results
 * to caller-supplied callbacks instead of returning them. logout clears login preferences and
 * cached profiles, dispatches events, then calls clearSearchState. setTierBadgeByName resolves a
 * ProfileViewModel and delegates to setTierBadge.
 */
@file:JvmName("ProfilePageUtils")

package com.dalrotia.mdp.viewProfilePage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.DataStore
import callbacks.DataStoreImpl
import colors.ColorDefaults
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.google.gson.reflect.TypeToken
import app.customer.AwardCategory
import app.customer.LoyaltyAward
import app.eventbus.EventBus
import app.events4.FlightSelectionEvent
import app.events4.ToggleEvent
import app.text.DateUtilsKt
import app.text.loadDrawableByName
import extensions.setTextColorRes
import app.homepage.HomePageDataMerger
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.Logger2 as Logger
import org.json.JSONObject
import app.passenger2.Flight
import preferences.AppPreferences
import app.session2.SessionInfo
import strings.RemoteConfig

// Set from outside through setProfilePageFlag; not read in this file.
private var profilePageFlag = true

/**
 * toInt truncates, so 10dp at density 2.625 gives 26.25 and becomes 26.
 */
fun dpToPx(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()

fun String?.formatThousands(): String {
    if (this.isNullOrEmpty() || this == "-") return "-"
    return try {
        // Parses as Int and groups with US separators, so "1234567" becomes "1,234,567"; "12.5" or
        // a value beyond Int range throws and yields "-".
        NumberFormat.getNumberInstance(Locale.US).format(this.toInt())
    } catch (nfe: NumberFormatException) {
        // not a valid number
        "-"
    }
}

fun resolveColor(resId: Int, context: Context): Int =
    context.resources.getColor(resId, null)


fun formatDate(date: String): String {
    if (date == "-") {
        return date
    }

    // Input is expected as yyyyMMdd, optionally followed by "0000", which is cut off before
    // parsing.
    val fixedDateString: String = if (date.endsWith("0000")) {
        date.substring(0, date.length - 4)
    } else {
        date
    }

    val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

    return try {
        val parsedDate: Date = inputFormat.parse(fixedDateString)
        // Output uses the device default locale for the month name; any parse failure is logged
        // and shown as "-".
        DateUtilsKt.formatDateInTimeZone(parsedDate, "dd MMM yyyy", Locale.getDefault(), "")
    } catch (e: ParseException) {
        Logger.logException(e)
        "-"
    }
}


fun List<LoyaltyAward>.findByCategory(category: AwardCategory): LoyaltyAward? =
    find { it.category == category }

fun buildFullName(profileData: Flight): String {
    val middle = profileData.middleName

    // A null or blank middle name is skipped so no double space appears between first and last
    // name.
    return if (middle.isNullOrBlank()) {
        "${profileData.firstName} ${profileData.lastName}"
    } else {
        "${profileData.firstName} ${profileData.middleName} ${profileData.lastName}"
    }
}

fun decryptCredentials(
    context: Context,
    callback: (username: String, password: String, error: String?) -> Unit
) {
    val prefs = AppPreferences
    val username = prefs.sharedPreferences.getString("user_name", "")
    val passEncoded = prefs.sharedPreferences.getString("user_pwd", "")

    // The stored password is Base64-decoded before decryption; the plaintext arrives through
    // saveBytes, where null data becomes an empty password.
    DataStoreImpl.decrypt(
        context,
        "DECRYPTION",
        Base64.decode(passEncoded?.toByteArray(), Base64.DEFAULT),
        object : DataStore {
            override fun saveBytes(reqTag: String?, data: ByteArray?) {
                callback(username!!, String(data ?: ByteArray(0)), null)
            }

            // On failure the caller gets an empty username and password, and the error text.
            override fun saveString(reqTag: String?, error: String?) {
                callback("", "", error)
            }
        }
    )
}

fun loadUserProfiles(callback: (Flight?) -> Unit) {
    // The store delivers the JSON through a callback, so the result is passed on via callback
    // rather than returned.
    EntryStore.instance.fetchEntry("DB_USERPROFILES") { data ->
        try {
            // Parse the stored JSON list and pass on its first profile
            val listType = object : TypeToken<Collection<Flight>>() {}.type
            val profiles: ArrayList<Flight> = GSON.fromJson(data, listType)

            // An empty list gives null here, the same as a parse failure.
            callback(profiles.firstOrNull())
        } catch (error: Exception) {
            Logger.logMessage(error.toString())
            // Only the catch branch yields null; callback returns Unit, so the elvis fallback runs
            // only after an exception.
            null
        } ?: callback(null)
    }
}

fun String?.isNonEmptyJson(): Boolean {
    return try {
        // Only a non-empty JSON object passes: "{}" gives false, and an array such as "[1]" makes
        // JSONObject throw, giving false.
        !isNullOrBlank() && JSONObject(trim()).length() > 0
    } catch (e: Exception) {
        false
    }
}

fun logout() {
    // Clear login related data.
    val editor = AppPreferences.sharedPreferences.edit()
    editor.putBoolean("IS_LOGGED_IN", false)
    editor.putString("REFX_LOGIN_DATA", "")
    editor.putBoolean("ALLOW_SECURE_ACCESS", false)
    // apply writes the preferences in the background and does not report failure.
    editor.apply()

    SessionInfo.setDebugEnabled(false)
    // Stores the flag just set to false, so "login" is saved as the string "false".
    HomePageDataMerger.savePreference("login", SessionInfo.isDebugEnabled().toString())
    HomePageDataMerger.savePreference("loyaltyTier", "")

    // remove cached user profiles
    with(EntryStore.instance) {
        // Both profile caches are removed with no completion handling, so the calls below don't
        // wait for them.
        deleteEntry("DB_USERPROFILES") {}
        deleteEntry("DB_USERPROFILES_RESPONSE") {}
    }
    // A null selection tells listeners that no flight is selected anymore.
    EventBus.getInstance().dispatch(FlightSelectionEvent(null))
    clearSearchState()
}

fun clearSearchState() {
    SearchConfig.INSTANCE.setPaxInfoEnabled(false)
    EventBus.getInstance().dispatch(ToggleEvent(false))
}


/**
 * Display Frequent Flyer number
 */

fun TextView.setFrequentFlyerNo(freqNo: String?) {
    if (freqNo.isNullOrBlank()) return
    text = RemoteConfig.getString("tx_profile_ffNo", freqNo)
}


/**
 * Set and display according loyalty card image
 */

fun ImageView.setLoyaltyCardImage(freqLevel: String) {
    // The tier is lowercased into a drawable name; if no drawable matches, the view keeps its
    // current image and visibility.
    val cardKey = "img_loyalty_card_${freqLevel.lowercase(Locale.getDefault())}"
    loadDrawableByName(cardKey, context)?.let { drawable ->
        visibility = View.VISIBLE
        setImageDrawable(drawable)
    }
}


fun setProfilePageFlag(value: Boolean) {
    profilePageFlag = value
}

/**
 *  Set and display loyalty tier according configured card tier name.
 */
fun TextView.setTierBadge(viewModel: ProfileViewModel?) {
    // A null view model shows "-" and falls back to the default text and background colors below.
    text = viewModel?.let { RemoteConfig.getString("tx_profile_tier_prefix", it.tierName) } ?: "-"
    // Set text color
    setTextColorRes(viewModel?.textColor ?: ColorDefaults.DEFAULT_TEXT_COLOR)
    // Set background color
    val drawable = background as GradientDrawable
    drawable.setColor(
        ContextCompat.getColor(
            context,
            viewModel?.backgroundColor ?: ColorDefaults.DEFAULT_BACKGROUND_COLOR
        )
    )
    background = drawable
}

fun TextView.setTierBadgeByName(tierName: String?) {
    setTierBadge(ProfileViewModel.fromName(tierName))
}

val ProfileViewModel.isCorporateOrFamily: Boolean
    get() = listOf(ProfileViewModel.Corporate, ProfileViewModel.Family).contains(this)
