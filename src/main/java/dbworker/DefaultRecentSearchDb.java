/*
 * Reads the stored recent-search list as JSON from the entry store and hands it to the callback as
 * a list, never null from the empty case.
 */
package dbworker;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.searchpage.searchPage.assistant.SearchDataListTypeToken;

import java.util.ArrayList;

import app.booking.model.SearchData;
import db.RecentSearchDb;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Reads the recent searches saveRecentSearch keeps in the entry table under recent_search_data_key. */
public final class DefaultRecentSearchDb implements RecentSearchDb {
    @Override
    public void load(Function1<? super ArrayList<SearchData>, Unit> callback) {
        EntryStore.instance.fetchEntry("recent_search_data_key", json -> {
            // A null or empty entry gives a new empty list; other text is parsed by Gson with the
            // list type token.
            ArrayList<SearchData> searches = json == null || json.isEmpty() ? new ArrayList<>()
                    : AppDataKt.getGson().fromJson(json, new SearchDataListTypeToken().getType());
            return callback.invoke(searches);
        });
    }
}
