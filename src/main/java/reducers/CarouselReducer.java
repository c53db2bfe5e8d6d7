/*
 * Holds the reducer for the voucher list. The store passes each action with the current
 * ProfileListResult and takes the returned result as the next state.
 */
package reducers;

import app.events4.EmptyListViewData;
import app.events4.ShowMoreData;
import app.events4.VoucherJsonData;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.VoucherParser;
import com.dalrotia.mdp.viewProfilePage.service.ProfileListResult;
import java.util.ArrayList;
import org.rekotlin.Action;

public final class CarouselReducer {
    /**
     * The vouchers screen: ShowMoreData starts loading, VoucherJsonData delivers the parsed and
     * sorted vouchers, EmptyListViewData clears the list. Other actions keep the state.
     */
    public static ProfileListResult reduce(Action action, ProfileListResult result) {
        // The first call can bring a null state, which is treated as not loading with an empty
        // list so that every branch below can read it.
        ProfileListResult state = result == null ? new ProfileListResult(false, new ArrayList<>()) : result;
        if (action instanceof ShowMoreData) {
            // The current vouchers are kept while loading, so the list already shown stays in
            // place.
            return new ProfileListResult(true, state.getVouchers());
        }
        if (action instanceof VoucherJsonData) {
            VoucherParser parser = VoucherParser.INSTANCE;
            // Loading ends and the list is replaced by the parsed set, not appended to.
            return new ProfileListResult(false, parser.sortVouchers(parser.parseVouchers(((VoucherJsonData) action).getVoucherJSON())));
        }
        if (action instanceof EmptyListViewData) {
            return new ProfileListResult(false, new ArrayList<>());
        }
        return state;
    }
}
