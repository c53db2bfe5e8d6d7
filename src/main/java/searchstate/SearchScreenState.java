/*
 * Holds the flight search form's six fields, which only its constructors set. The mask constructor
 * and copyWithDefaults build new states field by field, and equals and hashCode cover all six
 * fields.
 */
package searchstate;

import app.airport.OriginsByGeoInfo;
import app.booking.model.SearchData;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Store slice of the flight search form: the search data, the recent searches, loading, whether the
 * search data changed, the route restriction code and the origins found by location.
 */
public final class SearchScreenState {
    private SearchData searchData;
    private ArrayList<SearchData> recentSearches;
    private boolean loading;
    private boolean searchDataChanged;
    private String code;
    private OriginsByGeoInfo originsByGeoInfo;

    public SearchScreenState(SearchData searchData, ArrayList<SearchData> recentSearches, boolean loading, boolean searchDataChanged, String code, OriginsByGeoInfo originsByGeoInfo) {
        this.searchData = searchData;
        this.recentSearches = recentSearches;
        this.loading = loading;
        this.searchDataChanged = searchDataChanged;
        this.code = code;
        this.originsByGeoInfo = originsByGeoInfo;
    }

    /** A set bit i of mask gives field i its default instead of the argument. */
    public SearchScreenState(SearchData searchData, ArrayList<SearchData> recentSearches, boolean loading, boolean searchDataChanged, String code, OriginsByGeoInfo originsByGeoInfo, int mask, DefaultConstructorMarker marker) {
        // The defaults are a new SearchData, an empty list, false, false, null and null. Example:
        // mask 3 gives a new SearchData and an empty list, while loading, searchDataChanged, code
        // and originsByGeoInfo come from the arguments.
        this((mask & 1) != 0 ? new SearchData() : searchData, (mask & 2) != 0 ? new ArrayList<>() : recentSearches, (mask & 4) != 0 ? false : loading, (mask & 8) != 0 ? false : searchDataChanged, (mask & 16) != 0 ? null : code, (mask & 32) != 0 ? null : originsByGeoInfo);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static SearchScreenState copyWithDefaults(SearchScreenState state, SearchData searchData, ArrayList<SearchData> recentSearches, boolean loading, boolean searchDataChanged, String code, OriginsByGeoInfo originsByGeoInfo, int mask, Object marker) {
        // Example: mask 62 sets bits 1 to 5, so only searchData is taken from the argument and the
        // other five fields are kept from state. Mask 0 takes every argument.
        return new SearchScreenState((mask & 1) != 0 ? state.searchData : searchData, (mask & 2) != 0 ? state.recentSearches : recentSearches, (mask & 4) != 0 ? state.loading : loading, (mask & 8) != 0 ? state.searchDataChanged : searchDataChanged, (mask & 16) != 0 ? state.code : code, (mask & 32) != 0 ? state.originsByGeoInfo : originsByGeoInfo);
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public ArrayList<SearchData> getRecentSearches() {
        // Returns the stored list itself, so adding to it changes this state and its hashCode.
        return recentSearches;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSearchDataChanged() {
        return searchDataChanged;
    }

    public String getCode() {
        return code;
    }

    public OriginsByGeoInfo getOriginsByGeoInfo() {
        return originsByGeoInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchScreenState)) {
            return false;
        }
        SearchScreenState other = (SearchScreenState) o;
        // The boolean fields are boxed and compared by value. recentSearches compares element by
        // element in order, so the same searches in another order are unequal.
        return Objects.equals(searchData, other.searchData) && Objects.equals(recentSearches, other.recentSearches) && Objects.equals(loading, other.loading) && Objects.equals(searchDataChanged, other.searchDataChanged) && Objects.equals(code, other.code) && Objects.equals(originsByGeoInfo, other.originsByGeoInfo);
    }

    @Override
    public int hashCode() {
        // Built from the same six fields as equals, so equal states hash alike.
        return Objects.hash(searchData, recentSearches, loading, searchDataChanged, code, originsByGeoInfo);
    }
}
