/*
 * Action exposing an ArrayList of SearchData entries through its getter.
 */
package app.events4;

import org.rekotlin.Action;
import app.booking.model.SearchData;

import java.util.ArrayList;

public final class SearchResultsData implements Action {
    private ArrayList<SearchData> searchDataList;

    public final ArrayList<SearchData> getSearchDataList() {
        return searchDataList;
    }
}
