/*
 * Runs a settings screen with language and country pickers, notification, calendar and
 * secure-access switches, cookie and developer entries, and app and OS version rows, all labelled
 * with RemoteConfig strings. onCreateView captures the context, the activity and the binding.
 * onViewCreated loads the language list and then the country list, and only the countries callback
 * calls setupHeader, which fills labels, shows the optional rows and attaches listeners. Picker
 * results return through onActivityResult with request codes 112 or 111, and switch changes arrive
 * in onCheckedChanged; both write AppPreferences keys and dispatch EventBus events. onResume
 * re-reads the system notification state and re-syncs the notification switches.
 */
package app.settings2

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.binding.SettingsBinding
import app.callbacks.StringCallback
import app.core.BuildInfo
import app.events4.ContinueData
import app.events4.NavigationData
import app.events4.SubmitEvent
import app.eventbus.EventBus
import biometric.BiometricAuthenticator
import resources.DrawableIds
import app.homepage.HomePageDataMerger
import language.LanguageManager
import logging.Logger2
import preferences.AppPreferences
import app.push.registration.Below15Registrar
import app.session2.SessionInfo
import app.settings.CountryLanguageFormatter
import app.text.fillPlaceholders
import app.text.getDrawable
import app.text.isAffirmative
import app.text.isNetworkConnected
import app.text.openNotificationSettings
import app.text.showActionSnackbar
import app.text.showSnackbar
import airline.auth.ActivityRestarter
import autocomplete.AutoCompleteConfig
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.reduxAppStore.appcommon.request.PermissionHelper
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.alert
import strings.RemoteConfig
import java.lang.ref.WeakReference

/**
 * The fragment is its own click and checked-change listener: bindClickListeners registers it, and
 * onClick and onCheckedChanged pick a branch by comparing the incoming view with binding fields.
 */
