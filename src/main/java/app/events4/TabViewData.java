/*
 * Action wrapping one TabSelection object; the constructor rejects null, so getTabViewObject
 * always returns the object passed in.
 */
package app.events4;

import org.rekotlin.Action;
import app.booking.model.TabSelection;

import kotlin.jvm.internal.Intrinsics;

public final class TabViewData implements Action {

    private final TabSelection tabViewObject;

    public TabViewData(TabSelection tabSelection) {
        Intrinsics.checkNotNullParameter(tabSelection, "tabViewObject");
        this.tabViewObject = tabSelection;
    }

    public final TabSelection getTabViewObject() {
        return tabViewObject;
    }
}
