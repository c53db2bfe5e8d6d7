/*
 * Action with a final field carrying one SearchData object, set at construction and returned by
 * reference from getSearchData, not copied.
 */
package app.events4;

import app.booking.model.SearchData;
import org.rekotlin.Action;

/**
 * A class which perform search action
 */
public final class SearchEvent implements Action {
    private final SearchData searchData;

    public SearchEvent(SearchData searchData) {
        this.searchData = searchData;
    }

    public final SearchData getSearchData() {
        return searchData;
    }
}
