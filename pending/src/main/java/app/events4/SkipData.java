package app.events4;

import store.Action;

/**
 * Action with no payload; its class is the whole message.
 */
public final class SkipData implements Action {
}
