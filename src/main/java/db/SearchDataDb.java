package db;

import app.booking.model.SearchData;

/** Keeps the search form's last state, so the next visit starts from it. */
public interface SearchDataDb {
    void save(SearchData searchData);
}
