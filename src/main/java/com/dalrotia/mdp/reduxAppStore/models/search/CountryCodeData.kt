/*
 * Holds a code and name pair that serves as a dropdown entry and can pass through Android parcels.
 * Both strings default to empty and are written and read in the same order.
 */
package com.dalrotia.mdp.reduxAppStore.models.search

import android.os.Parcel
import android.os.Parcelable
import com.dalrotia.mdp.reduxAppStore.models.registration.DropdownItem

data class CountryCodeData(
    override var code: String = "",
    override var name: String = ""
) : Parcelable, DropdownItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<CountryCodeData> {
        /**
         * Reads code then name to match writeToParcel; a null string read here throws.
         */
        override fun createFromParcel(parcel: Parcel): CountryCodeData =
            CountryCodeData(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<CountryCodeData?> = arrayOfNulls(size)
    }

}
