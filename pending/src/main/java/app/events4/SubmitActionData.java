package app.events4;

import store.Action;

/**
 * Marker action with no payload; its type alone carries the meaning.
 */
public final class SubmitActionData implements Action {
}
