/*
 * Shows a bottom sheet where the user picks an app country and language, saves both, and reloads
 * app data for the chosen language. After the view is created, three remote-config observers fill
 * the country list, the language list and the country-code list. The third counted arrival binds
 * the selector clicks and applies a default language and country. Selections come back from an
 * autocomplete dialog through onActivityResult as "code#name" strings and update the session, the
 * preferences and the event bus. A language change reloads data through LanguageChangeCallback and
 * ResetViewsReference, ending in finishSetup. Confirm becomes active once both a country and a
 * language have been applied, while onReady runs a search whose result reaches onConfirmPressed
 * through SearchDataCallback.
 */
package app.callback;

import app.style.StyleKit;
import app.style.ViewStyleUtils;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;
import app.text.ViewUtils;
import app.booking.model.SearchPageRes;
import app.booking.model.TabSelection;
import app.binding.LaunchPageBinding;
import app.cache.AppCache;
import app.events4.NavigationData;
import app.login.ui.LoginDialogFragment;
import app.session2.SessionInfo;
import app.settings.CountryLanguageFormatter;
import autocomplete.AutoCompleteConfig;
import model.CountryObject;
import model.LangObject;
import preferences.AppPreferences;
import app.eventbus.EventBus;
import strings.RemoteConfig;
import appdata.AppDataLoader;
import style.TextStyler;
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.launchpage.LaunchPage;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Companion.create supplies both callbacks. Their getters throw
 * UninitializedPropertyAccessException when unset, which is why onLoadStepDone checks the
 * onFragmentCreated field directly.
 */
public final class CountrySelectionSheet extends BottomSheetDialogFragment implements Callback {
    public static final Companion Companion = new Companion(null);
    /**
     * onActivityResult compares the request code with this value and with languageRequestCode
     * (112) to decide which selection the "airport" extra holds.
     */
    private final int countryRequestCode = 111;
    /**
     * Invoked from onActivityResult with the raw country result, but only when non-null.
     * returnCallback plays the same role for language results.
     */
    private Function1<? super String, Unit> departureCallback;
    /**
     * Created in the delayed reload inside applyLanguageSelection. finishSetup and
     * SearchDataCallback dismiss it through getLoadingDialog, which throws if it was never set.
     */
    public LoadingDialog loadingDialog;
    public Function0<Unit> onConfirmPressed;
    public Function0<Unit> onFragmentCreated;
    /**
     * Set from requireContext() in onCreateView, so every method that calls getSafeContext must
     * run after view creation.
     */
    public Context safeContext;
    private Function1<? super String, Unit> returnCallback;
    private final int languageRequestCode = 112;
    /**
     * languageChanged and countryChanged must both be true before confirm is enabled. Each
     * apply*Selection sets its own flag and then checks the other, so whichever selection comes
     * second enables the button.
     */
    private boolean languageChanged;
    private boolean countryChanged;
    /**
     * Counts calls to onLoadStepDone. The comparison with requiredLoadSteps uses ==, so the setup
     * block runs once; later counted notifications only push the count past 3.
     */
    private int loadStep;
    private LaunchPage bottomSheetLaunchPage;
    private LaunchPageBinding binding;
    /**
     * currentLanguage and currentCountry hold the lists as reformatted by
     * CountryLanguageFormatter. They feed the autocomplete dialogs and the findLanguage lookups.
     */
    private String currentLanguage = "";
    private String currentCountry = "";
    /**
     * Kept exactly as received. matchCountry looks country codes up in this value rather than in
     * the formatted currentCountry.
     */
    private String countryCodeList = "";
    private final int requiredLoadSteps = 3;

    /**
     * Copies the layout direction of the application context's configuration to the page, both
     * selectors and both arrows, then sets text alignment 5 on both selector texts. It is called
     * right after setAppLocale in applyLanguageSelection. Every access repeats the lateinit check,
     * which throws if onViewCreated has not stored the page yet.
     */
    private final void applyLayoutDirection() {
        int layoutDirection;
        layoutDirection = getSafeContext().getApplicationContext().getResources().getConfiguration().getLayoutDirection();
        LaunchPage launchPage2 = this.bottomSheetLaunchPage;
        LaunchPage launchPage3 = null;
        if (launchPage2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage2 = null;
        }
        launchPage2.setLayoutDirection(layoutDirection);
        LaunchPage launchPage4 = this.bottomSheetLaunchPage;
        if (launchPage4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage4 = null;
        }
        launchPage4.getFieldSelectorCountry().setLayoutDirection(layoutDirection);
        LaunchPage launchPage5 = this.bottomSheetLaunchPage;
        if (launchPage5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage5 = null;
        }
        launchPage5.getFieldSelectorLanguage().setLayoutDirection(layoutDirection);
        LaunchPage launchPage6 = this.bottomSheetLaunchPage;
        if (launchPage6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage6 = null;
        }
        launchPage6.getFieldSelectorCountry().getFieldSelectorArrow().setLayoutDirection(layoutDirection);
        LaunchPage launchPage7 = this.bottomSheetLaunchPage;
        if (launchPage7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage7 = null;
        }
        launchPage7.getFieldSelectorLanguage().getFieldSelectorArrow().setLayoutDirection(layoutDirection);
        LaunchPage launchPage8 = this.bottomSheetLaunchPage;
        if (launchPage8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage8 = null;
        }
        launchPage8.getFieldSelectorLanguage().getFieldSelectorText().setTextAlignment(5);
        LaunchPage launchPage9 = this.bottomSheetLaunchPage;
        if (launchPage9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
        } else {
            launchPage3 = launchPage9;
        }
        launchPage3.getFieldSelectorCountry().getFieldSelectorText().setTextAlignment(5);
    }

