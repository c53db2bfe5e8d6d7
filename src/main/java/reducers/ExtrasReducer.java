package reducers;

import app.events4.ErrorViewData;
import app.events4.ExpiringMilesEvent;
import app.events4.NestedFareMapData;
import app.events4.ResetActionData;
import app.events4.UncheckAllData;
import com.dalrotia.mdp.reduxAppStore.appcommon.profile.ProfileUtilsKt;
import app.passenger2.MilesDataObject;
import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;
import java.util.ArrayList;
import org.rekotlin.Action;

public final class ExtrasReducer {
    /**
     * The miles statement screen: the grouped activities (NestedFareMapData) become the statement,
     * merged into the years shown (UncheckAllData cuts them back), the expiring-miles text the message; ErrorViewData marks a failure and ResetActionData a
     * success. Other actions keep the state.
     */
    public static ProfileResult reduce(Action action, ProfileResult result) {
        ProfileResult state = result == null ? new ProfileResult(false, null, new MilesDataObject(null), new ArrayList<>()) : result;
        if (action instanceof NestedFareMapData) {
            // A loaded year joins the years shown (Load More); a null map clears them.
            return new ProfileResult(state.isSuccess(), state.getMessage(), ProfileUtilsKt.mergeMilesObject(state.getStatement(), ((NestedFareMapData) action).getMilesActivityMap()), state.getProfiles());
        }
        if (action instanceof UncheckAllData) {
            // Show less: the statement is cut back to its first years.
            return new ProfileResult(state.isSuccess(), state.getMessage(), ProfileUtilsKt.limitToTwoEntries(state.getStatement()), state.getProfiles());
        }
        if (action instanceof ExpiringMilesEvent) {
            return new ProfileResult(state.isSuccess(), ((ExpiringMilesEvent) action).getExpiringMilesText(), state.getStatement(), state.getProfiles());
        }
        if (action instanceof ErrorViewData || action instanceof ResetActionData) {
            return new ProfileResult(action instanceof ResetActionData, state.getMessage(), state.getStatement(), state.getProfiles());
        }
        return state;
    }
}
