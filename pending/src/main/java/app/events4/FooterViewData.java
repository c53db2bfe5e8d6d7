package app.events4;

import store.Action;

/**
 * Action with no data; its type is the whole message.
 */
public final class FooterViewData implements Action {
}
