/*
 * Action wrapping one SearchData object; the constructor rejects null, so getSearchData always
 * returns the object passed in.
 */
package app.events4;

import org.rekotlin.Action;
import app.booking.model.SearchData;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDataHolder implements Action {
    private final SearchData searchData;

    public SearchDataHolder(SearchData data) {
        Intrinsics.checkNotNullParameter(data, "searchData");
        this.searchData = data;
    }

    public final SearchData getSearchData() {
        return searchData;
    }
}
