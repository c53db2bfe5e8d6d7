package app.events4;

import store.Action;

/**
 * Field-free action; receivers can only match it by its class.
 */
public final class ClearSelectionData implements Action {
}
