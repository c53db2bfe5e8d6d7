/*
 * Action with a final field carrying a list of State objects; the constructor's stateList is
 * stored by reference and returned as is.
 */
package app.events4;

import enrollment.data.State;
import org.rekotlin.Action;
import java.util.ArrayList;

/**
 * Event class
 */
public final class StatesEvent implements Action {
    private final ArrayList<State> states;

    public StatesEvent(ArrayList<State> stateList) {
        this.states = stateList;
    }
    public final ArrayList<State> getStates() {
        return states;
    }
}
