/*
 * Gives the past tab its boarding passes. It selects the past list of the store's flight list
 * slice and sends the empty and list cases to the past fragment.
 */
package services;

import app.appstate.AppEvent;
import app.flight.boardingpass.PastBoardingPassFragment;

import flights.FlightInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/** The past tab's boarding passes (see BoardingPassTabService). */
public final class PastBoardingPassService extends BoardingPassTabService<PastBoardingPassFragment> {
    public PastBoardingPassService(WeakReference<PastBoardingPassFragment> fragmentRef) {
        super(fragmentRef);
    }

    @Override
    List<FlightInfo> select(AppEvent state) {
        // A null or empty list here makes the base class call showEmptyState.
        return state.getFlightListState().getPastFlights();
    }

    @Override
    void showEmptyState(PastBoardingPassFragment fragment) {
        fragment.showEmptyState();
    }

    @Override
    void showBoardingPassList(PastBoardingPassFragment fragment) {
        fragment.showBoardingPassList();
    }
}
