/*
 * Reduces FlightListState by splitting boarding-pass flight lists at the current time.
 * BoardingPassListHolder and BoardingPassListData keep flights still to depart, soonest first, in
 * one list. BoardingPassListWrapper keeps flights already departed, newest first, in another.
 * Flights with no departure time are dropped in all three. Other actions set the state's boolean
 * flags or return the state unchanged.
 */
package app.reducers;

import java.util.ArrayList;
import java.util.Comparator;

import app.events4.BoardingPassListData;
import app.events4.BoardingPassListHolder;
import app.events4.BoardingPassListWrapper;
import app.events4.CancelEvent;
import app.events4.DismissEvent;
import app.events4.VisibilityState;
import app.state.FlightListState;
import flights.FlightInfo;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlightListReducer {
    public static final FlightListState reduce(org.rekotlin.Action action, FlightListState flightListState) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A null state is replaced by one built with default arguments.
        FlightListState flightListState2 = flightListState == null ? new FlightListState(null, null, null, false, false, 31, null) : flightListState;
        if (action instanceof BoardingPassListHolder) {
            Iterable<FlightInfo> flights = ((BoardingPassListHolder) action).getBoardingPassData();
            ArrayList arrayList = new ArrayList<>();
            for (FlightInfo flight : flights) {
                // Flights without a departure time are dropped here, before checkNotNull unboxes
                // the value.
                if (flight.getDepartureInMillis() != null) {
                    Long departureInMillis = flight.getDepartureInMillis();
                    Intrinsics.checkNotNull(departureInMillis);
                    // System.currentTimeMillis is read again for each flight, so the cutoff moves
                    // forward slightly over a long list.
                    if (departureInMillis.longValue() > System.currentTimeMillis()) {
                        // Worked example: with now at 1000, departures 500, 1500 and null give
                        // [1500] here, while the wrapper branch below would keep [500].
                        arrayList.add(flight);
                    }
                }
            }
            // Ascending order puts the soonest departure first; the sorted list goes into the
            // second argument slot.
            return FlightListState.copy$default(flightListState2, null, CollectionsKt.sortedWith(arrayList, new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    return ComparisonsKt.compareValues(((FlightInfo) t).getDepartureInMillis(), ((FlightInfo) t2).getDepartureInMillis());
                }
            }), null, false, false, 29, null);
        }
        if (action instanceof BoardingPassListWrapper) {
            Iterable<FlightInfo> eligibleFlights = ((BoardingPassListWrapper) action).getBoardingPassData();
            ArrayList arrayList2 = new ArrayList<>();
            for (FlightInfo flight : eligibleFlights) {
                if (flight.getDepartureInMillis() != null) {
                    Long departureInMillis2 = flight.getDepartureInMillis();
                    Intrinsics.checkNotNull(departureInMillis2);
                    // A departure equal to now counts as past, the complement of the strict
                    // greater-than test in the other two branches.
                    if (departureInMillis2.longValue() <= System.currentTimeMillis()) {
                        arrayList2.add(flight);
                    }
                }
            }
            return FlightListState.copy$default(flightListState2, null, null, CollectionsKt.sortedWith(arrayList2, new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    // The arguments are swapped, giving descending order with the most recent
                    // departure first.
                    return ComparisonsKt.compareValues(((FlightInfo) t2).getDepartureInMillis(), ((FlightInfo) t).getDepartureInMillis());
                }
            }), false, false, 27, null);
        }
        if (action instanceof DismissEvent) {
            // DismissEvent passes true and CancelEvent passes false as the fourth value.
            return FlightListState.copy$default(flightListState2, null, null, null, true, false, 23, null);
        }
        if (action instanceof CancelEvent) {
            return FlightListState.copy$default(flightListState2, null, null, null, false, false, 23, null);
        }
        if (action instanceof VisibilityState) {
            // The fifth value takes the action's isVisible.
            return FlightListState.copy$default(flightListState2, null, null, null, false, ((VisibilityState) action).isVisible(), 15, null);
        }
        // Filtered and sorted exactly like BoardingPassListHolder, writing the same list slot.
        if (action instanceof BoardingPassListData) {
            Iterable<FlightInfo> eligibleFlights2 = ((BoardingPassListData) action).getBoardingPassData();
            ArrayList arrayList3 = new ArrayList<>();
            for (FlightInfo flight : eligibleFlights2) {
                if (flight.getDepartureInMillis() != null) {
                    Long departureInMillis3 = flight.getDepartureInMillis();
                    Intrinsics.checkNotNull(departureInMillis3);
                    if (departureInMillis3.longValue() > System.currentTimeMillis()) {
                        arrayList3.add(flight);
                    }
                }
            }
            return FlightListState.copy$default(flightListState2, null, CollectionsKt.sortedWith(arrayList3, new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    return ComparisonsKt.compareValues(((FlightInfo) t).getDepartureInMillis(), ((FlightInfo) t2).getDepartureInMillis());
                }
            }), null, false, false, 29, null);
        }
        // Other actions return the state as is.
        return flightListState2;
    }
}
