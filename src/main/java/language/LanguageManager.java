/*
 * Switches the app's language and keeps three shared stores in step: the LANGUAGE entry in
 * SharedPreferences, the language code held in SessionInfo's user agent, and the static
 * defaultLanguage used for rollback. changeLanguage records the previous language, saves the new
 * one, shows a loading dialog and asks AppDataLoader for that language's data.
 * LanguageSwitchCallback then either restarts the activity or calls resetLanguageToDefault to roll
 * back. applyLanguageChange skips the download and restarts directly. Each language save
 * dispatches a LANGUAGE_CHANGE event on the EventBus.
 */
package language;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import appdata.AppDataLoader;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import app.eventbus.EventBus;

import java.lang.ref.WeakReference;

import kotlin.collections.MapsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import app.events4.NavigationData;

import preferences.AppPreferences;

import routes.RoutesUpdateScheduler;

import app.session2.SessionInfo;

import strings.RemoteConfig;

public final class LanguageManager {
    public static final LanguageManager INSTANCE = new LanguageManager();
    /**
     * Read when the class is loaded and again before each changeLanguage saves a new language.
     * resetLanguageToDefault restores this value, not whatever SessionInfo holds later.
     */
    private static String defaultLanguage = SessionInfo.getUserAgent();

    private LanguageManager() {
    }

    /**
     * Public static entry point so LanguageSwitchCallback can reach the private restartActivity;
     * forwardReset does the same for resetLanguageToDefault.
     */
    public static final void forwardRestart(LanguageManager languageManager, AppCompatActivity activity) {
        languageManager.restartActivity(activity);
    }

    public static final void forwardReset(LanguageManager languageManager) {
        languageManager.resetLanguageToDefault();
    }

    private final void clearResourceVersion() {
        // Overwrites DB_DYNAMIC_RESOURCE_VERSION with -1 for each of its PARAMETER, GLOBAL and
        // LABEL parts.
        EntryStore.Accessor.saveEntry$default(EntryStore.instance, "DB_DYNAMIC_RESOURCE_VERSION", "PARAMETER=-1|GLOBAL=-1|LABEL=-1", null, 4, null);
    }

