/*
 * Receives the result of the language reload started in applyLanguageSelection. On success it
 * reads the bundled app data for the language, loads its fonts and colours, builds the site
 * parameters and resets the page. It then hands everything to RequestDispatch.loadAppData, whose
 * completion reaches finishSetup through ResetViewsReference. On failure it only logs; in both
 * cases the app locale is set to the language again at the end.
 */
package app.callback;

import app.text.ContextUtilsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestDispatch;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LanguageChangeCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final CountrySelectionSheet sheet;
    final String languageCode;

    LanguageChangeCallback(CountrySelectionSheet countrySelectionSheet, String str) {
        super(1);
        this.sheet = countrySelectionSheet;
        this.languageCode = str;
    }

    /**
     * Entry point for the Function1 interface. Unboxing means a null Boolean throws
     * NullPointerException.
     */
    @Override
    public Unit invoke(Boolean bool) {
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success) {
        if (success) {
            // Example: language "en" reads "www/custom/json/en_appdata.json". checkNotNull throws
            // if that asset could not be read, after the fonts have already been loaded.
            String file = AppDataKt.readAssetJson(this.sheet.getSafeContext(), "www/custom/json/" + this.languageCode + "_appdata.json");
            CountrySelectionSheet.loadFontsForCountry(this.sheet, this.languageCode);
            Intrinsics.checkNotNull(file);
            String siteParams;
            try {
                siteParams = AppDataKt.buildSiteParams(this.sheet.getSafeContext(), AppDataKt.getLocalizedSiteParam(file));
            } catch (org.json.JSONException e) {
                // Malformed bundled site parameters are rethrown unchecked, as before.
                throw new IllegalStateException(e);
            }
            CountrySelectionSheet.resetLaunchPageStatic(this.sheet);
            RequestDispatch.loadAppData(file, siteParams, AppDataKt.loadLabels(this.sheet.getSafeContext(), this.languageCode), this.sheet.getSafeContext(), this.languageCode, new ResetViewsReference(this.sheet));
        } else {
            Logger2.logError("Error Occurred trying to change language");
        }
        ContextUtilsKt.setAppLocale(this.sheet.getSafeContext(), this.languageCode);
    }
}
