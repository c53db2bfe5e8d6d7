/*
 * Action carrying a list of Flight entries plus a selected index and an item count. Only the list
 * is null-checked; both ints are stored with no bounds check against the list size.
 */
package app.events4;

import org.rekotlin.Action;
import app.passenger2.Flight;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileListData implements Action {

    private final List<Flight> profileData;

    private final int selectedIndex;

    private final int itemCount;

    public ProfileListData(List<Flight> list, int selectedIndex, int itemCount) {
        Intrinsics.checkNotNullParameter(list, "profileData");
        this.profileData = list;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
    }

    public final List<Flight> getProfileData() {
        return profileData;
    }
}
