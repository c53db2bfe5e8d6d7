/*
 * Gives the upcoming tab its boarding passes. It selects the upcoming list of the store's flight
 * list slice and sends the empty and list cases to the upcoming fragment.
 */
package services;

import app.appstate.AppEvent;
import app.flight.boardingpass.UpcomingBoardingPassFragment;

import flights.FlightInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/** The upcoming tab's boarding passes (see BoardingPassTabService). */
public final class UpcomingBoardingPassService extends BoardingPassTabService<UpcomingBoardingPassFragment> {
    public UpcomingBoardingPassService(WeakReference<UpcomingBoardingPassFragment> fragmentRef) {
        super(fragmentRef);
    }

    @Override
    List<FlightInfo> select(AppEvent state) {
        // The callback gets this list only when it is non-empty and the fragment still has a view.
        return state.getFlightListState().getUpcomingFlights();
    }

    @Override
    void showEmptyState(UpcomingBoardingPassFragment fragment) {
        fragment.showEmptyState();
    }

    @Override
    void showBoardingPassList(UpcomingBoardingPassFragment fragment) {
        fragment.showBoardingPassList();
    }
}
