package app.booking.model

import android.os.Parcel
import android.os.Parcelable

/** One trip-type tab of the search form ("R" round trip, "O" one way, "C" multi-city) and its label. */
data class TabSelection @JvmOverloads constructor(
    val code: String = "",
    var title: String = "",
    val isDisabled: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeInt(if (isDisabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TabSelection> {
        override fun createFromParcel(parcel: Parcel): TabSelection = TabSelection(parcel)

        override fun newArray(size: Int): Array<TabSelection?> = arrayOfNulls(size)
    }
}
