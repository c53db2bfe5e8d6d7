/*
 * Action holding an ArrayList of FlightInfo entries. The list is null-checked and kept as the very
 * same reference, so later changes made by the sender are seen by readers.
 */
package app.events4;

import org.rekotlin.Action;
import flights.FlightInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassListWrapper implements Action {

    private final ArrayList<FlightInfo> boardingPassData;

    public BoardingPassListWrapper(ArrayList<FlightInfo> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "boardingPassData");
        this.boardingPassData = arrayList;
    }

    public final ArrayList<FlightInfo> getBoardingPassData() {
        return boardingPassData;
    }
}
