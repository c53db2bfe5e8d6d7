package services;

import app.appstate.AppEvent;
import app.eventbus.EventBus;
import androidx.fragment.app.Fragment;

import flights.FlightInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.rekotlin.StoreSubscriber;

/**
 * Hands one tab's boarding passes of the store's flight list slice to that tab while it is
 * started: the list (and the list view) when there are passes, the empty state otherwise.
 */
public abstract class BoardingPassTabService<F extends Fragment> implements StoreSubscriber<List<FlightInfo>> {
    private final WeakReference<F> fragmentRef;
    private Function1<? super List<FlightInfo>, Unit> callback;

    BoardingPassTabService(WeakReference<F> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    public void fetchBoardingPasses(Function1<? super List<FlightInfo>, Unit> callback) {
        this.callback = callback;
    }

    public void start() {
        EventBus.getInstance().subscribe(this, subscription -> subscription.select((AppEvent state) -> select(state)));
    }

    public void stop() {
        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    public void newState(List<FlightInfo> flights) {
        F fragment = fragmentRef.get();
        if (fragment == null || fragment.getView() == null) return;
        if (flights == null || flights.isEmpty()) {
            showEmptyState(fragment);
        } else {
            showBoardingPassList(fragment);
            if (callback != null) callback.invoke(flights);
        }
    }

    abstract List<FlightInfo> select(AppEvent state);

    abstract void showEmptyState(F fragment);

    abstract void showBoardingPassList(F fragment);
}
