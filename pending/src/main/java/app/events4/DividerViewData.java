package app.events4;

import store.Action;

/**
 * Marker action without fields; only its type tells receivers what happened.
 */
public final class DividerViewData implements Action {
}
