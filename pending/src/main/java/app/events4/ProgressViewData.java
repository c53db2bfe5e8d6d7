package app.events4;

import store.Action;

/**
 * Field-free marker action; its class alone identifies it to receivers.
 */
public final class ProgressViewData implements Action {
}
