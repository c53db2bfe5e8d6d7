package app.events4;

import store.Action;

/**
 * Field-free marker action; receivers can only match it by type.
 */
public final class ContinueData implements Action {
}
