package app.events4;

import store.Action;
import app.booking.model.SearchData;

import yg.t_2;

/**
 * Wraps one SearchData, stored as the same object the caller passed in.
 */
public final class SearchDataHolder implements Action {
    private final SearchData searchData;

    public SearchDataHolder(SearchData data) {
        t_2.f(data, "searchData");
        this.searchData = data;
    }

    public final SearchData getSearchData() {
        return searchData;
    }
}
