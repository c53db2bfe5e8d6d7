package app.events4;

import store.Action;

/**
 * Action with no payload; its class alone carries the meaning.
 */
public final class EmptyStateIdle implements Action {
}
