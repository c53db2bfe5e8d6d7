package services;

import app.appstate.AppEvent;
import app.eventbus.EventBus;
import app.flight.boardingpass.PastBoardingPassFragment;

import flights.FlightInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.rekotlin.StoreSubscriber;

/**
 * Hands the past boarding passes of the store's flight list slice to the past tab while it is
 * started: the list (and the list view) when there are passes, the empty state otherwise.
 */
public final class PastBoardingPassService implements StoreSubscriber<List<FlightInfo>> {
    private final WeakReference<PastBoardingPassFragment> fragmentRef;
    private Function1<? super List<FlightInfo>, Unit> callback;

    public PastBoardingPassService(WeakReference<PastBoardingPassFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    public void fetchBoardingPasses(Function1<? super List<FlightInfo>, Unit> callback) {
        this.callback = callback;
    }

    public void start() {
        EventBus.getInstance().subscribe(this, subscription -> subscription.select((AppEvent state) -> state.getFlightListState().getPastFlights()));
    }

    public void stop() {
        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    public void newState(List<FlightInfo> flights) {
        PastBoardingPassFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getView() == null) return;
        if (flights == null || flights.isEmpty()) {
            fragment.showEmptyState();
        } else {
            fragment.showBoardingPassList();
            if (callback != null) callback.invoke(flights);
        }
    }
}
