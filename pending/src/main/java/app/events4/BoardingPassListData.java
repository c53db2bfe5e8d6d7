package app.events4;

import store.Action;
import flights.FlightInfo;

import java.util.ArrayList;

import yg.t_2;

/**
 * Stores the caller's ArrayList itself, so changes made to it after construction show through
 * getBoardingPassData.
 */
public final class BoardingPassListData implements Action {

    private final ArrayList<FlightInfo> boardingPassData;

    public BoardingPassListData(ArrayList<FlightInfo> arrayList) {
        t_2.f(arrayList, "boardingPassData");
        this.boardingPassData = arrayList;
    }

    public final ArrayList<FlightInfo> getBoardingPassData() {
        return boardingPassData;
    }
}