class SettingsFragment : Fragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The notification-access dialog that is showing, kept so its buttons and onStop can dismiss
     * it.
     */
    private var notificationDialog: AlertDialog? = null
    /**
     * System-level notification permission for the app, refreshed in each onResume; it stays true
     * until the first refresh. Turning a notification switch on while this is false opens the
     * access dialog.
     */
    private var notificationsEnabled = true
    /**
     * Set only through newInstance; it is told "SETTINGS_FRAGMENT" in onViewCreated when no
     * restart is needed.
     */
    private var listener: StringCallback? = null
    /**
     * Set only through newInstance; it receives the dependencies asset text when the developer
     * button is pressed.
     */
    private var dependenciesCallback: ((String) -> Unit)? = null

    /**
     * Read from the "DISPLAY_BACK" argument in onCreateView and false when absent; it controls the
     * back icon in setupHeader.
     */
    private var showBackButton = false
    /**
     * Assigned in onCreateView only when the fragment has a context; reading it before that throws
     * UninitializedPropertyAccessException. safeActivity follows the same rule.
     */
    lateinit var safeContext: Context
    lateinit var safeActivity: AppCompatActivity
    /**
     * Assigned in onViewCreated from the binding, so setupHeader and populateLabels can only run
     * after that.
     */
    lateinit var pageHeader: PageHeader

    /**
     * Non-null only between onCreateView and onDestroyView; asynchronous callbacks test it or
     * isAdded before touching views.
     */
    private var _binding: SettingsBinding? = null

    /**
     * Throws a NullPointerException outside the view's lifetime, because it unwraps _binding.
     */
    private val binding get() = _binding!!

    /**
     * Formatted language list text from CountryLanguageFormatter. It stays empty until the
     * languages load returns data, and onClick turns it into picker data.
     */
    private var languageList = ""
    /**
     * Holds the text shown as the selected language: the matched entry's getLangName(), or
     * SessionInfo.getUserAgent() when no entry matches.
     */
    private var languageCode = ""
    /**
     * Formatted country list text; countryName and countryCode below come from the entry that
     * matches SessionInfo.getLanguage().
     */
    private var countryList = ""
    private var countryName = ""
    private var countryCode = ""
    /**
     * Kept so that its own buttons and onDestroyView can dismiss the calendar dialog.
     */
    private var calendarDialog: AlertDialog? = null


    /**
     * Only languageLayout and countryLayout are wired to this method, so any other view falls
     * through without effect. Each branch re-serializes its stored list as picker data and passes
     * the request code that onActivityResult matches on.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.languageLayout -> {
                val languageListJson = languageList.toJSON()
                // Inside run, the getString calls resolve on RemoteConfig.
                RemoteConfig.run {
                    openAutocomplete(
                        data = languageListJson.toString(),
                        tag = "SETTINGS_LANG_SELECTION",
                        hint = getString("tx_merciapps_lbl_select_language"),
                        textHint = getString("tx_merciapps_type_language_name"),
                        title = getString("tx_merciapps_autocomplete_empty_title"),
                        desc = getString("tx_merciapps_autocomplete_empty_lang_desc"),
                        requestCode = 112,
                        isLanguage = true,
                        isCountry = false
                    )
                }
            }

            binding.countryLayout -> {
                val countryListJson = countryList.toJSON()
                RemoteConfig.run {
                    openAutocomplete(
                        data = countryListJson.toString(),
                        tag = "COUNTRY_LANG_SELECTION",
                        hint = getString("tx_merciapps_hint_country"),
                        textHint = getString("tx_merciapps_type_country_name"),
                        title = getString("tx_merciapps_autocomplete_empty_title"),
                        desc = getString("tx_merciapps_autocomplete_empty_country_desc"),
                        requestCode = 111,
                        isCountry = true,
                        isLanguage = false
                    )
                }
            }

        }
    }

    /**
     * The switch is on only when the OS grants calendar permission and the stored flag is true.
     * For example, a stored true with the permission revoked in system settings shows the switch
     * off. Once listeners are attached, that change runs onCheckedChanged, which stores false.
     */
    private fun refreshCalendarSwitch() {
        val calendarPerm = PermissionHelper.hasCalendarPermission(safeContext)
        val calendarToggle = AppPreferences.prefs().getBoolean("allow_access_calendar", false)

        binding.calendarToggle.isChecked = calendarPerm && calendarToggle
    }

    /**
     * Only code 3 is handled, which is the code used by showCalendarAccessDialog. Only the first
     * result, READ_CALENDAR, is examined. When it is granted, the switch is already on from the
     * user's tap, so only the flag is written. A denial or an empty result stores false and turns
     * the switch off, which re-enters onCheckedChanged and stores false again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            3 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val sp = AppPreferences.prefs()
                val editor = sp.edit()
                editor.putBoolean("allow_access_calendar", true)
                editor.apply()
                Logger2.info("Permission Granted")
            } else {
                val sp = AppPreferences.prefs()
                val editor = sp.edit()
                editor.putBoolean("allow_access_calendar", false)
                editor.apply()
                binding.calendarToggle.isChecked = false

                view?.showSnackbar(
                    safeContext,
                    RemoteConfig.getString("tx_merciapps_calendar_access_denied"),
                    RemoteConfig.getString("tx_merciapps_settings")
                )
                Logger2.error("Permission Not Granted")
            }
        }
    }

    /**
     * Builds AutoCompleteConfig by position. Only the data, the tag, the four texts and
     * isCountry/isLanguage vary; every other argument is fixed at false or null.
     */
    private fun createAutocompleteConfig(
        data: String,
        tag: String,
        hint: String,
        textHint: String,
        title: String,
        desc: String,
        isCountry: Boolean,
        isLanguage: Boolean
    ) = AutoCompleteConfig(
        data, null, tag, hint, textHint, title, desc,
        false, false, false, false, isCountry, isLanguage, false, false, false, null, null, null
    )


    /**
     * Shows the picker with this fragment as its target. The choice therefore comes back to
     * onActivityResult under requestCode, and tag serves as both the fragment tag and the tracking
     * key.
     */
    private fun openAutocomplete(
        data: String,
        tag: String,
        hint: String,
        textHint: String,
        title: String,
        desc: String,
        requestCode: Int,
        isCountry: Boolean,
        isLanguage: Boolean
    ) {
        val config = createAutocompleteConfig(
            data,
            tag,
            hint,
            textHint,
            title,
            desc,
            isCountry = isCountry,
            isLanguage = isLanguage
        )

        val dialog = AutoCompleteDialog.newInstance(
            config,
            SolraRenScreen.SETTINGS
        )

        dialog.setTargetFragment(this, requestCode)

        // The dialog is added through parentFragmentManager, the same manager that holds this
        // fragment, so the target link resolves.
        dialog.show(parentFragmentManager, tag)

        trackLanguageSelection(tag)
    }

    /**
     * Only the two picker tags map to tracked screens; any other tag tracks nothing.
     */
    private fun trackLanguageSelection(tag: String) {
        when (tag) {
            "SETTINGS_LANG_SELECTION" -> {
                SolraRenManager.trackScreen(SolraRenScreen.SELECT_LANGUAGE)
            }

            "COUNTRY_LANG_SELECTION" -> {
                SolraRenManager.trackScreen(SolraRenScreen.SELECT_COUNTRY)
            }
        }
    }

    /**
     * Results other than RESULT_OK only reach super. A picked entry is split on "#": for example,
     * "FR#France" gives code "FR" and name "France". The extra must contain a "#", because index 1
     * is read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Stays null when the intent or its "airport" extra is missing, and in that case nothing
        // is saved.
        var resultArray: List<String>? = null

        if (resultCode == Activity.RESULT_OK) {

            // The picked entry comes back as "code#name" in the "airport" extra
            when (requestCode) {

                111 -> {
                    data?.extras?.get("airport")
                        ?.let { resultArray = it.toString().split("#") }

                    resultArray?.let {
                        val countryCode = it[0]
                        saveCountry(countryName = it[1], countryCode = countryCode)
                    }
                }

                112 -> {
                    data?.extras?.get("airport")
                        ?.let { resultArray = it.toString().split("#") }

                    resultArray?.let {
                        val languageCode = it[0]
                        // A code equal to SessionInfo.getUserAgent() counts as the current
                        // language and is only logged.
                        if (languageCode == SessionInfo.getUserAgent()) {
                            Logger2.info("Language not changed")
                        } else {
                            changeLanguage(languageName = it[1], languageCode = languageCode)
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the name, then stores the name and code with apply. A second edit stores COUNTRY_SITE
     * and IS_COUNTRY_CHANGED and clears IS_IMAGE_CACHED unless shouldKeepImageCache is true.
     */
    private fun saveCountry(countryName: String, countryCode: String) {
        binding.selectedCountry.text = countryName

        val sharedPreference = AppPreferences.prefs()
        val editor = sharedPreference.edit()

        editor.putString("APP_COUNTRY", countryName)
        editor.putString("COUNTRY", countryCode)
        editor.apply()

        val sp = AppPreferences.prefs()
        val editor2 = sp.edit()
        editor2.putString("COUNTRY_SITE", countryCode)
        editor2.putBoolean("IS_COUNTRY_CHANGED", true)

        if (!PermissionHelper.shouldKeepImageCache(safeContext)) {
            editor2.putBoolean("IS_IMAGE_CACHED", false)
        }

        // commit writes synchronously, so these values are on disk before the COUNTRY_CHANGE
        // navigation event is dispatched.
        editor2.commit()

        EventBus.getDispatcher().dispatch(
            NavigationData("COUNTRY_CHANGE", "COUNTRY_CHANGE", null)
        )
        // The country code goes into SessionInfo.setLanguage; onViewCreated reads it back through
        // getLanguage to find the saved country.
        SessionInfo.setLanguage(countryCode)
        LanguageManager.INSTANCE.clearStaticHomeData()
    }

    /**
     * The label updates at once. When online, LanguageManager.changeLanguage runs with a weak
     * activity reference, and its callback only touches views while the fragment is added. When
     * offline, applyLanguageChange is used. The preferences below are written straight away,
     * whether or not the online callback has run.
     */
    private fun changeLanguage(languageName: String, languageCode: String) {

        binding.selectedLanguage.text = languageName

        if (isNetworkConnected()) {
            LanguageManager.INSTANCE.changeLanguage(languageCode, WeakReference(safeActivity)) {
                if (isAdded) {
                    binding.selectedLanguage.text = languageName

                    try {
                        val tx = RemoteConfig.getString("tx_merci_language_change")

                        Snackbar.make(binding.settingsLayout, tx, Snackbar.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Logger2.error(e.toString())
                    }
                }
            }
        } else {
            LanguageManager.INSTANCE.applyLanguageChange(languageCode, safeActivity)
        }

        val sp: SharedPreferences = AppPreferences.prefs()
        val editor: SharedPreferences.Editor = sp.edit()
        // APP_LANGUAGE takes the label text, which is languageName from the first line of this
        // method.
        editor.putString("APP_LANGUAGE", binding.selectedLanguage.text.toString())
        editor.putString("LANGUAGE", languageCode)
        editor.apply()
    }


    /**
     * Re-reading the system setting on every resume picks up changes made in notification settings
     * opened from the access dialog. Any switch that changes here runs onCheckedChanged once
     * listeners are attached.
     */
    override fun onResume() {
        super.onResume()
        val notificationManager = NotificationManagerCompat.from(safeContext)
        notificationsEnabled = notificationManager.areNotificationsEnabled()
        syncNotificationToggles()
    }

    override fun onStart() {
        super.onStart()
        refreshCalendarSwitch()
    }

    /**
     * Turning the switch on without OS permission opens the dialog and stores nothing; the
     * permission result decides the flag. In every other case the flag is stored as given. When
     * the fragment is not added, the flag is also stored directly.
     */
    private fun updateCalendarPermission(enabled: Boolean) {
        if (isAdded && enabled && !PermissionHelper.hasCalendarPermission(safeContext)) {
            showCalendarAccessDialog()
        } else {
            AppPreferences.prefs().edit { putBoolean("allow_access_calendar", enabled) }
        }
    }

    private fun showCalendarAccessDialog() {
        // Builds a non-cancelable Anko alert whose title has the company string filled into its
        // placeholder. The shown dialog is stored so that the buttons and onDestroyView can
        // dismiss it.
        calendarDialog = safeContext.alert(
            RemoteConfig.getString("tx_merciapps_calendar_access_title")
                .fillPlaceholders(listOf(RemoteConfig.getString("tx_merciapps_company"))),
            RemoteConfig.getString("tx_merciapps_calendar_permission_description")
        ) {
            positiveButton(RemoteConfig.getString("tx_merciapps_allow")) {
                calendarDialog?.dismiss()
                // The system prompt is requested whether or not a calendar permission needs a
                // rationale, and the result decides the toggle and preference.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity as Activity,
                        Manifest.permission.WRITE_CALENDAR
                    )
                    && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity as Activity,
                        Manifest.permission.READ_CALENDAR
                    )
                ) {
                    // Requested on the fragment, so the result comes to this fragment's
                    // onRequestPermissionsResult under code 3.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        ),
                        3
                    )

                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        ),
                        3
                    )
                    Logger2.info("Permission Access")
                }
            }

            negativeButton(RemoteConfig.getString("tx_merciapps_dont_allow")) {
                calendarDialog?.dismiss()
                // Unchecking re-enters onCheckedChanged and updateCalendarPermission(false), which
                // stores false as the next lines do.
                binding.calendarToggle.isChecked = false
                val sp = AppPreferences.prefs()
                val editor = sp.edit()

                editor.putBoolean("allow_access_calendar", false)
                editor.apply()

                this@SettingsFragment.view?.showSnackbar(
                    safeContext,
                    RemoteConfig.getString("tx_merciapps_calendar_access_denied"),
                    RemoteConfig.getString("tx_merciapps_settings")
                )
            }

            isCancelable = false
        }.show() as AlertDialog
    }

    /**
     * Each of the three notification rows follows the same rule. A RemoteConfig flag hides the row
     * (GONE); nothing here makes it visible again. When the row is shown and system notifications
     * are on, the switch mirrors its stored flag, which defaults to true. When system
     * notifications are off, the matching set*Enabled(false) runs, with its events and
     * registrations.
     */
    private fun syncNotificationToggles() {
        val appStringsRemote = RemoteConfig

        val isMarketingNotificationEnabled =
            appStringsRemote.getConfig("enablePromotionalNotifications").isAffirmative()
        if (isMarketingNotificationEnabled) {
            if (notificationsEnabled) {
                val isChecked =
                    AppPreferences.prefs().getBoolean("pref_marketing_promotion", true)
                binding.notificationToggle.isChecked = isChecked
            } else {
                setMarketingEnabled(false)
            }
        } else {
            binding.notificationToggleLayout.visibility = View.GONE
        }

        val showRemindersNotification =
            appStringsRemote.getConfig("notifyCheckin").isAffirmative()

        if (showRemindersNotification) {
            if (notificationsEnabled) {
                val isChecked =
                    AppPreferences.prefs().getBoolean("pref_local_notification", true)
                binding.remindersToggle.isChecked = isChecked
            } else {
                setRemindersEnabled(false)
            }
        } else {
            binding.remindersToggleLayout.visibility = View.GONE
        }

        val operationalNotificationEnable =
            appStringsRemote.getConfig("enableOperationalPushNotification").isAffirmative()

        if (operationalNotificationEnable) {
            if (notificationsEnabled) {
                // With no operational flag stored, the marketing flag is used as the default. For
                // example, marketing false with no operational key shows operational off.
                binding.operationalNotificationToggle.isChecked = AppPreferences.prefs().getBoolean(
                    "pref_operational_notification",
                    AppPreferences.prefs().getBoolean("pref_marketing_promotion", true)
                )
            } else {
                setOperationalEnabled(false)
            }
        } else {
            binding.operationalNotificationToggleLayout.visibility = View.GONE
        }
    }

    /**
     * This runs for user taps and for programmatic isChecked changes alike, so the set*Enabled
     * methods and sync code can re-enter it. CompoundButton only calls it when the checked state
     * actually changes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView) {
            binding.notificationToggle -> {
                setMarketingEnabled(isChecked)
                // Turning marketing off also turns operational off, which re-enters this method
                // for the operational switch and calls setOperationalEnabled(false).
                if (!isChecked && binding.operationalNotificationToggle.isChecked) {
                    binding.operationalNotificationToggle.isChecked = false
                }
                // The marketing flag is already stored as true here; pressing "Don't allow" in the
                // dialog reverts it through setMarketingEnabled(false).
                if (isChecked && !notificationsEnabled) {
                    showNotificationDeniedDialog("marketing")
                }
            }

            binding.remindersToggle -> {
                // The flag is stored before the system check, so a denied dialog has to revert it
                // to false afterwards.
                setRemindersEnabled(isChecked)
                if (isChecked && !notificationsEnabled) {
                    showNotificationDeniedDialog("reminders")
                } else {
                    setRemindersEnabled(isChecked)
                }
            }

            binding.operationalNotificationToggle -> {
                // Operational notifications need marketing notifications to be on
                if (isChecked && !binding.notificationToggle.isChecked) {
                    setMarketingEnabled(true)
                    setOperationalEnabled(isChecked)
                } else if (isChecked && !notificationsEnabled) {
                    showNotificationDeniedDialog("operational")
                } else {
                    setOperationalEnabled(isChecked)
                }
            }

            binding.calendarToggle -> {
                updateCalendarPermission(isChecked)
            }

            binding.secureAccessToggle -> {
                // The flag is only stored here; setupCalendarAndSecureAccess reads it back when
                // the row is shown.
                val sharedPreference = AppPreferences.prefs()
                val editor = sharedPreference.edit()
                editor.putBoolean("ALLOW_SECURE_ACCESS", isChecked)
                editor.apply()
            }
        }
    }

    /**
     * Dispatches SubmitEvent when enabling and ContinueData when disabling, then sets the switch
     * and stores the flag. When the call comes from outside the listener and the switch changes,
     * onCheckedChanged calls this method again with the same value. The switch does not change on
     * that second pass, so the chain stops there.
     */
    private fun setMarketingEnabled(enabled: Boolean) {
        if (enabled) {
            EventBus.getDispatcher().dispatch(SubmitEvent())
        } else {
            EventBus.getDispatcher().dispatch(ContinueData())
        }
        binding.notificationToggle.isChecked = enabled
        val sp = AppPreferences.prefs()
        val editor = sp.edit()
        editor.putBoolean("pref_marketing_promotion", enabled)
        editor.apply()
    }

    /**
     * Reads the stored "DB_TRIPLIST" entry and registers every parsed itinerary with "PUT" when
     * enabling or "DELETE" when disabling. A null entry registers nothing. The switch and flag are
     * set as soon as fetchEntry returns, whether or not its callback has run.
     */
    private fun setOperationalEnabled(enabled: Boolean) {
        EntryStore.instance
            .fetchEntry("DB_TRIPLIST") { json ->
                json?.let { tripJson ->
                    HomePageDataMerger.parseTrips(tripJson)
                        .forEach { itineraryItem ->
                            if (!enabled) {
                                Below15Registrar.registerBelow15Static(
                                    Below15Registrar.INSTANCE, itineraryItem,
                                    "DELETE"
                                )
                            } else {
                                Below15Registrar.registerBelow15Static(
                                    Below15Registrar.INSTANCE, itineraryItem,
                                    "PUT"
                                )
                            }
                        }
                }
            }

        binding.operationalNotificationToggle.isChecked = enabled

        val sharedPreferences = AppPreferences.prefs()
        val editor = sharedPreferences.edit()
        editor.putBoolean("pref_operational_notification", enabled)
        editor.apply()
    }

    /**
     * Only the switch and the stored flag change here; no events or registrations are involved.
     */
    private fun setRemindersEnabled(enabled: Boolean) {
        binding.remindersToggle.isChecked = enabled
        val sharedPreference = AppPreferences.prefs()
        val editor = sharedPreference.edit()
        editor.putBoolean("pref_local_notification", enabled)
        editor.apply()
    }

    /**
     * message is the snackbar text shown after "Don't allow". prefKey chooses which switch to
     * revert: "reminders", "operational" or "marketing", and any other value reverts nothing.
     * "Allow" opens system notification settings, and the next onResume reads the outcome.
     */
    private fun showNotificationAccessDialog(message: String, prefKey: String) {
        notificationDialog = safeContext.alert(
            RemoteConfig.getString("tx_merciapps_notification_access_title"),
            RemoteConfig.getString("tx_merciapps_notification_access_description")
        ) {
            positiveButton(RemoteConfig.getString("tx_merciapps_allow")) {
                notificationDialog?.dismiss()
                openNotificationSettings()
            }
            negativeButton(RemoteConfig.getString("tx_merciapps_dont_allow")) {

                notificationDialog?.dismiss()

                // requireView throws if the view no longer exists. onStop dismisses this dialog,
                // which keeps it from outliving a visible view.
                requireView().showActionSnackbar(
                    safeContext,
                    message,
                    RemoteConfig.getString("tx_merciapps_settings")
                ) {
                    openNotificationSettings()
                }


                when(prefKey){
                    "reminders" -> setRemindersEnabled(false)
                    "operational" -> setOperationalEnabled(false)
                    "marketing" -> setMarketingEnabled(false)
                }

            }
            isCancelable = false
        }.show() as AlertDialog

    }

    /**
     * Operational and marketing share one denial text, while reminders has its own. Any other type
     * shows no dialog.
     */
    private fun showNotificationDeniedDialog(type: String) {
        when (type) {
            "reminders" -> {
                showNotificationAccessDialog(
                    RemoteConfig.getString("tx_merciapps_localnotification_access_denied"),
                    "reminders"
                )
            }

            "operational" -> {
                showNotificationAccessDialog(
                    RemoteConfig.getString("tx_merciapps_notification_access_denied"),
                    "operational"
                )
            }

            "marketing" -> {
                showNotificationAccessDialog(
                    RemoteConfig.getString("tx_merciapps_notification_access_denied"),
                    "marketing"
                )
            }
        }
    }


    /**
     * Runs once per onViewCreated, from the countries callback. Listeners are attached last, so
     * setting the calendar and secure-access switches beforehand does not run onCheckedChanged or
     * write preferences.
     */
    private fun setupHeader() {
        if (showBackButton) {
            pageHeader.getPageHeaderIcon().apply {
                visibility = View.VISIBLE
                setImageDrawable(getDrawable(safeContext, DrawableIds.backIcon))
                setOnClickListener { view ->
                    onBackClicked(view)
                }
            }
        }

        setupCalendarAndSecureAccess()
        populateLabels()
        bindClickListeners()
    }

    /**
     * Does nothing when the fragment is detached, because activity is null.
     */
    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    /**
     * The calendar row appears only when enableCalendarSync is set. Secure access also needs
     * enableSecureAccess, SessionInfo.isDebugEnabled() and available biometrics. With the first
     * two set but no biometrics, ALLOW_SECURE_ACCESS is forced to false and the row stays hidden.
     * Either row reveals the app-settings header.
     */
    private fun setupCalendarAndSecureAccess() {
        if (RemoteConfig.getConfig("enableCalendarSync").isAffirmative()) {
            binding.appSettingsHeader.visibility = View.VISIBLE
            binding.calendarToggleLayout.visibility = View.VISIBLE
            binding.calendarToggle.isChecked =
                PermissionHelper.hasCalendarPermission(safeContext) &&
                        AppPreferences.prefs().getBoolean("allow_access_calendar", false)
        }

        if (RemoteConfig.getConfig("enableSecureAccess").isAffirmative()) {
            if (SessionInfo.isDebugEnabled()) {
                context?.let { context ->
                    if (BiometricAuthenticator.INSTANCE.isBiometricAvailable(context)) {
                        binding.appSettingsHeader.visibility = View.VISIBLE
                        binding.secureAccessToggleLayout.visibility = View.VISIBLE
                        binding.secureAccessToggle.isChecked =
                            AppPreferences.prefs().getBoolean("ALLOW_SECURE_ACCESS", false)
                    } else {
                        AppPreferences.prefs().edit {
                            putBoolean("ALLOW_SECURE_ACCESS", false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets every label and content description. It also rewrites APP_LANGUAGE/LANGUAGE and
     * APP_COUNTRY/COUNTRY from the values loaded in onViewCreated each time the screen opens.
     */
    private fun populateLabels() {
        val remoteStrings = RemoteConfig
        pageHeader.getPageHeaderText().apply {
            text = remoteStrings.getString("tx_merciapps_settings")
            contentDescription = "settingsPageHeader"
        }

        binding.globalSettingsHeader.apply {
            text = remoteStrings.getString("tx_merciapps_cap_global_settings")
            contentDescription = "settingsPageGlobalSetting"
        }

        binding.appSettingsHeader.apply {
            text = remoteStrings.getString("tx_merciapps_cap_app_settings")
            contentDescription = "settingsPageAppSetting"
        }

        binding.languageLabel.apply {
            text = remoteStrings.getString("tx_merciapps_language")
            contentDescription = "settingsPageLanguageLabel"
        }

        binding.selectedLanguage.apply {
            text = languageCode
            contentDescription = "settingsPageLanguageSelected"
        }

        AppPreferences.prefs().edit {
            putString("APP_LANGUAGE", languageCode)
            putString(
                "LANGUAGE",
                SessionInfo.getAppName()
            )
        }

        binding.countryLabel.apply {
            text = remoteStrings.getString("tx_merciapps_country")
            contentDescription = "settingsPageCountryLabel"
        }

        binding.selectedCountry.apply {
            text = countryName
            contentDescription = "settingsPageCountrySelected"
        }

        AppPreferences.prefs().edit {
            putString("APP_COUNTRY", countryName)
            putString("COUNTRY", countryCode)
        }

        binding.generalSettingsHeader.apply {
            text = remoteStrings.getString("tx_merciapps_cap_general_settings")
            contentDescription = "settingsPageGeneralSettings"
        }

        binding.appVersionLabel.apply {
            text = remoteStrings.getString("tx_merci_text_application_version")
            contentDescription = "settingsPageAppVersion"
        }

        binding.appVersionValue.apply {
            text = BuildInfo().appVersionName
            contentDescription = "settingsPageAppVersionValue"
        }

        binding.osVersionLabel.apply {
            text = remoteStrings.getString("tx_merci_text_os_version")
            contentDescription = "settingsPageOsVersion"
        }

        binding.osVersionValue.apply {
            text = Build.VERSION.RELEASE
            contentDescription = "settingsPageOsVersionValue"
        }

        binding.marketingNotificationHeader.apply {
            text = remoteStrings.getString("tx_merciapps_marketingpromotions")
            contentDescription = "settingPageMarketingNotificationHeader"
        }

        binding.operationalNotificationDescription.apply {
            text = remoteStrings.getString("tx_merciapps_operationalNotifications_text")
            contentDescription = "settingPageOperationalNotificationDesc"
        }

        binding.remindersHeader.apply {
            text = remoteStrings.getString("tx_merciapps_reminders")
            contentDescription = "settingsPageRemindersHeader"
        }


        // Uses toBoolean rather than isAffirmative, so only a value reading "true", ignoring case,
        // shows the cookie row and attaches its click.
        if (remoteStrings.getConfig("enableCookieConsent").toBoolean()) {
            binding.cookieSettingsHeader.visibility = View.VISIBLE
            binding.cookieContainer.visibility = View.VISIBLE
            binding.cookieSettingsHeader.text = remoteStrings.getString("tx_merciapps_cookie_settings")
            binding.cookiePreferenceLabel.apply {
                text = remoteStrings.getString("tx_merciapps_cookie_pref_page_header")
                contentDescription = "cookie_settings"
            }
            binding.cookieContainer.setOnClickListener { view ->
                onCookieSettingsClick(view)
            }
        }


        binding.calendarLabel.apply {
            text = remoteStrings.getString("tx_merciapps_calendar")
            contentDescription = "settingsPageCalendarLabel"
        }

        binding.secureAccessLabel.apply {
            text = remoteStrings.getString("tx_merciapps_secure_access")
            contentDescription = "settingsPageSecureAccessLabel"
        }

        val context = safeContext
        val pm = context.packageManager
        try {
            // If the package is not found, the exception is only logged and the developer section
            // keeps its default visibility.
            val ai = pm.getApplicationInfo(context.packageName, 0)

            // Developer options are only shown in debuggable builds
            if ((ai.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                binding.developerSettingsHeader.visibility = View.VISIBLE
                // These developer texts are fixed English strings, not RemoteConfig keys.
                binding.developerSettingsHeader.text = "Developer Settings"
                binding.developerVersions.visibility = View.VISIBLE
                binding.showDependenciesButton.text = "Show Dependencies"
                binding.showDependenciesButton.contentDescription = "Show Dependencies"
                binding.showDependenciesButton.setOnClickListener {
                    onDependenciesClick(it)
                }
            } else {
                Logger2.info("App is not running in Debug Mode")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.error(e.localizedMessage)
        }
    }

    private fun onCookieSettingsClick(view: View) {
        openCookieSettings()
    }
    /**
     * readAssetJson reads the "dependencies.gradle" asset. A null result is passed on as an empty
     * string, and nothing happens without a dependenciesCallback.
     */
    private fun onDependenciesClick(view: View) {
        val json = readAssetJson(context = safeContext, jsonName = "dependencies.gradle")
        dependenciesCallback?.invoke(json.orEmpty())
    }
    /**
     * Navigation goes through the EventBus with a weak reference to the host activity; the cast
     * throws if the activity is null or not an AppCompatActivity.
     */
    private fun openCookieSettings() {
        val dispatcher = EventBus.getDispatcher()


        dispatcher.dispatch(
            NavigationData(
                "SETTINGS",
                "COOKIE_PREFERENCE",
                WeakReference(activity as AppCompatActivity)
            )
        )
    }

    /**
     * Connects the two picker rows and all five switches; from then on, every programmatic
     * isChecked change on those switches runs onCheckedChanged.
     */
    private fun bindClickListeners() {
        binding.languageLayout.setOnClickListener(this)
        binding.countryLayout.setOnClickListener(this)
        binding.notificationToggle.setOnCheckedChangeListener(this)
        binding.remindersToggle.setOnCheckedChangeListener(this)
        binding.operationalNotificationToggle.setOnCheckedChangeListener(this)
        binding.calendarToggle.setOnCheckedChangeListener(this)
        binding.secureAccessToggle.setOnCheckedChangeListener(this)
    }

    /**
     * If RemoteConfig reports that a restart is required, the activity is restarted and this
     * screen gets no labels or listeners. Otherwise the languages load runs first and the
     * countries load is nested inside it. The listener call and screen tracking happen right after
     * the loads start, without waiting for them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        pageHeader = binding.settingsPageHeader

        with(RemoteConfig) {
            if (isRestartRequired()) {
                ActivityRestarter.restartActivity(safeActivity)

            } else {
                load("languages") { languageJson ->
                    if (languageJson != null) {
                        languageList =
                            CountryLanguageFormatter.instance.formatLanguageList(languageJson.toString())
                        // The current language is looked up by SessionInfo.getUserAgent() in the
                        // LANGUAGE_CODE field.
                        val language = CountryLanguageFormatter.instance.findLanguage(
                            SessionInfo.getUserAgent(),
                            languageList,
                            "LANGUAGE_CODE"
                        )
                        languageCode = language?.getLangName() ?: SessionInfo.getUserAgent()
                        // Stores the matched code, or the user agent when nothing matches, which
                        // populateLabels later writes under LANGUAGE.
                        SessionInfo.setAppName(language?.getLangCode() ?: SessionInfo.getUserAgent())
                    }

                    // Starts only from the languages callback, so the two loads run in order, and
                    // it still runs when no language data came back.
                    RemoteConfig.load("countries") { countryJson ->
                        if (countryJson != null) {
                            countryList =
                                CountryLanguageFormatter.instance.formatCountryList(countryJson.toString())
                            // saveCountry stores the picked code through SessionInfo.setLanguage,
                            // so a country chosen earlier is matched here against COUNTRY_CODE.
                            val country = CountryLanguageFormatter.instance.findCountry(
                                SessionInfo.getLanguage(),
                                countryList,
                                "COUNTRY_CODE"
                            )
                            if (country != null) {
                                countryName = country.getCountryName()
                                countryCode = country.getCountryCode()
                            } else {
                                // With no match, the raw session value serves as both name and
                                // code; for example, "XX" is shown as the country name.
                                countryName = SessionInfo.getLanguage()
                                countryCode = SessionInfo.getLanguage()
                            }
                        }

                        // setupHeader, and with it every label and listener, runs only once the
                        // countries load calls back and while the view still exists. This happens
                        // even if no country data came back, and before that the rows do not
                        // react to taps.
                        if (_binding != null) {
                            setupHeader()
                        }
                    }
                }

                listener?.onString("SETTINGS_FRAGMENT")

                SolraRenManager.trackScreen(SolraRenScreen.SETTINGS)
            }
        }
    }

    /**
     * The context and activity are captured only when present, so the lateinit fields stay unset
     * otherwise. The activity cast throws for a host that is not an AppCompatActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        showBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false

        context?.let {
            safeContext = it
        }

        activity?.let {
            safeActivity = it as AppCompatActivity
        }

        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = SettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The calendar dialog's buttons read the binding, so it is dismissed before _binding is
     * cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        calendarDialog?.dismiss()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Dismissing the dialog does not run its "Don't allow" path, so a flag stored when a
        // switch was turned on remains set.
        notificationDialog?.dismiss()
    }

    companion object {
        /**
         * Both callbacks are stored on this instance only. A fragment recreated by the framework
         * is built through the empty constructor and starts with both set to null.
         */
        fun newInstance(
            listener: StringCallback? = null,
            dependenciesCallback: ((String) -> Unit)? = null,
        ): SettingsFragment {
            return SettingsFragment().apply {
                this@apply.listener = listener
                this@apply.dependenciesCallback = dependenciesCallback
            }
        }
    }
}

// The page's views under the names this fragment gives them, over SettingsBinding's fields.
private val SettingsBinding.languageLayout get() = headerRow
/**
 * Each property is a getter that delegates to the binding it is called on and holds no state of
 * its own.
 */
private val SettingsBinding.languageLabel get() = headerTitle
private val SettingsBinding.selectedLanguage get() = headerSubtitle
private val SettingsBinding.countryLayout get() = rowTwoLayout
private val SettingsBinding.countryLabel get() = rowTwoTitle
private val SettingsBinding.selectedCountry get() = rowTwoValue
private val SettingsBinding.calendarToggleLayout get() = rowOneLayout
private val SettingsBinding.calendarLabel get() = rowOneTitle
/**
 * This switch is the one that onStart, setupCalendarAndSecureAccess and the permission result all
 * set.
 */
private val SettingsBinding.calendarToggle get() = rowOneSwitch
private val SettingsBinding.notificationToggleLayout get() = extraLayout
private val SettingsBinding.marketingNotificationHeader get() = extraTitle
/**
 * The marketing, operational and reminders switches share the extra* fields.
 * syncNotificationToggles hides their rows through the *Layout properties.
 */
private val SettingsBinding.notificationToggle get() = extraSwitch
private val SettingsBinding.operationalNotificationToggleLayout get() = extraRow
private val SettingsBinding.operationalNotificationDescription get() = extraLabel
private val SettingsBinding.operationalNotificationToggle get() = extraToggle
private val SettingsBinding.remindersToggleLayout get() = extraBlock
private val SettingsBinding.remindersHeader get() = extraText
private val SettingsBinding.remindersToggle get() = extraCompatSwitch
private val SettingsBinding.secureAccessToggleLayout get() = scrollLayout
private val SettingsBinding.secureAccessLabel get() = scrollTitle
private val SettingsBinding.secureAccessToggle get() = scrollSwitch
private val SettingsBinding.cookieContainer get() = footerLayout
private val SettingsBinding.cookieSettingsHeader get() = footerTitle
private val SettingsBinding.cookiePreferenceLabel get() = footerLabel
private val SettingsBinding.appVersionLabel get() = rowThreeCaption
private val SettingsBinding.appVersionValue get() = rowThreeValue
private val SettingsBinding.osVersionLabel get() = footerSubtitle
private val SettingsBinding.osVersionValue get() = footerValue
private val SettingsBinding.globalSettingsHeader get() = rowOneValue
private val SettingsBinding.appSettingsHeader get() = extraRowTitle
private val SettingsBinding.generalSettingsHeader get() = rowThreeSubtitle
private val SettingsBinding.developerSettingsHeader get() = extraSubtext
private val SettingsBinding.developerVersions get() = actionContainer
private val SettingsBinding.showDependenciesButton get() = actionButton
/**
 * changeLanguage anchors its confirmation snackbar to this view.
 */
private val SettingsBinding.settingsLayout get() = bottomContainer2
private val SettingsBinding.settingsPageHeader get() = pageHeader
