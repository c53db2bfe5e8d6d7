/*
 * Boots the app in a fixed order and exposes login and logout through one shared instance.
 * initialize sets up preferences, networking, databases and stored files, then reads the language
 * from preferences, loads styles for that language, starts tracking, loads encryption settings and
 * remote config, sets the locale and install ids, and preloads fonts. login and logout both go
 * through the injected LoginService and wrap the caller's callback so that a null callback is
 * ignored.
 */
package app.bootstrap;

import analytics.AnalyticsWrapper;
import app.adobe.AdobeMobileInitializer;
import app.config.remote.RemoteConfigManager;
import app.network2.RequestManager;
import app.session2.SessionInfo;
import app.settings.CountryLanguageFormatter;
import app.style.StyleKit;
import app.text.ContextUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.FileStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
import com.dalrotia.mdp.loginpage.service.LoginService;
import encryption.EncryptionSettingsListener;
import style.FontCache;
import style.TextStyler;

import preferences.AppPreferences;
import logging.Logger2;
import strings.RemoteConfig;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AppBootstrap {
    public static final Companion Companion = new Companion();
    /**
     * Single shared instance, created when the class loads; getInstance and Companion.getInstance
     * both return it.
     */
    private static final AppBootstrap INSTANCE = new AppBootstrap();
    /**
     * Must be set through setLoginService before login or logout run, because nothing in this
     * class assigns it.
     */
    @NonNull
    public LoginService loginService;

    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    @NonNull
    public final LoginService getLoginService() {
        return loginService;
    }

    public final void setLoginService(@NonNull LoginService loginService) {
        this.loginService = loginService;
    }

    public final void initialize(@NonNull Application application) {
        try {
            // Tracking is disabled before the other steps, and nothing in this method turns it
            // back on.
            SessionInfo.setTrackingEnabled(false);
            // Storage must come first, because configureLanguage reads AppPreferences and
            // AppPreferences is only initialised here.
            initStorage(application);
            // Sets the user agent that loadFontsAndColors and setAppLocale read, so this step must
            // run before both of them.
            configureLanguage(application.getApplicationContext());
            loadFontsAndColors(application.getApplicationContext());
            initTracking(application.getApplicationContext());
            EncryptionSettingsListener.instance.loadSettings(application.getApplicationContext());
            RemoteConfigManager.INSTANCE.configure();
            ContextUtilsKt.setAppLocale(application.getApplicationContext(), SessionInfo.getUserAgent());
            AppDataKt.ensureInstallId();
            AppDataKt.newInstanceId();
            FontCache.instance.preloadFonts(application.getApplicationContext());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Starts the login with a wrapper that ignores a null callback, then may issue a second REFX
     * login whatever the login result is.
     */
    public final void login(String username, String password, Function1<? super Boolean, Unit> callback) {
        // mask 12: the third and fourth arguments take their default values
        LoginService.login$default(getLoginService(), username, password, null, false,
                new LoginResultCallback(callback), 12, null);
        // The REFX login needs both checks to pass: bookingType is compared after ROOT
        // upper-casing, so "refx" matches, and enableLoginRefxResponse must parse as true, which
        // parseBoolean accepts in any letter case and rejects for anything else, null included.
        if (Intrinsics.areEqual(RemoteConfig.Companion.getValue("bookingType").toUpperCase(Locale.ROOT), "REFX")) {
            if (Boolean.parseBoolean(RemoteConfig.Companion.getValue("enableLoginRefxResponse"))) {
                getLoginService().refxLogin(username, password);
            }
        }
    }

    /**
     * Calls refreshProfile with false rather than a separate logout call; the outcome reaches the
     * caller through SessionResultCallback.
     */
    public final void logout(Function1<? super Boolean, Unit> callback) {
        getLoginService().refreshProfile(false, new SessionResultCallback(callback));
    }

    private void initStorage(@NonNull Application application) throws IOException {
        AppPreferences.INSTANCE.init(application.getApplicationContext());
        RequestManager.INSTANCE.init(application);
        // Both databases are published through DatabaseHolder, so other code can reach them
        // without the Application.
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(application));
        DatabaseHolder.setGlobalListDatabase(GlobalListDatabase.Companion.getInstance(application));
        FileStore.instance.loadFiles(application);
    }

    private void initTracking(@NonNull Context context) {
        String appkey = "";
        AnalyticsWrapper.INSTANCE.trackEventWithProperties(context, appkey, new HashMap<>());
        String adobeAppkey = "";
        AdobeMobileInitializer.INSTANCE.initCampaign(adobeAppkey, context, MapsKt.emptyMap());
    }

    private void configureLanguage(@NonNull Context context) {
        // A stored LANGUAGE value takes priority; when nothing is stored, the value from
        // getDefaultCountry is used.
        String languageSite = AppPreferences.INSTANCE.getPreferences().getString("LANGUAGE", getDefaultCountry(context));
        SessionInfo.setUserAgent(languageSite);
        // The language comes from CountryLanguageFormatter, not from languageSite, so the two
        // session values are set separately.
        SessionInfo.setLanguage(CountryLanguageFormatter.instance.getCountrySite());
    }

    private void loadFontsAndColors(@NonNull Context context) {
        final String colors = AppDataKt.readAssetJson(context, "colors.json");
        // Per-site fonts are tried first, so user agent "US" looks up US_fonts.json; a null result
        // falls back to the shared fonts.json.
        final String appFonts = AppDataKt.readAssetJson(context, SessionInfo.getUserAgent() + "_fonts.json");
        final String fonts = (appFonts != null) ? appFonts : AppDataKt.readAssetJson(context, "fonts.json");
        // Styles and text scale change only when both files were read; if either is null, neither
        // call is made.
        if (colors != null && fonts != null) {
            StyleKit.Companion.loadStyles(colors, fonts);
            TextStyler.updateScale(context);
        }
    }

    // Checks that the default app data is bundled; the default country is always "US"
    private String getDefaultCountry(@NonNull Context applicationContext) {
        try {
            // Opening and then closing at once only checks that the asset exists; its content is
            // not read.
            applicationContext.getAssets().open("www/custom/json/US_appdata.json").close();
        } catch (IOException e) {
            Logger2.e(e, "Default languages not found");
        }
        return "US";
    }

    /**
     * Kotlin-style companion with a private constructor; its single instance is the static
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final AppBootstrap getInstance() {
            return AppBootstrap.getInstance();
        }
    }

}
