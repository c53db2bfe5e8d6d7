package app.events4;

import store.Action;

/**
 * Action with no fields; its type is the only information.
 */
public final class EmptyListViewData implements Action {
}
