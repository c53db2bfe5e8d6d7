package app.events4;

import store.Action;

/**
 * Marker action holding no data; receivers can only match it by its class.
 */
public final class CloseDialogData implements Action {
}
