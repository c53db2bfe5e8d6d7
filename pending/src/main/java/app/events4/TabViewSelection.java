package app.events4;

import store.Action;
import app.booking.model.TabSelection;

import yg.t_2;

/**
 * Holds one TabSelection, set at construction and returned as the same object.
 */
public final class TabViewSelection implements Action {

    private final TabSelection tabViewObject;

    public TabViewSelection(TabSelection tabSelection) {
        t_2.f(tabSelection, "tabViewObject");
        this.tabViewObject = tabSelection;
    }

    public final TabSelection getTabViewObject() {
        return tabViewObject;
    }
}
