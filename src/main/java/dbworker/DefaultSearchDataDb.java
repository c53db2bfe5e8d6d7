package dbworker;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import app.booking.model.SearchData;
import db.SearchDataDb;

/** Stores the form's search data as JSON in the entry table under search_data_key, which loadSearchData reads back. */
public final class DefaultSearchDataDb implements SearchDataDb {
    @Override
    public void save(SearchData searchData) {
        EntryStore.instance.saveEntry("search_data_key", AppDataKt.getGson().toJson(searchData), null);
    }
}
