/*
 * Holds the settings for one autocomplete screen: seven strings, nine flags and three optional
 * lists, all set once in a constructor and kept in final fields, most of them read back through
 * getters. Callers that supply every value use the public constructor, which rejects null for the
 * six required strings. The mask constructor instead fills in defaults for the optional values and
 * then delegates to it. equals, hashCode and toString all cover the same nineteen fields in
 * declaration order, so two configs built from equal inputs compare equal and hash alike.
 */
package autocomplete;

import app.booking.model.SearchData;

import app.airport.Airport;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCompleteConfig {
    private final String json;
    /**
     * The only string field allowed to be null; the mask constructor sets it to null when bit 2 is
     * set.
     */
    private final String favJson;
    private final String key;
    private final String dialogTitle;
    private final String hint;
    private final String emptyTitle;
    private final String emptyText;
    private final boolean isRecentEnabled;
    private final boolean isFavoriteEnabled;
    private final boolean isGeolocationEnabled;
    private final boolean isRouteRestrictionEnabled;
    private final boolean isCountrySelection;
    private final boolean isLanguageSelection;
    private final boolean isShowingPopularDestinations;
    private final boolean isShowingNearbyAirports;
    private final boolean showHeader;
    /**
     * All three lists may be null and are kept by reference, so later changes to a list passed in
     * show through the getters and in equals, hashCode and toString.
     */
    private final List<Airport> nearbyAirportsList;
    private final ArrayList<AutoCompleteItem> saleDepartureAirportsList;
    private final ArrayList<SearchData> recentSearchList;

    /**
     * Requires json, key, dialogTitle, hint, emptyTitle and emptyText to be non-null and throws
     * before any field is assigned if one is null; favJson and the three lists are stored as
     * given, null included.
     */
    public AutoCompleteConfig(String json, String favJson, String key, String dialogTitle, String hint, String emptyTitle, String emptyText, boolean isRecentEnabled, boolean isFavoriteEnabled, boolean isGeolocationEnabled, boolean isRouteRestrictionEnabled, boolean isCountrySelection, boolean isLanguageSelection, boolean isShowingPopularDestinations, boolean isShowingNearbyAirports, boolean showHeader, List<Airport> nearbyAirportsList, ArrayList<AutoCompleteItem> saleDepartureAirportsList, ArrayList<SearchData> recentSearchList) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(dialogTitle, "dialogTitle");
        Intrinsics.checkNotNullParameter(hint, "hint");
        Intrinsics.checkNotNullParameter(emptyTitle, "emptyTitle");
        Intrinsics.checkNotNullParameter(emptyText, "emptyText");
        this.json = json;
        this.favJson = favJson;
        this.key = key;
        this.dialogTitle = dialogTitle;
        this.hint = hint;
        this.emptyTitle = emptyTitle;
        this.emptyText = emptyText;
        this.isRecentEnabled = isRecentEnabled;
        this.isFavoriteEnabled = isFavoriteEnabled;
        this.isGeolocationEnabled = isGeolocationEnabled;
        this.isRouteRestrictionEnabled = isRouteRestrictionEnabled;
        this.isCountrySelection = isCountrySelection;
        this.isLanguageSelection = isLanguageSelection;
        this.isShowingPopularDestinations = isShowingPopularDestinations;
        this.isShowingNearbyAirports = isShowingNearbyAirports;
        this.showHeader = showHeader;
        this.nearbyAirportsList = nearbyAirportsList;
        this.saleDepartureAirportsList = saleDepartureAirportsList;
        this.recentSearchList = recentSearchList;
    }

    // Applies the default values for every parameter whose bit is set in the mask
    public AutoCompleteConfig(String json, String favJson, String key, String dialogTitle, String hint, String emptyTitle, String emptyText, boolean isRecentEnabled, boolean isFavoriteEnabled, boolean isGeolocationEnabled, boolean isRouteRestrictionEnabled, boolean isCountrySelection, boolean isLanguageSelection, boolean isShowingPopularDestinations, boolean isShowingNearbyAirports, boolean showHeader, List nearbyAirportsList, ArrayList saleDepartureAirportsList, ArrayList recentSearchList, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 and bits 128 to 262144 have defaults: favJson and the lists become null, the
        // eight feature flags become false and showHeader becomes true. Bits 1, 4, 8, 16, 32 and
        // 64 have none, so those arguments always pass through. For example, mask 32770 (2 +
        // 32768) sets favJson to null and showHeader to true and keeps every other argument. The
        // marker is never read and only keeps this signature apart from the public one.
        this(json, (mask & 2) != 0 ? null : favJson, key, dialogTitle, hint, emptyTitle, emptyText, (mask & 128) != 0 ? false : isRecentEnabled, (mask & 256) != 0 ? false : isFavoriteEnabled, (mask & 512) != 0 ? false : isGeolocationEnabled, (mask & 1024) != 0 ? false : isRouteRestrictionEnabled, (mask & 2048) != 0 ? false : isCountrySelection, (mask & 4096) != 0 ? false : isLanguageSelection, (mask & 8192) != 0 ? false : isShowingPopularDestinations, (mask & 16384) != 0 ? false : isShowingNearbyAirports, (32768 & mask) != 0 ? true : showHeader, (65536 & mask) != 0 ? null : nearbyAirportsList, (131072 & mask) != 0 ? null : saleDepartureAirportsList, (mask & 262144) != 0 ? null : recentSearchList);
    }

    public final String getDialogTitle() {
        return this.dialogTitle;
    }

    public final String getEmptyText() {
        return this.emptyText;
    }

    public final String getEmptyTitle() {
        return this.emptyTitle;
    }

    public final String getFavJson() {
        return this.favJson;
    }

    public final String getHint() {
        return this.hint;
    }

    public final String getJson() {
        return this.json;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this config and by
     * its equals and hashCode.
     */
    public final ArrayList<SearchData> getRecentSearchList() {
        return this.recentSearchList;
    }

    public final ArrayList<AutoCompleteItem> getSaleDepartureAirportsList() {
        return this.saleDepartureAirportsList;
    }

    public final boolean isCountrySelection() {
        return this.isCountrySelection;
    }

    public final boolean isFavoriteEnabled() {
        return this.isFavoriteEnabled;
    }

    public final boolean isGeolocationEnabled() {
        return this.isGeolocationEnabled;
    }

    public final boolean isLanguageSelection() {
        return this.isLanguageSelection;
    }

    public final boolean isRecentEnabled() {
        return this.isRecentEnabled;
    }

    public final boolean isRouteRestrictionEnabled() {
        return this.isRouteRestrictionEnabled;
    }

    public final boolean isShowingNearbyAirports() {
        return this.isShowingNearbyAirports;
    }

    public final boolean isShowingPopularDestinations() {
        return this.isShowingPopularDestinations;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the field checks below would also return true for the same object.
        if (this == other) {
            return true;
        }
        // A null argument or one of another type fails the instanceof test and yields false.
        if (!(other instanceof AutoCompleteConfig)) {
            return false;
        }
        AutoCompleteConfig that = (AutoCompleteConfig) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
        // nullable favJson and lists need no separate null check; the lists compare element by
        // element.
        if (!Intrinsics.areEqual(this.json, that.json) || !Intrinsics.areEqual(this.favJson, that.favJson) || !Intrinsics.areEqual(this.key, that.key) || !Intrinsics.areEqual(this.dialogTitle, that.dialogTitle) || !Intrinsics.areEqual(this.hint, that.hint) || !Intrinsics.areEqual(this.emptyTitle, that.emptyTitle) || !Intrinsics.areEqual(this.emptyText, that.emptyText) || this.isRecentEnabled != that.isRecentEnabled || this.isFavoriteEnabled != that.isFavoriteEnabled || this.isGeolocationEnabled != that.isGeolocationEnabled || this.isRouteRestrictionEnabled != that.isRouteRestrictionEnabled || this.isCountrySelection != that.isCountrySelection || this.isLanguageSelection != that.isLanguageSelection || this.isShowingPopularDestinations != that.isShowingPopularDestinations || this.isShowingNearbyAirports != that.isShowingNearbyAirports || this.showHeader != that.showHeader || !Intrinsics.areEqual(this.nearbyAirportsList, that.nearbyAirportsList) || !Intrinsics.areEqual(this.saleDepartureAirportsList, that.saleDepartureAirportsList) || !Intrinsics.areEqual(this.recentSearchList, that.recentSearchList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiply-by-31 scheme in declaration order; null fields add 0
        // and flags add 1 or 0, which matches equals. The required strings are hashed without a
        // null check, relying on the constructor checks.
        int result = this.json.hashCode();
        int hashCode = ((((((((result * 31) + (this.favJson == null ? 0 : this.favJson.hashCode())) * 31) + this.key.hashCode()) * 31) + this.dialogTitle.hashCode()) * 31) + this.hint.hashCode()) * 31;
        result = this.emptyTitle.hashCode();
        int hashCode2 = (((((hashCode + result) * 31) + this.emptyText.hashCode()) * 31) + (this.isRecentEnabled ? 1 : 0)) * 31;
        result = this.isFavoriteEnabled ? 1 : 0;
        int hashCode3 = (((hashCode2 + result) * 31) + (this.isGeolocationEnabled ? 1 : 0)) * 31;
        result = this.isRouteRestrictionEnabled ? 1 : 0;
        // showHeader is followed by three more multiply-by-31 steps, so two configs that differ
        // only in that flag differ in hash by 31^3 = 29791, modulo int overflow, which wraps
        // silently.
        hashCode = (((((((((((hashCode3 + result) * 31) + (this.isCountrySelection ? 1 : 0)) * 31) + (this.isLanguageSelection ? 1 : 0)) * 31) + (this.isShowingPopularDestinations ? 1 : 0)) * 31) + (this.isShowingNearbyAirports ? 1 : 0)) * 31) + (this.showHeader ? 1 : 0)) * 31;
        List list = this.nearbyAirportsList;
        hashCode += list == null ? 0 : list.hashCode();
        hashCode3 = ((hashCode * 31) + (this.saleDepartureAirportsList == null ? 0 : this.saleDepartureAirportsList.hashCode())) * 31;
        ArrayList arrayList = this.recentSearchList;
        hashCode3 += arrayList == null ? 0 : arrayList.hashCode();
        return hashCode3;
    }

    @Override
    public String toString() {
        // Prints every field, lists through their own toString, so the text grows with the list
        // sizes.
        return "AutoCompleteConfig(json=" + this.json + ", favJson=" + this.favJson + ", key=" + this.key + ", dialogTitle=" + this.dialogTitle + ", hint=" + this.hint + ", emptyTitle=" + this.emptyTitle + ", emptyText=" + this.emptyText + ", isRecentEnabled=" + this.isRecentEnabled + ", isFavoriteEnabled=" + this.isFavoriteEnabled + ", isGeolocationEnabled=" + this.isGeolocationEnabled + ", isRouteRestrictionEnabled=" + this.isRouteRestrictionEnabled + ", isCountrySelection=" + this.isCountrySelection + ", isLanguageSelection=" + this.isLanguageSelection + ", isShowingPopularDestinations=" + this.isShowingPopularDestinations + ", isShowingNearbyAirports=" + this.isShowingNearbyAirports + ", showHeader=" + this.showHeader + ", nearbyAirportsList=" + this.nearbyAirportsList + ", saleDepartureAirportsList=" + this.saleDepartureAirportsList + ", recentSearchList=" + this.recentSearchList + ")";
    }
}
