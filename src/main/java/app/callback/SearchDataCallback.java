/*
 * Handles the search data loaded for onReady. It publishes the data on the event bus in a
 * SearchDataHolder, dismisses the sheet's loading dialog and then runs the completion function,
 * which forwards to onConfirmPressed.
 */
package app.callback;

import app.booking.model.SearchData;
import app.events4.SearchDataHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.eventbus.EventBus;

final class SearchDataCallback extends Lambda<Unit> implements Function1<SearchData, Unit> {
    final CountrySelectionSheet sheet;
    final Function0<Unit> onSearchComplete;

    SearchDataCallback(CountrySelectionSheet countrySelectionSheet, Function0<Unit> onSearchComplete) {
        super(1);
        this.sheet = countrySelectionSheet;
        this.onSearchComplete = onSearchComplete;
    }

    @Override
    public Unit invoke(SearchData searchData) {
        onSearchData(searchData);
        return Unit.INSTANCE;
    }

    public final void onSearchData(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        EventBus.getInstance().dispatch(new SearchDataHolder(searchData));
        // The dialog must already exist from a language reload, because getLoadingDialog throws
        // otherwise and onSearchComplete would not run.
        this.sheet.getLoadingDialog().dismiss();
        this.onSearchComplete.invoke();
    }
}
