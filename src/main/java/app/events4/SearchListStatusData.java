/*
 * Action carrying one search list status string; only null is rejected, so any text, even empty,
 * is accepted.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SearchListStatusData implements Action {

    private final String searchListStatus;

    public SearchListStatusData(String str) {
        Intrinsics.checkNotNullParameter(str, "searchListStatus");
        this.searchListStatus = str;
    }

    public final String getSearchListStatus() {
        return searchListStatus;
    }
}
