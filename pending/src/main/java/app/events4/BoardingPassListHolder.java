package app.events4;

import store.Action;
import flights.FlightInfo;

import java.util.ArrayList;

import yg.t_2;

/**
 * Holds the caller's ArrayList directly, so edits the caller makes after construction show through
 * getBoardingPassData.
 */
public final class BoardingPassListHolder implements Action {

    private final ArrayList<FlightInfo> boardingPassData;

    public BoardingPassListHolder(ArrayList<FlightInfo> arrayList) {
        t_2.f(arrayList, "boardingPassData");
        this.boardingPassData = arrayList;
    }

    public final ArrayList<FlightInfo> getBoardingPassData() {
        return boardingPassData;
    }
}
