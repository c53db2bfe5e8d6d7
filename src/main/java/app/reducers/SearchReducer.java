/*
 * Reduces SearchState. Each action supplies one value, such as states, cities, config data, user
 * field data, a scroll position or a boolean flag, and the reducer returns
 * SearchState.copy$default with that value. Count and position actions first copy the current
 * EnrollUserData and then apply the number to it through EnrollDataKt.
 */
package app.reducers;

import app.enrollment.EnrollDataKt;
import app.events4.CityListData;
import app.events4.ConfigDataHolder;
import app.events4.CountData;
import app.events4.EmptyStateLoading;
import app.events4.EnabledFlagData;
import app.events4.ItemPosition;
import app.events4.ScrollPositionData;
import app.events4.StatesEvent;
import app.events4.StopEvent;
import app.events4.UserDataHolder;
import app.state.SearchState;
import enrollment.data.EnrollUserData;
import kotlin.jvm.internal.Intrinsics;

public final class SearchReducer {
    public static final SearchState reduce(org.rekotlin.Action action, SearchState searchState) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A null state is replaced by one built with default arguments.
        SearchState searchState2 = searchState == null ? new SearchState(null, null, null, null, 0, false, false, 127, null) : searchState;
        if (action instanceof ScrollPositionData) {
            // Value slots run states, city list, config data, field data, scroll position, then
            // two booleans; the scroll position is the fifth.
            return SearchState.copy$default(searchState2, null, null, null, null, ((ScrollPositionData) action).getScrollPosition(), false, false, 111, null);
        }
        if (action instanceof ConfigDataHolder) {
            return SearchState.copy$default(searchState2, null, null, ((ConfigDataHolder) action).getConfigData(), null, 0, false, false, 123, null);
        }
        if (action instanceof StatesEvent) {
            return SearchState.copy$default(searchState2, ((StatesEvent) action).getStates(), null, null, null, 0, false, false, 126, null);
        }
        if (action instanceof CityListData) {
            return SearchState.copy$default(searchState2, null, ((CityListData) action).getCityList(), null, null, 0, false, false, 125, null);
        }
        if (action instanceof UserDataHolder) {
            // Raw user data is wrapped in a new EnrollUserData before it is stored.
            return SearchState.copy$default(searchState2, null, null, null, new EnrollUserData(((UserDataHolder) action).getUserData()), 0, false, false, 119, null);
        }
        if (action instanceof EmptyStateLoading) {
            // EmptyStateLoading passes true and StopEvent false as the sixth value.
            return SearchState.copy$default(searchState2, null, null, null, null, 0, true, false, 95, null);
        }
        if (action instanceof StopEvent) {
            return SearchState.copy$default(searchState2, null, null, null, null, 0, false, false, 95, null);
        }
        if (action instanceof CountData) {
            // applySecondaryCount gets the result of copy built from the current request, title
            // selection and suffix selection, not the stored field data object.
            EnrollUserData copy$default = searchState2.getFieldData().copy(searchState2.getFieldData().getRequest(), searchState2.getFieldData().getTitleSelection(), searchState2.getFieldData().getSuffixSelection());
            return SearchState.copy$default(searchState2, null, null, null, EnrollDataKt.applySecondaryCount(((CountData) action).getCount(), copy$default), 0, false, false, 119, null);
        }
        if (action instanceof ItemPosition) {
            EnrollUserData copy$default2 = searchState2.getFieldData().copy(searchState2.getFieldData().getRequest(), searchState2.getFieldData().getTitleSelection(), searchState2.getFieldData().getSuffixSelection());
            // Same pattern, with applyPrimaryCount and the item position.
            return SearchState.copy$default(searchState2, null, null, null, EnrollDataKt.applyPrimaryCount(((ItemPosition) action).getPosition(), copy$default2), 0, false, false, 119, null);
        }
        if (action instanceof EnabledFlagData) {
            return SearchState.copy$default(searchState2, null, null, null, null, 0, false, ((EnabledFlagData) action).isEnabled(), 63, null);
        }
        // Other actions still go through copy$default rather than returning the incoming object.
        return SearchState.copy$default(searchState2, null, null, null, null, 0, false, false, 127, null);
    }
}
