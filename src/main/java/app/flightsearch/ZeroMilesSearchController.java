/*
 * Receives distinct toggle state changes from the event bus. On each non-null one it recomputes
 * whether search with zero miles is blocked and sets the search button's alpha to match. States
 * arrive only between register and unregister.
 */
package app.flightsearch;

import com.dalrotia.mdp.searchpage.searchPage.interfaces.SearchPageInterface;

import org.rekotlin.StoreSubscriber;

import kotlin.text.StringsKt;

import preferences.AppPreferences;

import app.eventbus.EventBus;

import app.text.StringUtilsKt;

import app.states.ToggleState;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import strings.RemoteConfig;

// Dims the main page search button while searching with zero miles is disabled.
public final class ZeroMilesSearchController implements StoreSubscriber<ToggleState> {

    private final SearchPageInterface searchPageInterface;

    public ZeroMilesSearchController(SearchPageInterface searchPageInterface) {
        this.searchPageInterface = searchPageInterface;
    }

    /**
     * All three checks must pass. The stored MILES preference must equal "0", compared
     * case-sensitively, and a missing value counts as "0". The remote flag must be affirmative,
     * and pax info must be enabled. For example, MILES "1200" leaves the button at full alpha
     * whatever the flag says.
     */
    private final boolean isZeroMilesSearchDisabled() {
        return StringsKt.equals(AppPreferences.INSTANCE.getPreferences().getString("MILES", "0"), "0", false) &&
                StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getParam("disableSearchForZeroMiles")) &&
                SearchConfig.INSTANCE.getPaxInfoEnabled();
    }

    private final void updateSearchButtonAlpha() {
        if (isZeroMilesSearchDisabled()) {
            searchPageInterface.getSearchButton().setAlpha(0.5f);
        } else {
            searchPageInterface.getSearchButton().setAlpha(1.0f);
        }
    }

    @Override
    public void newState(ToggleState toggleState) {
        // The state's content is never read: any non-null state only triggers a fresh read of the
        // preferences and the config.
        if (toggleState != null) {
            updateSearchButtonAlpha();
        }
    }

    /**
     * Passing DistinctValueMapper means repeated equal toggle states do not reapply the alpha.
     */
    public final void register() {
        EventBus.getInstance().subscribe(this, DistinctValueMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
    }
}
