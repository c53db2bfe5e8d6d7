/*
 * Reduces the timetable detail state by action type. A TimeTableDataHolder replaces the search
 * detail state outright. The other handled actions build a changed copy of the current details,
 * hand it to the search helpers or to applySelectedData, and store it with withDetails. Unhandled
 * actions return the same state object.
 */
package app.reducers;

import org.rekotlin.Action;

import app.events4.DatesSet;
import app.events4.SelectedDataHolder;
import app.events4.SelectedDataWithIndex;
import app.events4.TabViewSelection;
import app.events4.TimeTableDataHolder;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;

import app.timetable.model.SearchDetailState;

import state.DetailState;

import app.timetable3.TimeTableWebViewKt;

public final class DetailReducer {

    /**
     * Every branch except TimeTableDataHolder has the helpers change a copy of the details read
     * from the current state, with its own copy of the data they change (airports, calendar,
     * tabs), so the page's skipRepeats sees a new state and shows the change.
     */
    public static final DetailState reduceDetails(Action action, DetailState detailState) {
        // With no prior state, a DetailState with null first and third arguments and 1 as the
        // second is used.
        DetailState state = detailState == null ? new DetailState(null, 1, null) : detailState;
        if (action instanceof TimeTableDataHolder) {
            return state.withDetails(((TimeTableDataHolder) action).getTimeTableData());
        } else if (action instanceof SelectedDataWithIndex) {
            // Airport data gets a fresh copy before the shadow goes to applySelectedData with the
            // action's selected data and index; the calendar and tabs stay shared with the old
            // details.
            SearchDetailState shadow = copyWithAirports(state.getSearchDetailState());
            TimeTableWebViewKt.applySelectedData(shadow, ((SelectedDataWithIndex) action).getSelectedData(), ((SelectedDataWithIndex) action).getIndex());
            return state.withDetails(shadow);
        } else if (action instanceof DatesSet) {
            SearchDetailState details = state.getSearchDetailState();
            // The copy keeps every field but swaps in a deepCopy of the calendar, which is the
            // only part setTravelDates is given.
            SearchDetailState shadow = details.copy(details.isComplete(), details.getTitle(), details.getTabState(), details.getAirportData(), details.getSearchData(), details.getCalendarData().deepCopy(), details.getButtonText());
            SearchUtilsKt.setTravelDates(shadow.getCalendarData(), ((DatesSet) action).getStartDate(), ((DatesSet) action).getEndDate(), ((DatesSet) action).getSelectedOffset());
            return state.withDetails(shadow);
        } else if (action instanceof SelectedDataHolder) {
            SearchDetailState shadow = copyWithAirports(state.getSearchDetailState());
            SearchUtilsKt.applySelectedAirports(shadow.getAirportData(), ((SelectedDataHolder) action).getSelectedData());
            return state.withDetails(shadow);
        } else if (action instanceof TabViewSelection) {
            SearchDetailState details = state.getSearchDetailState();
            // Both the tab state and the calendar are deep-copied, since applyTripTab receives
            // each of them.
            SearchDetailState shadow = details.copy(details.isComplete(), details.getTitle(), details.getTabState().deepCopy(), details.getAirportData(), details.getSearchData(), details.getCalendarData().deepCopy(), details.getButtonText());
            // The timetable has no cabin data, so none is passed.
            SearchUtilsKt.applyTripTab(((TabViewSelection) action).getTabViewObject(), shadow.getTabState(), shadow.getCalendarData(), null);
            return state.withDetails(shadow);
        } else {
            // Unknown actions return the very instance passed in, or the fresh default when that
            // was null.
            return state;
        }
    }

    /**
     * Returns a copy of the details whose airport data is a new AirportData. Mask 63 (111111)
     * leaves all six copy parameters at their defaults, which for a copy are the current values,
     * so only the outer AirportData object is new.
     */
    private static SearchDetailState copyWithAirports(SearchDetailState details) {
        return details.copy(details.isComplete(), details.getTitle(), details.getTabState(), app.booking.model.AirportData.copy$default(details.getAirportData(), null, null, null, null, null, null, 63, null), details.getSearchData(), details.getCalendarData(), details.getButtonText());
    }
}
