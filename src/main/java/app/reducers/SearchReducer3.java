/*
 * Reduces the flight search screen and the recent search status. reduceSearchForm picks a branch
 * by action type. Most branches deep-copy the current SearchData, let SearchUtilsKt helpers change
 * or replace the copy, and store it through copyWithDefaults. A few branches set only the results
 * list, the two booleans, the route restriction JSON or the option. reduceRecentSearch maps a
 * status string to one of three RecentSearchType kinds, and both methods start from a default
 * state when given null.
 */
package app.reducers;

import org.rekotlin.Action;

import java.util.ArrayList;

import app.events4.AirportPairEvent;
import app.events4.AirportWithCount;
import app.events4.AirportWithIndex;
import app.events4.BackData;
import app.events4.BooleanStateData;
import app.events4.CabinTypeSelection;
import app.events4.CollapseSectionData;
import app.events4.ConfirmData;
import app.events4.DateChanged;
import app.events4.DateListEvent;
import app.events4.DatesChanged;
import app.events4.DetailsDataHolder;
import app.events4.DurationEvent;
import app.events4.FlagData;
import app.events4.GroupIndexData;
import app.events4.IndexEvent;
import app.events4.LabelCountEvent;
import app.events4.MilesAndCashListEvent;
import app.events4.MilesAndCashRestrictionEvent;
import app.events4.NamedCounter;
import app.events4.NextStepData;
import app.events4.OpenMapData;
import app.events4.OptionEvent;
import app.events4.PaxListsEvent;
import app.events4.PaxTypeSelectionEvent;
import app.events4.PaymentEvent;
import app.events4.PromoCodeEvent;
import app.events4.RefreshData;
import app.events4.RefreshEvent;
import app.events4.RouteEvent;
import app.events4.RouteRestrictionEvent;
import app.events4.RouteSwapEvent;
import app.events4.SearchDataHolder;
import app.events4.SearchEvent;
import app.events4.SearchListStatusData;
import app.events4.SearchResultsData;
import app.events4.SelectedDataWithPosition;
import app.events4.SelectedIndexData;
import app.events4.SelectedValueData;
import app.events4.TabViewData;
import app.events4.TextAndCountData;
import app.events4.TimestampedIndex;
import app.events4.TitleHolder;
import app.events4.ToggleData;
import app.events4.ToggleEvent;
import app.events4.ToggleState;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;

import app.booking.model.CalendarData;
import app.booking.model.ObjectData;
import app.booking.model.SearchData;

import state.RecentSearchState;
import state.RecentSearchType;
import searchstate.SearchScreenState;

public final class SearchReducer3 {

