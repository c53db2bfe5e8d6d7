/*
 * Holds the trip-type tabs and the selected tab, which defaults to the first tab or, with no tabs,
 * to a tab with code "R"; the list is parceled before the selected tab and read back in that
 * order.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable

/** The trip-type tabs of the search form and the selected one (the first tab until another is picked). */
data class TabsData @JvmOverloads constructor(
    var tabs: List<TabSelection> = ArrayList(),
    var tabViewObject: TabSelection = tabs.firstOrNull() ?: TabSelection("R")
) : Parcelable {
    /**
     * Copies the list and each tab, so changing a copy's tab titles leaves the original untouched.
     */
    fun deepCopy(): TabsData = TabsData(ArrayList(tabs.map { it.copy() }), tabViewObject.copy())

    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(TabSelection.CREATOR)!!, TabSelection.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(tabs)
        tabViewObject.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TabsData> {
        override fun createFromParcel(parcel: Parcel): TabsData = TabsData(parcel)

        override fun newArray(size: Int): Array<TabsData?> = arrayOfNulls(size)
    }
}
