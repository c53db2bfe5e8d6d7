/*
 * The app's root store state as one immutable value. Lombok's @Value makes every field private and
 * final, and generates the all-arguments constructor, the getters, equals, hashCode and toString.
 * A new state is built by passing every slice to the constructor; no field can be changed
 * afterwards. A few getters are written out by hand, and Lombok then leaves those names to them.
 */
package app.appstate;

import app.booking.BookingResult;
import app.state.ConsentState;
import app.state.ContactsState;
import app.state.CustomButtonsState;
import app.state.DateSearchState;
import app.state.FlightListState;
import app.state.HeaderDataState;
import app.state.HeaderState;
import app.state.ProgressState;
import app.state.SearchState;
import app.states.CardState;
import app.states.Event2;
import app.state.FilterState;
import app.states.HomeState;
import app.states.SearchState2;
import app.states.ToggleState;
import app.states.VisibilityState;
import com.dalrotia.mdp.viewProfilePage.service.ProfileListResult;
import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;
import lombok.Value;
import searchstate.SearchScreenState;
import state.DetailState;
import state.FormState;
import state.RecentSearchState;
import app.state.ResultsState;
import states.WebState;

/**
 * The root state of the app's store: one slice per reducer, in the order AuthStateMapper.mapState
 * builds them.
 */
@Value
public class AppEvent {
    /**
     * Field order is the order of the generated constructor's parameters. Inserting, removing or
     * moving a field shifts every positional argument the callers pass.
     */
    HeaderDataState headerDataState;
    HomeState homeState;
    SearchScreenState searchFormState;
    DetailState detailsState;
    ResultsState resultsListState;
    /**
     * Getter names come from the field names, not the types. For example, getExtrasState returns a
     * ProfileResult and getPriceState returns a BookingResult.
     */
    ProfileResult extrasState;
    HeaderState headerState;
    FlightListState flightListState;
    CustomButtonsState customButtonsState;
    DateSearchState dateSearchState;
    CardState cardState;
    FormState searchCriteriaState;
    Event2 flagState;
    ToggleState toggleState;
    ContactsState contactsState;
    ProfileListResult carouselState;
    RecentSearchState recentSearchState;
    VisibilityState visibilityState;
    ProgressState progressState;
    ConsentState loadingState;
    SearchState searchState;
    BookingResult priceState;
    FilterState filterState;
    WebState configState;
    SearchState2 secondarySearchState;

    // Written out for the Kotlin readers, which do not see Lombok's getters.
    public SearchScreenState getSearchFormState() {
        return searchFormState;
    }

    /**
     * Each of these returns exactly what Lombok's generated getter would. Lombok does not generate
     * a getter whose name is already declared, so there is no duplicate.
     */
    public HeaderDataState getHeaderDataState() {
        return headerDataState;
    }

    public FormState getSearchCriteriaState() {
        return searchCriteriaState;
    }

    public SearchState getSearchState() {
        return searchState;
    }

    public CardState getCardState() {
        return cardState;
    }

    public ContactsState getContactsState() {
        return contactsState;
    }
}
