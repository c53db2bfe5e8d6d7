package app.events4;

import store.Action;

/**
 * Action with no fields; only its class carries meaning.
 */
public final class BackData implements Action {
}
