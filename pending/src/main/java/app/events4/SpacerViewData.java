package app.events4;

import store.Action;

/**
 * Marker action holding no state; only its type is meaningful.
 */
public final class SpacerViewData implements Action {
}
