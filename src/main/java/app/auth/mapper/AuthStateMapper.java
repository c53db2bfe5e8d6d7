/*
 * Computes the next app state for an action by passing the action through twenty-five reducer
 * calls and collecting their results into a fresh AppEvent. Each reducer sees only its own slice
 * of the previous state. A slice is read through its own getter on the old state, and the
 * reducer's result goes back into the same constructor position. Adding a slice therefore means
 * adding a getter call, a reducer call and a constructor parameter together. The mapper itself
 * holds no state.
 */
package app.auth.mapper;

import org.rekotlin.Action;
import app.appstate.AppEvent;

import reducers.CarouselReducer;
import app.reducers.CardReducer;
import reducers.ConfigReducer;
import app.reducers.ContactsReducer;
import app.reducers.CriteriaReducer;
import app.reducers.CustomButtonsReducer;
import app.reducers.DateSearchReducer;
import app.reducers.DetailReducer;
import reducers.ExtrasReducer;
import app.reducers.FilterReducer;
import app.reducers.FlagReducer;
import app.reducers.FlightListReducer;
import app.reducers.HeaderDataReducer;
import app.reducers.HeaderReducer;
import app.reducers.HomeReducer;
import app.reducers.LoadingReducer;
import reducers.PriceReducer;
import app.reducers.ProgressReducer;
import app.reducers.ResultsReducer;
import app.reducers.SearchReducer;
import app.reducers.SearchReducer2;
import app.reducers.SearchReducer3;
import app.reducers.ToggleReducer;
import app.reducers.VisibilityReducer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStateMapper {

    // Maps an action into an updated AppEvent state
    public static final AppEvent mapState(Action action, AppEvent state) {
        // Only the action is null-checked; a null state is accepted, and then every reducer is
        // passed null as its previous slice.
        Intrinsics.checkNotNullParameter(action, "action");
        // Arguments are positional, so their order must match the AppEvent constructor's parameter
        // order. A slice placed in the wrong position would still compile wherever the types line
        // up, yet feed one reducer's result into another slice. SearchReducer3 supplies two
        // slices, the search form and recent searches, through separate methods.
        return new AppEvent(
                HeaderDataReducer.reduce(action, state != null ? state.getHeaderDataState() : null),
                HomeReducer.reduce(action, state != null ? state.getHomeState() : null),
                SearchReducer3.reduceSearchForm(action, state != null ? state.getSearchFormState() : null),
                DetailReducer.reduceDetails(action, state != null ? state.getDetailsState() : null),
                ResultsReducer.reduceResultsList(action, state != null ? state.getResultsListState() : null),
                ExtrasReducer.reduce(action, state != null ? state.getExtrasState() : null),
                HeaderReducer.reduce(action, state != null ? state.getHeaderState() : null),
                FlightListReducer.reduce(action, state != null ? state.getFlightListState() : null),
                CustomButtonsReducer.reduce(action, state != null ? state.getCustomButtonsState() : null),
                DateSearchReducer.reduce(action, state != null ? state.getDateSearchState() : null),
                CardReducer.reduce(action, state != null ? state.getCardState() : null),
                CriteriaReducer.reduceSearchCriteria(action, state != null ? state.getSearchCriteriaState() : null),
                FlagReducer.reduce(action, state != null ? state.getFlagState() : null),
                ToggleReducer.reduce(action, state != null ? state.getToggleState() : null),
                ContactsReducer.reduce(action, state != null ? state.getContactsState() : null),
                CarouselReducer.reduce(action, state != null ? state.getCarouselState() : null),
                SearchReducer3.reduceRecentSearch(action, state != null ? state.getRecentSearchState() : null),
                VisibilityReducer.reduce(action, state != null ? state.getVisibilityState() : null),
                ProgressReducer.reduce(action, state != null ? state.getProgressState() : null),
                LoadingReducer.reduce(action, state != null ? state.getLoadingState() : null),
                SearchReducer.reduce(action, state != null ? state.getSearchState() : null),
                PriceReducer.reduce(action, state != null ? state.getPriceState() : null),
                FilterReducer.reduce(action, state != null ? state.getFilterState() : null),
                ConfigReducer.reduce(action, state != null ? state.getConfigState() : null),
                SearchReducer2.reduce(action, state != null ? state.getSecondarySearchState() : null));
    }
}
