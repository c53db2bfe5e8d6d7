package db;

import java.util.ArrayList;

import app.booking.model.SearchData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The stored recent searches, newest first. */
public interface RecentSearchDb {
    void load(Function1<? super ArrayList<SearchData>, Unit> callback);
}
