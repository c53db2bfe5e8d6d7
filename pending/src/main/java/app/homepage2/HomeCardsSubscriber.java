package app.homepage2;

import java.lang.ref.WeakReference;

import org.rekotlin.StoreSubscriber;

import app.eventbus.EventBus;
import app.states.HomeState;

/**
 * The home page's watch on the store's home slice: a new list of dynamic cards (DynamicViewListData
 * sets loading) goes to the presenter's onCardsReady.
 */
final class HomeCardsSubscriber implements StoreSubscriber<HomeState> {
    private final WeakReference<HomePagePresenter> presenterRef;

    HomeCardsSubscriber(HomePagePresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    void register() {
        EventBus.getStore().subscribe(this, subscription -> subscription.select(event -> event.getHomeState()));
    }

    void unregister() {
        EventBus.getStore().unsubscribe(this);
    }

    @Override
    public void newState(HomeState state) {
        HomePagePresenter presenter = presenterRef.get();
        if (state != null && state.isLoading() && presenter != null) {
            presenter.onCardsReady("CARD_TYPE_DYNAMIC", state.getCardEntries());
        }
    }
}
