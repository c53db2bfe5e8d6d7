/*
 * Reduces the results screen state by action type. Trip actions filter their trip objects into
 * either a current list or a past-or-landed list, sort it and store it. The remaining handled
 * actions set boolean arguments of copyWithDefaults$default, whose mask picks which of its nine
 * arguments are applied. Unhandled actions return the state unchanged.
 */
package app.reducers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.events4.ApplyFilterData;
import app.events4.BackEvent;
import app.events4.BannerViewData;
import app.events4.CancelActionData;
import app.events4.CloseEvent;
import app.events4.FlagStateHolder;
import app.events4.SubmitActionData;
import app.events4.TripListData;
import app.events4.TripObjectsData;

import kotlin.comparisons.ComparisonsKt;

import app.state.ResultsState;

import app.booking.model2.TripObject;

import org.rekotlin.Action;

public final class ResultsReducer {

    public static final ResultsState reduceResultsList(Action action, ResultsState resultsState) {
        // Mask 511 (nine bits set) leaves all nine constructor parameters at their defaults.
        ResultsState state = resultsState == null ? new ResultsState(null, null, false, false, false, false, false, false, false, 511, null) : resultsState;
        if (action instanceof TripObjectsData) {
            // Trips neither past nor landed, sorted by ascending time
            ArrayList<TripObject> currentTrips = new ArrayList<>();
            for (TripObject trip : ((TripObjectsData) action).getTripObjects()) {
                if (!trip.getPastTrip() && !trip.isLanded()) {
                    currentTrips.add(trip);
                }
            }
            // compareValues puts a null time before any non-null one, and Collections.sort is
            // stable, so trips with equal times keep their incoming order.
            Collections.sort(currentTrips, new Comparator<TripObject>() {
                @Override
                public int compare(TripObject first, TripObject second) {
                    return ComparisonsKt.compareValues(first.getTime(), second.getTime());
                }
            });
            // A clear bit i applies argument i after the state, and a set bit leaves it to its
            // default. 446 (110111110) clears bits 0 and 6, so only the first list and a false
            // seventh argument are applied.
            return ResultsState.copyWithDefaults$default(state, currentTrips, null, false, false, false, false, false, false, false, 446, null);
        } else if (action instanceof TripListData) {
            // Past or landed trips, sorted by descending time
            ArrayList<TripObject> confirmedTrips = new ArrayList<>();
            for (TripObject trip : ((TripListData) action).getTripObjects()) {
                if (!trip.getPastTrip() && !trip.isLanded()) {
                    continue;
                }
                confirmedTrips.add(trip);
            }
            Collections.sort(confirmedTrips, new Comparator<TripObject>() {
                @Override
                public int compare(TripObject first, TripObject second) {
                    // Swapping the arguments reverses the order, so here null times sort last.
                    return ComparisonsKt.compareValues(second.getTime(), first.getTime());
                }
            });
            // Mask 445 (110111101) clears bits 1 and 6, so the second list and a false seventh
            // argument are applied.
            return ResultsState.copyWithDefaults$default(state, null, confirmedTrips, false, false, false, false, false, false, false, 445, null);
        } else if (action instanceof CancelActionData) {
            // Mask 443 (110111011) clears bits 2 and 6. Cancel sets the third argument true and
            // Banner passes false for it; both pass false as the seventh.
            return ResultsState.copyWithDefaults$default(state, null, null, true, false, false, false, false, false, false, 443, null);
        } else if (action instanceof BannerViewData) {
            return ResultsState.copyWithDefaults$default(state, null, null, false, false, false, false, false, false, false, 443, null);
        } else if (action instanceof BackEvent) {
            // Mask 447 clears only bit 6, so Back sets the seventh argument true and Close sets it
            // false.
            return ResultsState.copyWithDefaults$default(state, null, null, false, false, false, false, true, false, false, 447, null);
        } else if (action instanceof CloseEvent) {
            return ResultsState.copyWithDefaults$default(state, null, null, false, false, false, false, false, false, false, 447, null);
        } else if (action instanceof FlagStateHolder) {
            // Mask 383 (101111111) clears only bit 7, so just the action's flag is applied, as the
            // eighth argument.
            return ResultsState.copyWithDefaults$default(state, null, null, false, false, false, false, false, ((FlagStateHolder) action).isFlag(), false, 383, null);
        } else if (action instanceof ApplyFilterData) {
            // Mask 191 (010111111) clears bits 6 and 8. ApplyFilter passes true as the ninth
            // argument and Submit passes false; both pass false as the seventh.
            return ResultsState.copyWithDefaults$default(state, null, null, false, false, false, false, false, false, true, 191, null);
        } else {
            return action instanceof SubmitActionData ? ResultsState.copyWithDefaults$default(state, null, null, false, false, false, false, false, false, false, 191, null) : state;
        }
    }
}
