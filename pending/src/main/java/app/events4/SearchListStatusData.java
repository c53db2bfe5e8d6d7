package app.events4;

import store.Action;

import yg.t_2;

/**
 * Carries one status string, stored exactly as passed in.
 */
public final class SearchListStatusData implements Action {

    private final String searchListStatus;

    public SearchListStatusData(String str) {
        t_2.f(str, "searchListStatus");
        this.searchListStatus = str;
    }

    public final String getSearchListStatus() {
        return searchListStatus;
    }
}
