package app.state;

import enrollment.data.AppConfig;
import enrollment.data.City;
import enrollment.data.EnrollUserData;
import enrollment.data.State;
import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the enrollment form: states, cities, config, the user's field data, the step
 * (the form's first is 1), whether a request is loading (EmptyStateLoading / StopEvent) and
 * whether the step's page is shown (EnabledFlagData), when the view model takes the step and data.
 */
@Data
@AllArgsConstructor
public final class SearchState {
    private ArrayList<State> states;
    private ArrayList<City> cities;
    private AppConfig config;
    private EnrollUserData fieldData;
    private int step;
    private boolean toggled;
    private boolean success;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public SearchState(ArrayList<State> states, ArrayList<City> cities, AppConfig config, EnrollUserData fieldData, int step, boolean toggled, boolean success, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : states, (mask & 2) != 0 ? new ArrayList<>() : cities, (mask & 4) != 0 ? null : config, (mask & 8) != 0 ? new EnrollUserData() : fieldData, (mask & 16) != 0 ? 1 : step, (mask & 32) != 0 ? false : toggled, (mask & 64) != 0 ? false : success);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static SearchState copy$default(SearchState state, ArrayList<State> states, ArrayList<City> cities, AppConfig config, EnrollUserData fieldData, int step, boolean toggled, boolean success, int mask, Object marker) {
        return new SearchState((mask & 1) != 0 ? state.states : states, (mask & 2) != 0 ? state.cities : cities, (mask & 4) != 0 ? state.config : config, (mask & 8) != 0 ? state.fieldData : fieldData, (mask & 16) != 0 ? state.step : step, (mask & 32) != 0 ? state.toggled : toggled, (mask & 64) != 0 ? state.success : success);
    }
}
