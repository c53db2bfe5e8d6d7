/*
 * Action wrapping one TabSelection object; the constructor rejects null, so getTabViewObject
 * always returns the same object passed in.
 */
package app.events4;

import org.rekotlin.Action;
import app.booking.model.TabSelection;

import kotlin.jvm.internal.Intrinsics;

public final class TabViewSelection implements Action {

    private final TabSelection tabViewObject;

    public TabViewSelection(TabSelection tabSelection) {
        Intrinsics.checkNotNullParameter(tabSelection, "tabViewObject");
        this.tabViewObject = tabSelection;
    }

    public final TabSelection getTabViewObject() {
        return tabViewObject;
    }
}