    private final void setResourceUpdatePending() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        SharedPreferences sharedPreferences = appPreferences.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RESOURCE_UPDATE_PENDING", true);
        // apply only queues the disk write, unlike the commit in saveLanguage, which writes to
        // disk before returning.
        editor.apply();
    }

    /**
     * Removes the cached STATIC_HOME_DATA entry; the delete's completion action is the no-op
     * EmptyCallback.
     */
    public final void clearStaticHomeData() {
        EntryStore.instance.deleteEntry("STATIC_HOME_DATA", EmptyCallback.INSTANCE);
        // The stored cards go with it: the next home load finds them due and asks for the session's country again.
        AppPreferences.instance.dhpSharedPreferences().edit().remove("HOME_PAGE_CARDS_UPDATE_TIME").apply();
    }

    private final void downloadLanguageData(AppCompatActivity safeActivity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        fetchLanguageData(safeActivity, loadingDialog, failureCallback);
        // Registers the routes scheduler as soon as the fetch starts, without waiting for its
        // result.
        RoutesUpdateScheduler.INSTANCE.register();
    }

    /**
     * Does nothing if the activity has already been garbage-collected. For example, with "US"
     * active and "FR" selected: defaultLanguage becomes "US", LANGUAGE is saved as "FR",
     * SessionInfo is set to "FR", and the FR data is fetched. If that fetch fails, the reset
     * writes "US" back.
     */
    public final void changeLanguage(String selectedLanguageCode, WeakReference<AppCompatActivity> safeActivity, Function0<Unit> failureCallBack) {
        String language;
        Intrinsics.checkNotNullParameter(selectedLanguageCode, "selectedLanguageCode");
        Intrinsics.checkNotNullParameter(safeActivity, "safeActivity");
        Intrinsics.checkNotNullParameter(failureCallBack, "failureCallBack");
        AppCompatActivity activity = safeActivity.get();
        if (activity != null) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            LanguageManager manager = INSTANCE;
            String selectedLang = selectedLanguageCode;
            // Must run before saveLanguage and setUserAgent. Otherwise it would capture the new
            // language, and resetLanguageToDefault could not undo the change.
            defaultLanguage = SessionInfo.getUserAgent();
            manager.saveLanguage(selectedLang);
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            SharedPreferences sharedPrefs = appPreferences.getPreferences();
            String fallbackLanguage = "US";
            // Reads the just-saved value back and falls back to "US", so SessionInfo never gets
            // null before fetchLanguageData reads it.
            String storedLanguage = sharedPrefs.getString("LANGUAGE", fallbackLanguage);
            if (storedLanguage == null) {
                language = fallbackLanguage;
            } else {
                Intrinsics.checkNotNullExpressionValue(storedLanguage, "appSharedPreferences.get\u2026\"LANGUAGE\", \"US\") ?: \"US\"");
                language = storedLanguage;
            }
            SessionInfo.setUserAgent(language);
            // LanguageSwitchCallback dismisses this dialog on both success and failure.
            loadingDialog.show(RemoteConfig.INSTANCE.getString("tx_ssci_loading_processing"), MapsKt.emptyMap());
            manager.downloadLanguageData(activity, loadingDialog, failureCallBack);
        }
    }

    public final void applyLanguageChange(String selectedLanguageCode, AppCompatActivity safeActivity) {
        Intrinsics.checkNotNullParameter(selectedLanguageCode, "selectedLanguageCode");
        Intrinsics.checkNotNullParameter(safeActivity, "safeActivity");
        // Marks resources as pending and clears the stored version before saving. restartActivity
        // clears the version a second time.
        setResourceUpdatePending();
        clearResourceVersion();
        saveLanguage(selectedLanguageCode);
        restartActivity(safeActivity);
    }

    private final void saveLanguage(String language) {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        SharedPreferences sharedPreferences = appPreferences.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LANGUAGE", language);
        editor.putBoolean("IS_LANG_CHANGED", true);
        editor.commit();
        // Every save announces a LANGUAGE_CHANGE event with no activity attached, whether the new
        // language will later be kept or rolled back.
        EventBus.getDispatcher().dispatch(new NavigationData("LANGUAGE_CHANGE", "LANGUAGE_CHANGE", null, null, 12, null));
    }

    private final void restartActivity(AppCompatActivity safeActivity) {
        clearResourceVersion();
        // The RESTART event is keyed by the activity's simple class name and holds it only through
        // a weak reference.
        EventBus.getDispatcher().dispatch(new NavigationData(safeActivity.getClass().getSimpleName(), "RESTART", new WeakReference(safeActivity), null, 8, null));
    }

    /**
     * Used when a download fails. It restores the language in use before the last changeLanguage,
     * clears IS_LANG_CHANGED, announces the change, and then copies the stored value into
     * SessionInfo, with "US" if it is missing.
     */
    private final void resetLanguageToDefault() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        SharedPreferences sharedPreferences = appPreferences.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LANGUAGE", defaultLanguage);
        editor.putBoolean("IS_LANG_CHANGED", false);
        editor.commit();
        EventBus.getDispatcher().dispatch(new NavigationData("LANGUAGE_CHANGE", "LANGUAGE_CHANGE", null, null, 12, null));
        SharedPreferences sharedPrefs = appPreferences.getPreferences();
        String storedLanguage = sharedPrefs.getString("LANGUAGE", "US");
        SessionInfo.setUserAgent(storedLanguage != null ? storedLanguage : "US");
    }

    private final void fetchLanguageData(AppCompatActivity safeActivity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        // Takes the language from SessionInfo rather than from a parameter, so SessionInfo must
        // already hold the new code when this is called.
        AppDataLoader.INSTANCE.loadAppData(safeActivity, SessionInfo.getUserAgent(), new LanguageSwitchCallback(safeActivity, loadingDialog, failureCallback));
    }
}
