package recent;

import org.rekotlin.StoreSubscriber;

import java.lang.ref.WeakReference;

import app.eventbus.EventBus;
import app.events4.SearchListStatusData;
import app.flightsearch.SearchPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import state.RecentSearchState;
import state.RecentSearchType;

/**
 * Tells the search page whether recent searches exist: on register it reads the stored ones and
 * posts their status (RECENT_SEARCH_EMPTY or RECENT_SEARCH_AVAILABLE), and each changed recent-search
 * state of the store goes to the presenter's route callback.
 */
public final class RecentSearchHelper implements StoreSubscriber<RecentSearchState> {
    private final WeakReference<SearchPresenter> presenterRef;

    public RecentSearchHelper(WeakReference<SearchPresenter> presenterRef) {
        this.presenterRef = presenterRef;
    }

    public void register() {
        EventBus.getStore().subscribe(this, subscription -> subscription.select(event -> event.getRecentSearchState()).skipRepeats());
        SearchPresenter presenter = presenterRef.get();
        if (presenter != null) {
            SearchPresenter.getRecentSearchDb(presenter).load(searches -> {
                EventBus.getStore().dispatch(new SearchListStatusData(searches.isEmpty() ? "RECENT_SEARCH_EMPTY" : "RECENT_SEARCH_AVAILABLE"));
                return Unit.INSTANCE;
            });
        }
    }

    public void unregister() {
        EventBus.getStore().unsubscribe(this);
    }

    @Override
    public void newState(RecentSearchState state) {
        SearchPresenter presenter = presenterRef.get();
        if (state == null || presenter == null) {
            return;
        }
        Function1<RecentSearchType, Unit> callback = presenter.getRouteCallback();
        if (callback != null) {
            callback.invoke(state.getType());
        }
    }
}
