/*
 * Reduces the form state by copying a NavigationData action's source, destination, activity
 * reference and extras into it with copyWith.
 */
package app.reducers;

import org.rekotlin.Action;

import app.events4.NavigationData;

import state.FormState;

public final class CriteriaReducer {

    public static final FormState reduceSearchCriteria(Action action, FormState formState) {
        // A null prior state is replaced by a FormState of nulls with 15 as the fifth argument.
        FormState state = formState == null ? new FormState(null, null, null, null, 15, null) : formState;
        // Any other action clears the state
        return action instanceof NavigationData ? state.copyWith(((NavigationData) action).getSource(), ((NavigationData) action).getDestination(), ((NavigationData) action).getActivityReference(), ((NavigationData) action).getExtras()) : null;
    }
}
