package app.events4;

import store.Action;

/**
 * Action without fields; receivers can only recognise it by type.
 */
public final class BannerViewData implements Action {
}
