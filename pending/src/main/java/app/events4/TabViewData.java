package app.events4;

import store.Action;
import app.booking.model.TabSelection;

import yg.t_2;

/**
 * Wraps one TabSelection, fixed at construction and returned as the same object passed in.
 */
public final class TabViewData implements Action {

    private final TabSelection tabViewObject;

    public TabViewData(TabSelection tabSelection) {
        t_2.f(tabSelection, "tabViewObject");
        this.tabViewObject = tabSelection;
    }

    public final TabSelection getTabViewObject() {
        return tabViewObject;
    }
}