    /**
     * copyWithDefaults takes six values (search data, search data list, two booleans, route
     * restriction JSON, option) and then a mask. A set bit i leaves parameter i to its default,
     * while a clear bit applies the value passed. For example 54 is 110110, so bits 0 and 3 are
     * clear and only the search data and the second boolean are applied.
     */
    public static final SearchScreenState reduceSearchForm(Action action, SearchScreenState searchState) {
        // Mask 63 (111111) leaves all six constructor parameters at their defaults.
        SearchScreenState state = searchState == null ? new SearchScreenState(null, null, false, false, null, null, 63, null) : searchState;
        if (action instanceof SearchDataHolder) {
            SearchDataHolder data = (SearchDataHolder) action;
            // This branch, like SearchEvent, takes the action's own SearchData with no copyDeep.
            // The trip type is normalized and the pax list is replaced by markRestrictedPax's
            // result before the data is stored.
            SearchUtilsKt.normalizeTripType(data.getSearchData());
            SearchData result = data.getSearchData();
            result.getPaxData().setPaxList(SearchUtilsKt.markRestrictedPax(result.getPaxData().getPaxList()));
            SearchUtilsKt.clearActiveDatePicker(result);
            // Mask 54 applies the search data and true for the second boolean; the false first
            // boolean and the nulls are ignored because their bits are set.
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof SearchResultsData) {
            // Mask 61 (111101) clears only bit 1, so just the results list is applied; the search
            // data and both booleans are left to their defaults.
            return SearchScreenState.copyWithDefaults(state, null, ((SearchResultsData) action).getSearchDataList(), false, false, null, null, 61, null);
        } else if (action instanceof SearchEvent) {
            SearchData result = ((SearchEvent) action).getSearchData();
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof SelectedDataWithPosition) {
            // From here on, branches change copyDeep's result rather than the stored SearchData,
            // then pass the copy to copyWithDefaults with mask 54 and true as the second boolean.
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.applySelectedRoute(result, ((SelectedDataWithPosition) action).getSelectedData(), ((SelectedDataWithPosition) action).getPosition());
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof DatesChanged) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.setTravelDates(result.getCalendarData(), ((DatesChanged) action).getStartDate(), ((DatesChanged) action).getEndDate(), ((DatesChanged) action).getSelectedOffset());
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof PaxListsEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // updatePaxList receives the action's pax list; the info types and concession pax
            // types are then set straight from the action.
            SearchUtilsKt.updatePaxList(result.getPaxData(), ((PaxListsEvent) action).getPaxList());
            result.getPaxData().setPaxInfoTypes(((PaxListsEvent) action).getPaxInfoTypes());
            result.getPaxData().setConcessionPaxTypes(((PaxListsEvent) action).getConcessionPaxList());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof PaxTypeSelectionEvent) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.applyPaxTypeSelection(result.getPaxData(), ((PaxTypeSelectionEvent) action).getDisabledPaxTypes(), ((PaxTypeSelectionEvent) action).getEnabledPaxTypes());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof CabinTypeSelection) {
            SearchData result = state.getSearchData().copyDeep();
            // Pax and cabin selection both pass the disabled list before the enabled one.
            SearchUtilsKt.applyCabinTypeSelection(result, ((CabinTypeSelection) action).getDisabledCabinTypes(), ((CabinTypeSelection) action).getEnabledCabinTypes());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof TabViewData) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.applyTripTab(((TabViewData) action).getTabViewObject(), result.getTripData(), result.getCalendarData(), result.getCabinData());
            // Only the tab whose code is "C" triggers the pax steps: re-marking restricted pax,
            // then the restrictions for the selected cabin, then those for all cabin objects.
            // Other tabs, and a null code, get only applyTripTab.
            if ("C".equals(((TabViewData) action).getTabViewObject().getCode())) {
                result.getPaxData().setPaxList(SearchUtilsKt.markRestrictedPax(result.getPaxData().getPaxList()));
                SearchUtilsKt.applyPaxCabinRestrictions(result.getPaxData().getPaxList(), result.getCabinData().getSelectedCabin());
                SearchUtilsKt.applyCabinRestrictions(result.getPaxData().getPaxList(), result.getCabinData().getCabinObjects());
            }
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof SelectedIndexData) {
            // Here and in the next branches, the helper returns the SearchData that is stored, and
            // it takes the copy as its last argument.
            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.setTravelerCount(((SelectedIndexData) action).getSelectedIndex(), state.getSearchData().copyDeep()), null, false, true, null, null, 54, null);
        } else if (action instanceof PaymentEvent) {
            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.setPaymentOption(((PaymentEvent) action).getEnabled(), ((PaymentEvent) action).getCountryCode(), ((PaymentEvent) action).getSelectedPayment(), state.getSearchData().copyDeep()), null, false, true, null, null, 54, null);
        } else if (action instanceof ToggleData) {
            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.setOptionFlag(((ToggleData) action).isChecked(), state.getSearchData().copyDeep()), null, false, true, null, null, 54, null);
        } else if (action instanceof BooleanStateData) {
            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.setPricingFlag(((BooleanStateData) action).getValue(), state.getSearchData().copyDeep()), null, false, true, null, null, 54, null);
        } else if (action instanceof IndexEvent) {
            // saveRecentSearch gets the action's index, the copy and the state's recent searches;
            // its returned SearchData is stored.
            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.saveRecentSearch(((IndexEvent) action).getIndex(), state.getSearchData().copyDeep(), state.getRecentSearches()), null, false, true, null, null, 54, null);
        } else if (action instanceof RefreshData) {
            SearchData result = state.getSearchData().copyDeep();
            // swapAirports works on the copy's airport data, and the date picker is cleared after
            // the swap.
            SearchUtilsKt.swapAirports(result.getAirportData());
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof ToggleState) {
            // Mask 51 (110011) clears bits 2 and 3. ToggleState sets both booleans true, while
            // FlagData sets the first false and the second true; the search data is left to its
            // default.
            return SearchScreenState.copyWithDefaults(state, null, null, true, true, null, null, 51, null);
        } else if (action instanceof FlagData) {
            return SearchScreenState.copyWithDefaults(state, null, null, false, true, null, null, 51, null);
        } else if (action instanceof DateChanged) {
            SearchData result = state.getSearchData().copyDeep();
            // Unlike DatesChanged, this branch calls updateTravelDates and does not clear the date
            // picker.
            SearchUtilsKt.updateTravelDates(result.getCalendarData(), ((DateChanged) action).getStartDate(), ((DateChanged) action).getEndDate(), ((DateChanged) action).getSelectedOffset());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof MilesAndCashRestrictionEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // The restricted pax list is computed from the copy's pax list and the current trip
            // tab code, then replaces the copy's list.
            ArrayList<ObjectData> updatedPaxList = SearchUtilsKt.applyAwardRestrictions(((MilesAndCashRestrictionEvent) action).getMilesAndCash(), ((MilesAndCashRestrictionEvent) action).getRestrictedPaxTypes(), result.getPaxData().getPaxList(), result.getTripData().getTabViewObject().getCode());
            result.getPaxData().setPaxList(updatedPaxList);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof MilesAndCashListEvent) {
            // newList is the current state's own pax list, not a copy, and copyDeep runs only
            // after the helper, so the stored copy includes whatever the helper changed in that
            // list.
            ArrayList<ObjectData> newList = state.getSearchData().getPaxData().getPaxList();
            SearchUtilsKt.applyMilesAndCashRestrictions(((MilesAndCashListEvent) action).getMilesAndCashList(), ((MilesAndCashListEvent) action).getRestrictedPaxTypes(), newList);
            return SearchScreenState.copyWithDefaults(state, state.getSearchData().copyDeep(), null, false, true, null, null, 54, null);
        } else if (action instanceof RefreshEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // RefreshEvent applies only the selected-cabin restriction, and BackData below applies
            // only the cabin-objects restriction; the "C" tab branch runs both, in that order.
            SearchUtilsKt.applyPaxCabinRestrictions(result.getPaxData().getPaxList(), result.getCabinData().getSelectedCabin());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof BackData) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.applyCabinRestrictions(result.getPaxData().getPaxList(), result.getCabinData().getCabinObjects());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof OpenMapData) {
            SearchData result = state.getSearchData().copyDeep();
            // The calendar offset (the minimum date an offset route sets) is reset to 0. Because the
            // fourth argument is false, the second flag is also cleared.
            result.getCalendarData().setMinDate(0L);
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, false, null, null, 54, null);
        } else if (action instanceof SelectedValueData) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.applySelectedAirports(result.getAirportData(), ((SelectedValueData) action).getSelectedData());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof ToggleEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // The date picker is cleared only when the toggle is enabled; setSearchFlag then
            // returns the stored SearchData either way.
            if (((ToggleEvent) action).isEnabled()) {
                SearchUtilsKt.clearActiveDatePicker(result);
            }

            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.setSearchFlag(((ToggleEvent) action).isEnabled(), result), null, false, true, null, null, 54, null);
        } else if (action instanceof PromoCodeEvent) {
            return SearchScreenState.copyWithDefaults(state, SearchUtilsKt.setPromoCode(((PromoCodeEvent) action).getPromoCode(), state.getSearchData().copyDeep()), null, false, true, null, null, 54, null);
        } else if (action instanceof DurationEvent) {
            // Of SearchData's fields only the search time is replaced. The outer mask 62 (111110)
            // replaces only searchData and leaves the second flag unchanged.
            SearchData result = state.getSearchData().copyDeep();
            result.setSearchTimeInMillis(((DurationEvent) action).getDuration());
            return SearchScreenState.copyWithDefaults(state, result, null, false, false, null, null, 62, null);
        } else if (action instanceof AirportWithCount) {
            SearchData result = state.getSearchData().copyDeep();
            // The destination is applied before validateMultiCityAirports checks the list with the
            // same count.
            SearchUtilsKt.applyMultiCityDestination(result.getMultiCityList(), ((AirportWithCount) action).getAirportData(), ((AirportWithCount) action).getCount());
            SearchUtilsKt.validateMultiCityAirports(result.getMultiCityList(), ((AirportWithCount) action).getCount());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof AirportWithIndex) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.applyMultiCityOrigin(result.getMultiCityList(), ((AirportWithIndex) action).getAirportData(), ((AirportWithIndex) action).getIndex());
            // The index must lie inside the multi-city list, or get throws. The item's destination
            // error is cleared after its origin is set.
            result.getMultiCityList().get(((AirportWithIndex) action).getIndex()).clearDestinationError();
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof CollapseSectionData) {
            SearchData result = state.getSearchData().copyDeep();
            // addMultiCityItem and removeMultiCityItem below take the copy's multi-city list, and
            // nothing is read back from them.
            SearchUtilsKt.addMultiCityItem(result.getMultiCityList());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof GroupIndexData) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.removeMultiCityItem(result.getMultiCityList(), ((GroupIndexData) action).getGroupIndex());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof TimestampedIndex) {
            SearchData result = state.getSearchData().copyDeep();
            // shiftMultiCityDate's return becomes the updated position, and validateMultiCityDates
            // then runs on the same index.
            result.setMultiCityListUpdatedPosition(SearchUtilsKt.shiftMultiCityDate(result.getMultiCityList(), ((TimestampedIndex) action).getIndex(), ((TimestampedIndex) action).getTimestamp()));
            SearchUtilsKt.validateMultiCityDates(result.getMultiCityList(), ((TimestampedIndex) action).getIndex());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof AirportPairEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // updateReturnDateRange receives only the copy's calendar data together with the two
            // airport codes.
            SearchUtilsKt.updateReturnDateRange(result.getCalendarData(), ((AirportPairEvent) action).getDepartureCode(), ((AirportPairEvent) action).getArrivalCode());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof RouteSwapEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // Only the calendar data comes from updatedCalendarData; every other field comes from
            // result.
            CalendarData updatedCalendarData = result.getCalendarData().deepCopy();
            SearchUtilsKt.setOffsetRouteSelected(updatedCalendarData, ((RouteSwapEvent) action).getDepartureCode(), ((RouteSwapEvent) action).getArrivalCode());
            result.setCalendarData(updatedCalendarData);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof RouteEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // As with TimestampedIndex, the helper's return is stored as the updated multi-city
            // position.
            result.setMultiCityListUpdatedPosition(SearchUtilsKt.updateMultiCityDepartureDate(result.getMultiCityList(), ((RouteEvent) action).getIndex(), ((RouteEvent) action).getDepartureCode(), ((RouteEvent) action).getArrivalCode()));
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof NextStepData) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.enableFlexiPricer(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof TitleHolder) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.setTripType(result, ((TitleHolder) action).getTitle());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof LabelCountEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // Here and in the next two branches, the count is an index into the multi-city list
            // and must be in range. Each branch sets one error text on that item: ond, destination
            // or date.
            result.getMultiCityList().get(((LabelCountEvent) action).getCount()).setOndError(((LabelCountEvent) action).getLabel());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof NamedCounter) {
            SearchData result = state.getSearchData().copyDeep();
            result.getMultiCityList().get(((NamedCounter) action).getCount()).setDestinationError(((NamedCounter) action).getName());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof TextAndCountData) {
            SearchData result = state.getSearchData().copyDeep();
            result.getMultiCityList().get(((TextAndCountData) action).getCount()).setDateError(((TextAndCountData) action).getText());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof RouteRestrictionEvent) {
            // Mask 47 (101111) clears only bit 4, so just the route restriction JSON from the
            // action is applied.
            return SearchScreenState.copyWithDefaults(state, null, null, false, false, ((RouteRestrictionEvent) action).getRouteRestrictionJson(), null, 47, null);
        } else if (action instanceof DetailsDataHolder) {
            SearchData result = state.getSearchData().copyDeep();
            // setActiveDatePicker records the target picker; ConfirmData below and many other
            // branches clear it with clearActiveDatePicker.
            SearchUtilsKt.setActiveDatePicker(result, ((DetailsDataHolder) action).getDatePickerTarget());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof ConfirmData) {
            SearchData result = state.getSearchData().copyDeep();
            SearchUtilsKt.clearActiveDatePicker(result);
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else if (action instanceof OptionEvent) {
            // Mask 31 (011111) clears only bit 5, so only the action's option is applied.
            return SearchScreenState.copyWithDefaults(state, null, null, false, false, null, ((OptionEvent) action).getOption(), 31, null);
        } else if (action instanceof DateListEvent) {
            SearchData result = state.getSearchData().copyDeep();
            // setRecentSearches receives the copy and the action's items, and that same copy is
            // then stored.
            SearchUtilsKt.setRecentSearches(result, ((DateListEvent) action).getItems());
            return SearchScreenState.copyWithDefaults(state, result, null, false, true, null, null, 54, null);
        } else {
            // Unhandled actions still go through copyWithDefaults with mask 54, passing the
            // current SearchData itself rather than a copy, and false as the second boolean.
            return SearchScreenState.copyWithDefaults(state, state.getSearchData(), null, false, false, null, null, 54, null);
        }
    }

    /**
     * Maps the action's status string to a kind. The two known strings give the null and empty
     * kinds. Any other value, null included since equals is called on the literals, is stored
     * through withSearchKind with SearchKind. Other actions return the state unchanged.
     */
    public static final RecentSearchState reduceRecentSearch(Action action, RecentSearchState recentSearchState) {
        // With no prior state, the status starts as "RECENT_SEARCH_NULL" with the null kind.
        RecentSearchState state = recentSearchState == null ? new RecentSearchState("RECENT_SEARCH_NULL", RecentSearchType.NullSearchKind.INSTANCE) : recentSearchState;
        if (action instanceof SearchListStatusData) {
            String currentStatus = ((SearchListStatusData) action).getSearchListStatus();
            // Mask 1 sets only bit 0, so the status text is left to its default and only the kind
            // is applied. For example, "RECENT_SEARCH_EMPTY" gives EmptySearchKind, while "OK"
            // becomes the stored status with SearchKind.
            return "RECENT_SEARCH_NULL".equals(currentStatus) ? RecentSearchState.copyWithDefaults$default(state, null, RecentSearchType.NullSearchKind.INSTANCE, 1, null) : ("RECENT_SEARCH_EMPTY".equals(currentStatus) ? RecentSearchState.copyWithDefaults$default(state, null, RecentSearchType.EmptySearchKind.INSTANCE, 1, null) : state.withSearchKind(((SearchListStatusData) action).getSearchListStatus(), RecentSearchType.SearchKind.INSTANCE));
        }
        return state;
    }
}
