package app.events4;

import store.Action;

/**
 * Action with no fields; only its type is meaningful.
 */
public final class OpenMapData implements Action {
}