    // Countries, languages and country codes must all have arrived before the selectors are enabled.
    private final synchronized void onLoadStepDone() {
        // Synchronized, so concurrent observer callbacks cannot lose an increment. Example:
        // countries, then languages, then codes arrive, taking loadStep from 0 to 1 to 2 to 3, and
        // only the third call runs the block below.
        int i2 = this.loadStep + 1;
        this.loadStep = i2;
        if (i2 == this.requiredLoadSteps) {
            LaunchPage launchPage2 = this.bottomSheetLaunchPage;
            if (launchPage2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
                launchPage2 = null;
            }
            // Confirm starts dimmed. applyDefaultLocale, two lines down, raises it to full opacity
            // at once if it manages to apply both a language and a country.
            launchPage2.getConfirmButton().setAlpha(0.5f);
            // Selector clicks are bound only after three counted arrivals, so the autocomplete
            // dialogs cannot be opened before then.
            bindSelectorClicks();
            applyDefaultLocale();
            if (this.onFragmentCreated != null) {
                getOnFragmentCreated().invoke();
            }
        }
    }

    /**
     * Builds the search-page settings from remote config. It always adds round-trip and one-way
     * tabs, and adds a multi-city tab only when siteAllowMulticity is affirmative. These are
     * followed by four empty strings, then the departure offset, return range, two flex-date flags
     * and search count, each read through StringUtilsKt.
     */
    private final SearchPageRes buildCountryRequest() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TabSelection("R", RemoteConfig.instance.getText("tx_merci_text_tt_round_trip")));
        RemoteConfig.AppStringsAccessor appStringsAccessorInstance = RemoteConfig.instance;
        arrayList.add(new TabSelection("O", appStringsAccessorInstance.getText("tx_merci_text_tt_one_way")));
        if (StringUtilsKt.isAffirmative(appStringsAccessorInstance.getValue("siteAllowMulticity"))) {
            arrayList.add(new TabSelection("C", appStringsAccessorInstance.getText("tx_merci_multiCity")));
        }
        return new SearchPageRes(arrayList, "", "", "", "", StringUtilsKt.parseIntOrZero(appStringsAccessorInstance.getValue("departureUIOffsetDate")), StringUtilsKt.parseIntOrZero(appStringsAccessorInstance.getValue("returnDayRange")), StringUtilsKt.isAffirmative(appStringsAccessorInstance.getValue("displaySearchFlexDates")), StringUtilsKt.isAffirmative(appStringsAccessorInstance.getValue("flexDateChecked")), StringUtilsKt.parseIntOrZero(appStringsAccessorInstance.getValue("siteSearchCount")));
    }

    /**
     * Registers one observer per remote-config key. Each observer ignores null values, stores the
     * new value and counts a load step unless skipLoadCountingForLanguageChange is true.
     * finishSetup passes true, so refreshing the lists after a language change does not rerun the
     * setup in onLoadStepDone.
     */
    private final void fetchConfigData(final boolean skipLoadCountingForLanguageChange) {
        RemoteConfig.AppStringsAccessor appStringsAccessorInstance = RemoteConfig.instance;
        final class CountriesObserver extends Lambda<Unit> implements Function1<Object, Unit> {
            CountriesObserver() {
                super(1);
            }

            public final void handleCountrySelected(Object objCountries) {
                if (objCountries != null) {
                    String countries = objCountries.toString();
                    // The raw string is stored before formatting. If formatCountryList throws,
                    // currentCountry keeps the unformatted value while the exception propagates.
                    currentCountry = countries;
                    try {
                        currentCountry = CountryLanguageFormatter.instance.formatCountryList(countries);
                    } catch (org.json.JSONException e) {
                        // Malformed country data is rethrown unchecked, to the caller as before.
                        throw new IllegalStateException(e);
                    }
                    if (!skipLoadCountingForLanguageChange) {
                        onLoadStepDone();
                    }
                }
            }

            @Override
            public Unit invoke(Object obj) {
                handleCountrySelected(obj);
                return Unit.INSTANCE;
            }
        }
        appStringsAccessorInstance.observe("countries", new CountriesObserver());
        final class LanguagesObserver extends Lambda<Unit> implements Function1<Object, Unit> {
            LanguagesObserver() {
                super(1);
            }

            public final void handleLanguageSelected(Object objLanguages) {
                if (objLanguages != null) {
                    String languages = objLanguages.toString();
                    // Same order as for countries: the raw languages string stays in
                    // currentLanguage if formatLanguageList throws.
                    currentLanguage = languages;
                    try {
                        currentLanguage = CountryLanguageFormatter.instance.formatLanguageList(languages);
                    } catch (org.json.JSONException e) {
                        // Malformed country data is rethrown unchecked, to the caller as before.
                        throw new IllegalStateException(e);
                    }
                    if (!skipLoadCountingForLanguageChange) {
                        onLoadStepDone();
                    }
                }
            }

            @Override
            public Unit invoke(Object obj) {
                handleLanguageSelected(obj);
                return Unit.INSTANCE;
            }
        }
        appStringsAccessorInstance.observe("languages", new LanguagesObserver());
        final class CountryCodesObserver extends Lambda<Unit> implements Function1<Object, Unit> {
            CountryCodesObserver() {
                super(1);
            }

            public final void handleCountryCodeSelected(Object objCodes) {
                if (objCodes != null) {
                    // Stored unformatted and passed as is to matchCountry in applyDefaultLocale
                    // and restoreSavedSelection.
                    countryCodeList = objCodes.toString();
                    if (!skipLoadCountingForLanguageChange) {
                        onLoadStepDone();
                    }
                }
            }

            @Override
            public Unit invoke(Object obj) {
                handleCountryCodeSelected(obj);
                return Unit.INSTANCE;
            }
        }
        appStringsAccessorInstance.observe("countryCodeList", new CountryCodesObserver());
    }

    /**
     * Prefers a per-language font asset such as "en_fonts.json" and falls back to "fonts.json"
     * when that read returns null. Styles are loaded and text scale updated only when both the
     * colours and a font file were read; otherwise the current styles stay in place.
     */
    private final void loadFontsAndColors(String language) {
        String colorsJson = AppDataKt.readAssetJson(getSafeContext(), "colors.json");
        String fontsJson = AppDataKt.readAssetJson(getSafeContext(), language + "_fonts.json");
        if (fontsJson == null) {
            fontsJson = AppDataKt.readAssetJson(getSafeContext(), "fonts.json");
        }
        if (colorsJson != null && fontsJson != null) {
            StyleKit.Companion.loadStyles(colorsJson, fontsJson);
            TextStyler.updateScale(getSafeContext());
        }
    }

    /**
     * SearchConfig must finish loading before the search starts, so the search runs inside its
     * completion callback. SearchDataCallback then publishes the result, dismisses the loading
     * dialog and calls onSearchComplete.
     */
    private final void runSearchWithCallback(final Function0<Unit> onSearchComplete) {
        final class SearchStarter extends Lambda<Unit> implements Function0<Unit> {
            SearchStarter() {
                super(0);
            }

            public final void runSearch() {
                SearchUtilsKt.loadSearchData(buildCountryRequest(), false, null, new SearchDataCallback(CountrySelectionSheet.this, onSearchComplete));
            }

            @Override
            public Unit invoke() {
                runSearch();
                return Unit.INSTANCE;
            }
        }
        SearchConfig.INSTANCE.load(getSafeContext(), new SearchStarter());
    }

    /**
     * Expects "code#name". Example: "FR#France" splits into ["FR", "France"]. Channel and language
     * become FR and the build tag becomes France. The field then shows France, APP_COUNTRY=France
     * and COUNTRY=COUNTRY_SITE=FR are saved, and resource "flag_fr" is shown. Input without '#'
     * splits into one part, so get(1) throws IndexOutOfBoundsException.
     */
    private final void applyCountrySelection(String countrySelection) {
        List parts = StringsKt.split(countrySelection, new String[]{"#"}, false, 0);
        String countryCode = (String) parts.get(0);
        SessionInfo.setChannel(countryCode);
        SessionInfo.setBuildTag((String) parts.get(1));
        SessionInfo.setLanguage(countryCode);
        LaunchPage launchPage = this.bottomSheetLaunchPage;
        LaunchPage launchPage2 = null;
        if (launchPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage = null;
        }
        ViewStyleUtils.applyViewStyle(launchPage.getFieldSelectorCountry().getFieldSelectorText(), "searchContent2", getContext());
        LaunchPage launchPage3 = this.bottomSheetLaunchPage;
        if (launchPage3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage3 = null;
        }
        launchPage3.getFieldSelectorCountry().getFieldSelectorText().setText((CharSequence) StringsKt.split(countrySelection, new String[]{"#"}, false, 0).get(1));
        // APP_COUNTRY and COUNTRY are written asynchronously with apply, while COUNTRY_SITE is
        // written synchronously with commit through a separate editor.
        SharedPreferences.Editor editorEdit = AppPreferences.instance.getPreferences().edit();
        editorEdit.putString("APP_COUNTRY", (String) StringsKt.split(countrySelection, new String[]{"#"}, false, 0).get(1));
        editorEdit.putString("COUNTRY", countryCode);
        editorEdit.apply();
        SharedPreferences.Editor editorEdit2 = AppPreferences.instance.getPreferences().edit();
        editorEdit2.putString("COUNTRY_SITE", countryCode);
        editorEdit2.commit();
        EventBus.getInstance().dispatch(new NavigationData("COUNTRY_CHANGE", "COUNTRY_CHANGE", null, null, 12, null));
        // The flag is set before languageChanged is checked, so the second of the two selections
        // enables confirm. On each later selection, setOnClickListener simply replaces the earlier
        // listener.
        this.countryChanged = true;
        if (this.languageChanged) {
            LaunchPage launchPage4 = this.bottomSheetLaunchPage;
            if (launchPage4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
                launchPage4 = null;
            }
            launchPage4.getConfirmButton().setAlpha(1.0f);
            bindConfirmButton();
        }
        LaunchPage launchPage5 = this.bottomSheetLaunchPage;
        if (launchPage5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage5 = null;
        }
        // The country field shows the flag of the selected code.
        launchPage5.getFieldSelectorCountry().getFieldSelectorIconFrame().setVisibility(View.VISIBLE);
        LaunchPage launchPage6 = this.bottomSheetLaunchPage;
        if (launchPage6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
        } else {
            launchPage2 = launchPage6;
        }
        launchPage2.getFieldSelectorCountry().getFieldSelectorIcon().setImageDrawable(getFlagDrawable(countryCode));
    }

    /**
     * Takes "code#name" like applyCountrySelection and, like it, needs a '#'. Besides updating the
     * session, the field and the preferences, it switches the app locale and layout direction and
     * mirrors both arrows for right-to-left. After 300 ms it starts a full data reload for the
     * language.
     */
    private final void applyLanguageSelection(String languageSelection) {
        List parts = StringsKt.split(languageSelection, new String[]{"#"}, false, 0);
        final String languageCode = (String) parts.get(0);
        SessionInfo.setAppName(languageCode);
        SessionInfo.setRegion((String) parts.get(1));
        LaunchPage launchPage = this.bottomSheetLaunchPage;
        LaunchPage launchPage2 = null;
        if (launchPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage = null;
        }
        ViewStyleUtils.applyColor(launchPage.getFieldSelectorLanguage().getFieldSelectorText(), "searchHeading1");
        LaunchPage launchPage3 = this.bottomSheetLaunchPage;
        if (launchPage3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage3 = null;
        }
        ViewStyleUtils.applyViewStyle(launchPage3.getFieldSelectorLanguage().getFieldSelectorText(), "searchContent2", getContext());
        LaunchPage launchPage4 = this.bottomSheetLaunchPage;
        if (launchPage4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage4 = null;
        }
        launchPage4.getFieldSelectorLanguage().getFieldSelectorText().setText((CharSequence) StringsKt.split(languageSelection, new String[]{"#"}, false, 0).get(1));
        SharedPreferences.Editor editorEdit = AppPreferences.instance.getPreferences().edit();
        editorEdit.putString("APP_LANGUAGE", (String) StringsKt.split(languageSelection, new String[]{"#"}, false, 0).get(1));
        editorEdit.apply();
        SharedPreferences.Editor editorEdit2 = AppPreferences.instance.getPreferences().edit();
        editorEdit2.putString("LANGUAGE", languageCode);
        editorEdit2.commit();
        EventBus.getInstance().dispatch(new NavigationData("LANGUAGE_CHANGE", "LANGUAGE_CHANGE", null, null, 12, null));
        // Same pairing rule as in applyCountrySelection: the selection that arrives second makes
        // confirm clickable.
        this.languageChanged = true;
        if (this.countryChanged) {
            LaunchPage launchPage5 = this.bottomSheetLaunchPage;
            if (launchPage5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
                launchPage5 = null;
            }
            launchPage5.getConfirmButton().setAlpha(1.0f);
            bindConfirmButton();
        }
        LaunchPage launchPage6 = this.bottomSheetLaunchPage;
        if (launchPage6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage6 = null;
        }
        // The language field shows no icon.
        launchPage6.getFieldSelectorLanguage().getFieldSelectorIconFrame().setVisibility(View.GONE);
        // Runs before applyLayoutDirection, which reads the direction from the application
        // context's configuration.
        ContextUtilsKt.setAppLocale(getSafeContext(), languageCode);
        applyLayoutDirection();
        LaunchPage launchPage7 = this.bottomSheetLaunchPage;
        if (launchPage7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage7 = null;
        }
        ViewUtils.applyRtlMirror(launchPage7.getFieldSelectorCountry().getFieldSelectorArrow(), getSafeContext());
        LaunchPage launchPage8 = this.bottomSheetLaunchPage;
        if (launchPage8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
        } else {
            launchPage2 = launchPage8;
        }
        ViewUtils.applyRtlMirror(launchPage2.getFieldSelectorLanguage().getFieldSelectorArrow(), getSafeContext());
        // Reload the app data for the chosen language after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                CountrySelectionSheet sheet = CountrySelectionSheet.this;
                // Each reload creates a new loading dialog and clears the cache before loading.
                // LanguageChangeCallback receives the loader's success flag together with the
                // language code captured above. The no-argument Handler binds to the calling
                // thread's Looper, so this method must run on a thread that has one.
                sheet.setLoadingDialog(new LoadingDialog(sheet.getSafeContext()));
                AppCache.instance.getCache().clear();
                AppDataLoader.INSTANCE.loadAppData(CountrySelectionSheet.this.getSafeContext(), languageCode, new LanguageChangeCallback(CountrySelectionSheet.this, languageCode));
            }
        }, 300L);
    }

    /**
     * Uses the child fragment manager, so the login dialog is owned by this sheet.
     */
    private final void showLoginDialog() {
        new LoginDialogFragment().show(getChildFragmentManager(), "LoginDialog");
    }

    /**
     * Called by LanguageChangeCallback after the new site parameters are built and before
     * RequestDispatch loads the data.
     */
    private final void resetLaunchPage() {
        LaunchPage launchPage = this.bottomSheetLaunchPage;
        if (launchPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage = null;
        }
        launchPage.reset();
    }

    /**
     * End of the language reload chain, reached through ResetViewsReference. The view work is
     * skipped when the fragment is no longer added, but the loading dialog is still dismissed, and
     * getLoadingDialog throws if none was ever set.
     */
    private final void finishSetup() {
        if (isAdded()) {
            // Refreshes the three lists for the new language without counting load steps, then
            // restores the field texts from them.
            fetchConfigData(true);
            restoreSavedSelection();
            LaunchPage launchPage = this.bottomSheetLaunchPage;
            if (launchPage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
                launchPage = null;
            }
            // Header, titles and confirm label are read from remote config again after the data
            // reload.
            launchPage.getLaunchPageHeader().setText(RemoteConfig.instance.getText("tx_merciapps_custom_header_title"));
            launchPage.getCountryTitle().setText(RemoteConfig.instance.getText("tx_merciapps_country"));
            launchPage.getLanguageTitle().setText(RemoteConfig.instance.getText("tx_merciapps_language"));
            launchPage.getConfirmButton().setText(RemoteConfig.instance.getText("tx_merciapps_confirm_now"));
            applyTranslations();
        }
        LoadingDialog loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Applies named text styles only; finishSetup sets the texts themselves. The confirm button is
     * styled with the page's own context rather than getSafeContext.
     */
    private final void applyTranslations() {
        LaunchPage launchPage = this.bottomSheetLaunchPage;
        if (launchPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage = null;
        }
        ViewStyleUtils.applyViewStyle(launchPage.getLaunchPageHeader(), "customHeaderTitle", getSafeContext());
        ViewStyleUtils.applyViewStyle(launchPage.getLanguageTitle(), "searchHeading2", getSafeContext());
        ViewStyleUtils.applyViewStyle(launchPage.getCountryTitle(), "searchHeading2", getSafeContext());
        ViewStyleUtils.applyViewStyle(launchPage.getFieldSelectorCountry().getFieldSelectorText(), "searchContent2", getSafeContext());
        ViewStyleUtils.applyViewStyle(launchPage.getFieldSelectorLanguage().getFieldSelectorText(), "searchContent2", getSafeContext());
        ViewStyleUtils.applyViewStyle(launchPage.getConfirmButton(), "btnPrimaryText", launchPage.getContext());
    }

    /**
     * Called only from the two apply*Selection methods once both flags are true. Until then this
     * class sets no click listener on confirm.
     */
    private final void bindConfirmButton() {
        LaunchPage launchPage = this.bottomSheetLaunchPage;
        if (launchPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage = null;
        }
        CountrySelectionSheet sheet = this;
        launchPage.getConfirmButton().setOnClickListener(view -> onConfirmClicked(sheet, view));
    }

    /**
     * Commits isSelectionScreenShown synchronously before the login dialog opens.
     */
    private static final void onConfirmClicked(CountrySelectionSheet this$0, View it) {
        SharedPreferences.Editor editorEdit = AppPreferences.instance.getPreferences().edit();
        editorEdit.putBoolean("isSelectionScreenShown", true);
        editorEdit.commit();
        this$0.showLoginDialog();
    }

    /**
     * Both selectors open an autocomplete dialog whose result returns through onActivityResult
     * under its own request code.
     */
    private final void bindSelectorClicks() {
        LaunchPage launchPage = this.bottomSheetLaunchPage;
        LaunchPage launchPage2 = null;
        if (launchPage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            launchPage = null;
        }
        CountrySelectionSheet sheet = this;
        launchPage.getFieldSelectorLanguage().setOnClickListener(view -> onLanguageSelectorClicked(sheet, view));
        LaunchPage launchPage3 = this.bottomSheetLaunchPage;
        if (launchPage3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
        } else {
            launchPage2 = launchPage3;
        }
        launchPage2.getFieldSelectorCountry().setOnClickListener(view -> onCountrySelectorClicked(sheet, view));
    }

    /**
     * Opens the language list with languageRequestCode. The last two flags are
     * showStylizedStringOnly false and rtlSupportAlreadyAppliedbyContext true, the reverse of the
     * country selector.
     */
    private static final void onLanguageSelectorClicked(CountrySelectionSheet this$0, View it) {
        this$0.showAutoComplete(this$0.currentLanguage, null, "LanguageAutoComplete", RemoteConfig.instance.getText("tx_merciapps_lbl_select_language"), RemoteConfig.instance.getText("tx_merciapps_type_language_name"), RemoteConfig.instance.getText("tx_merciapps_autocomplete_empty_title"), RemoteConfig.instance.getText("tx_merciapps_autocomplete_empty_lang_desc"), false, false, false, false, this$0.languageRequestCode, this$0, false, true);
    }

    /**
     * Opens the country list with countryRequestCode, with showStylizedStringOnly true and
     * rtlSupportAlreadyAppliedbyContext false.
     */
    private static final void onCountrySelectorClicked(CountrySelectionSheet this$0, View it) {
        this$0.showAutoComplete(this$0.currentCountry, null, "CountryAutoComplete", RemoteConfig.instance.getText("tx_merciapps_hint_country"), RemoteConfig.instance.getText("tx_merciapps_type_country_name"), RemoteConfig.instance.getText("tx_merciapps_autocomplete_empty_title"), RemoteConfig.instance.getText("tx_merciapps_autocomplete_empty_country_desc"), false, false, false, false, this$0.countryRequestCode, this$0, true, false);
    }

    /**
     * Looks the code up in currentLanguage by LANGUAGE_CODE, and an unknown code changes nothing.
     * A match is rebuilt as "code#name" so applyLanguageSelection can split it again.
     */
    private final void applyLanguageCode(String languageCode) {
        LangObject langObjectFindLanguage = CountryLanguageFormatter.instance.findLanguage(languageCode, this.currentLanguage, "LANGUAGE_CODE");
        if (langObjectFindLanguage != null) {
            SessionInfo.setUserAgent(languageCode);
            applyLanguageSelection(langObjectFindLanguage.getLangCode() + '#' + langObjectFindLanguage.getLangName());
        }
    }

    /**
     * Runs once, after the three lists arrive. The language is the device locale's language passed
     * through toCountryCode, or remote config defaultLanguage when that returns null. The country
     * is the saved APP_COUNTRY name with the saved COUNTRY code, or else defaultCountryCode
     * matched in countryCodeList.
     */
    private final void applyDefaultLocale() {
        Unit kotlinUnit;
        String it = Resources.getSystem().getConfiguration().locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(it, "getSystem().configuration.locale.language");
        String it2 = StringUtilsKt.toCountryCode(it);
        if (it2 != null) {
            applyLanguageCode(it2);
            kotlinUnit = Unit.INSTANCE;
        } else {
            kotlinUnit = null;
        }
        // Reached only when toCountryCode returned null. A non-null code that is missing from the
        // list does not fall back to defaultLanguage.
        if (kotlinUnit == null) {
            applyLanguageCode(RemoteConfig.instance.getValue("defaultLanguage"));
        }
        String defaultCountryCode = RemoteConfig.instance.getValue("defaultCountryCode");
        AppPreferences appPreferences = AppPreferences.instance;
        String countryName = appPreferences.getPreferences().getString("APP_COUNTRY", "");
        if (countryName == null) {
            countryName = "";
        }
        String savedCountryCode = appPreferences.getPreferences().getString("COUNTRY", "");
        String countryCode = savedCountryCode != null ? savedCountryCode : "";
        // A saved country name wins and returns early, so defaultCountryCode is used only when
        // APP_COUNTRY is empty or absent.
        if (countryName.length() > 0) {
            applyCountrySelection(countryCode + '#' + countryName);
            return;
        }
        CountryObject countryObjectMatchCountry;
        try {
            countryObjectMatchCountry = CountryLanguageFormatter.instance.matchCountry(defaultCountryCode, "COUNTRY_CODE", this.countryCodeList);
        } catch (org.json.JSONException e) {
            // Malformed country data is rethrown unchecked, to the caller as before.
            throw new IllegalStateException(e);
        }
        // Without a match no country is applied, countryChanged stays false and confirm stays
        // without a listener until the user picks a country.
        if (countryObjectMatchCountry != null) {
            SessionInfo.setLanguage(countryObjectMatchCountry.getCountryCode());
            applyCountrySelection(countryObjectMatchCountry.getCountryCode() + '#' + countryObjectMatchCountry.getCountryName());
        }
    }

    /**
     * Most parameters pass straight into AutoCompleteConfig. The target fragment and request code
     * send the chosen item back to targetFragment's onActivityResult. Showing is skipped once the
     * parent FragmentManager has saved its state, where a fragment transaction would throw
     * IllegalStateException, so the click then has no effect.
     */
    private final void showAutoComplete(String autoCompleteJson, String favAutoCompleteJson, String sectionTitle, String title, String searchPlaceholder, String airportsNotFound, String showFullStations, boolean hasGeoLocator, boolean automatchAiportsByLocation, boolean passengerLocator, boolean languageTranslator, int requestCode, androidx.fragment.app.Fragment targetFragment, boolean showStylizedStringOnly, boolean rtlSupportAlreadyAppliedbyContext) {
        AutoCompleteConfig autoCompleteConfig = new AutoCompleteConfig(autoCompleteJson, favAutoCompleteJson, sectionTitle, title, searchPlaceholder, airportsNotFound, showFullStations, hasGeoLocator, automatchAiportsByLocation, passengerLocator, languageTranslator, showStylizedStringOnly, rtlSupportAlreadyAppliedbyContext, false, false, false, null, null, null, 483328, null);
        AutoCompleteDialog autoCompleteDialog = AutoCompleteDialog.Companion.newInstance(autoCompleteConfig, null);
        autoCompleteDialog.setTargetFragment(targetFragment, requestCode);
        if (!targetFragment.getParentFragmentManager().isStateSaved()) {
            autoCompleteDialog.show(targetFragment.getParentFragmentManager(), sectionTitle);
        }
    }

    /**
     * These static bridges let the callback classes in this package reach private members;
     * loadFontsForCountry, resetLaunchPageStatic and finishSetupStatic are the ones
     * LanguageChangeCallback and ResetViewsReference call.
     */
    public static final void onLoadStepDoneStatic(CountrySelectionSheet sheet) {
        sheet.onLoadStepDone();
    }

    public static final SearchPageRes buildCountryRequestStatic(CountrySelectionSheet sheet) {
        return sheet.buildCountryRequest();
    }

    public static final void loadFontsForCountry(CountrySelectionSheet sheet, String language) {
        sheet.loadFontsAndColors(language);
    }

    public static final void resetLaunchPageStatic(CountrySelectionSheet sheet) {
        sheet.resetLaunchPage();
    }

    public static final void finishSetupStatic(CountrySelectionSheet sheet) {
        sheet.finishSetup();
    }

    /**
     * These setters overwrite the list fields directly, without formatting or counting a load
     * step.
     */
    public static final void setCountryCodeList(CountrySelectionSheet sheet, String countryCodeList) {
        sheet.countryCodeList = countryCodeList;
    }

    public static final void setCurrentCountry(CountrySelectionSheet sheet, String country) {
        sheet.currentCountry = country;
    }

    public static final void setCurrentLanguage(CountrySelectionSheet sheet, String language) {
        sheet.currentLanguage = language;
    }

    /**
     * Reloads the session's user agent and language from CountryLanguageFormatter, then looks each
     * one up in the current lists to refresh the field texts and the saved APP_LANGUAGE and
     * APP_COUNTRY names. A code not found in its list leaves that field and preference unchanged.
     */
    private final void restoreSavedSelection() {
        CountryLanguageFormatter countryLanguageFormatter = CountryLanguageFormatter.instance;
        SessionInfo.setUserAgent(countryLanguageFormatter.getLanguage());
        SessionInfo.setLanguage(countryLanguageFormatter.getCountrySite());
        LangObject langObjectFindLanguage = countryLanguageFormatter.findLanguage(SessionInfo.getUserAgent(), this.currentLanguage, "LANGUAGE_CODE");
        LaunchPage launchPage = null;
        if (langObjectFindLanguage != null) {
            LaunchPage launchPage2 = this.bottomSheetLaunchPage;
            if (launchPage2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
                launchPage2 = null;
            }
            launchPage2.getFieldSelectorLanguage().getFieldSelectorText().setText(langObjectFindLanguage.getLangName());
            AppPreferences appPreferences = AppPreferences.instance;
            SharedPreferences.Editor editorEdit = appPreferences.getPreferences().edit();
            editorEdit.putString("APP_LANGUAGE", langObjectFindLanguage.getLangName());
            editorEdit.apply();
        }
        CountryObject countryObjectMatchCountry;
        try {
            // The country code is matched against the raw countryCodeList, not against the
            // formatted currentCountry.
            countryObjectMatchCountry = countryLanguageFormatter.matchCountry(SessionInfo.getLanguage(), "COUNTRY_CODE", this.countryCodeList);
        } catch (org.json.JSONException e) {
            // Malformed country data is rethrown unchecked, to the caller as before.
            throw new IllegalStateException(e);
        }
        if (countryObjectMatchCountry != null) {
            LaunchPage launchPage3 = this.bottomSheetLaunchPage;
            if (launchPage3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLaunchPage");
            } else {
                launchPage = launchPage3;
            }
            launchPage.getFieldSelectorCountry().getFieldSelectorText().setText(countryObjectMatchCountry.getCountryName());
            AppPreferences appPreferences2 = AppPreferences.instance;
            SharedPreferences.Editor editorEdit2 = appPreferences2.getPreferences().edit();
            editorEdit2.putString("APP_COUNTRY", countryObjectMatchCountry.getCountryName());
            editorEdit2.apply();
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView, which clears the binding. checkNotNull throws
     * outside that window.
     */
    private final LaunchPageBinding getBinding() {
        LaunchPageBinding launchPageBinding = this.binding;
        Intrinsics.checkNotNull(launchPageBinding);
        return launchPageBinding;
    }

    public final Function0<Unit> getOnConfirmPressed() {
        Function0<Unit> function0 = this.onConfirmPressed;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onConfirmPressed");
        return null;
    }

    public final Function0<Unit> getOnFragmentCreated() {
        Function0<Unit> function0 = this.onFragmentCreated;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onFragmentCreated");
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has stored the
     * context.
     */
    public final Context getSafeContext() {
        Context context = this.safeContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        return null;
    }

    /**
     * Together with setCancelable(false) in onCreate, neither the back button nor a tap outside
     * closes the sheet.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * The page must be stored before the observers are registered, because the observer that
     * completes the third load step touches the page right away.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LaunchPage launchPage = getBinding().launchPage;
        Intrinsics.checkNotNullExpressionValue(launchPage, "binding.launchPage");
        this.bottomSheetLaunchPage = launchPage;
        fetchConfigData(false);
    }

    public final void setOnConfirmPressed(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onConfirmPressed = function0;
    }

    public final void setOnFragmentCreated(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onFragmentCreated = function0;
    }

    public final void setSafeContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.safeContext = context;
    }

    public final LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        return null;
    }

    public final void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    /**
     * Only Activity.RESULT_OK is handled. For both request codes the "code#name" string
     * arrives in the "airport" extra. A missing extra becomes the text "null".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Object obj = null;
            if (requestCode == this.countryRequestCode) {
                // The selection is applied first. The same extra then goes to departureCallback as
                // a string, if that callback is set.
                applyCountrySelection(String.valueOf(data != null && data.getExtras() != null ? data.getExtras().get("airport") : null));
                Function1<? super String, Unit> function1 = this.departureCallback;
                if (function1 != null) {
                    if (data != null && data.getExtras() != null) {
                        obj = data.getExtras().get("airport");
                    }
                    function1.invoke(String.valueOf(obj));
                }
            } else if (requestCode == this.languageRequestCode) {
                // Language results follow the same path, going to applyLanguageSelection and then
                // to returnCallback.
                applyLanguageSelection(String.valueOf(data != null && data.getExtras() != null ? data.getExtras().get("airport") : null));
                Function1<? super String, Unit> function12 = this.returnCallback;
                if (function12 != null) {
                    if (data != null && data.getExtras() != null) {
                        obj = data.getExtras().get("airport");
                    }
                    function12.invoke(String.valueOf(obj));
                }
            }
        }
        // The superclass receives every result, including results that are not OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    /**
     * Starts the search. When its data arrives, ConfirmForwarder calls onConfirmPressed, which
     * throws if create did not set it.
     */
    @Override
    public void onReady() {
        final class ConfirmForwarder extends Lambda<Unit> implements Function0<Unit> {
            ConfirmForwarder() {
                super(0);
            }

            public final void runConfirmCallback() {
                CountrySelectionSheet.this.getOnConfirmPressed().invoke();
            }

            @Override
            public Unit invoke() {
                runConfirmCallback();
                return Unit.INSTANCE;
            }
        }
        runSearchWithCallback(new ConfirmForwarder());
    }

    /**
     * safeContext is captured here, before any other method needs it. The binding created here is
     * valid until onDestroyView clears it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        setSafeContext(context);
        this.binding = LaunchPageBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Example: "FR" becomes resource name "flag_fr". Locale.ENGLISH keeps lowercasing independent
     * of the device locale, since Turkish rules would turn "I" into a dotless i. A missing flag
     * falls back to "img_question".
     */
    public final Drawable getFlagDrawable(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        String lowerCaseCode = countryCode.toLowerCase(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(lowerCaseCode, "this as java.lang.String).toLowerCase(locale)");
        Drawable drawableLoadDrawableByName = StringUtilsKt.loadDrawableByName("flag_" + lowerCaseCode, getSafeContext());
        return drawableLoadDrawableByName == null ? StringUtilsKt.loadDrawableByName("img_question", getSafeContext()) : drawableLoadDrawableByName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both callbacks are required. onFragmentCreated runs when the three load steps complete,
         * and onConfirmPressed runs after the search started by onReady delivers its data.
         */
        public final CountrySelectionSheet create(Function0<Unit> onFragmentCreatedCallback, Function0<Unit> onConfirmCountryAndLanguageCallback) {
            Intrinsics.checkNotNullParameter(onFragmentCreatedCallback, "onFragmentCreatedCallback");
            Intrinsics.checkNotNullParameter(onConfirmCountryAndLanguageCallback, "onConfirmCountryAndLanguageCallback");
            CountrySelectionSheet countrySelectionSheet = new CountrySelectionSheet();
            countrySelectionSheet.setOnFragmentCreated(onFragmentCreatedCallback);
            countrySelectionSheet.setOnConfirmPressed(onConfirmCountryAndLanguageCallback);
            return countrySelectionSheet;
        }
    }
}
