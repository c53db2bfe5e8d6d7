package app.events4;

import store.Action;

/**
 * Field-free marker action; receivers can only identify it by type.
 */
public final class ShowLessData implements Action {
}
