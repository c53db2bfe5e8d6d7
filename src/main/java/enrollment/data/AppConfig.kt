package enrollment.data

import android.os.Parcel
import android.os.Parcelable

/** The option lists of the enrollment form, read from the enrollment config (a list left null keeps the form's own). */
data class AppConfig @JvmOverloads constructor(
    var countries: ArrayList<Country>? = null,
    var phoneCountries: ArrayList<CountryCode>? = null,
    var genders: ArrayList<Gender>? = null,
    var nationalities: ArrayList<Nationality>? = null,
    var suffixes: ArrayList<Suffix>? = null,
    var titles: ArrayList<CabinItem2>? = null
)

/**
 * A title option: its shown label and its female and male codes (one of them empty for a
 * single-gender title); code and name as the config may carry them. Travels in the title sheet's
 * arguments.
 */
data class CabinItem2 @JvmOverloads constructor(
    var label: String = "",
    var female: String = "",
    var male: String = "",
    var code: String? = null,
    var name: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label); dest.writeString(female); dest.writeString(male)
        dest.writeString(code); dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CabinItem2> {
            override fun createFromParcel(p: Parcel) =
                CabinItem2(p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString(), p.readString())
            override fun newArray(size: Int) = arrayOfNulls<CabinItem2>(size)
        }
    }
}

/** A name suffix option: its name, shown label and code. Travels in the suffix sheet's arguments. */
data class Suffix @JvmOverloads constructor(var name: String? = null, var label: String? = null, var code: String = "") : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name); dest.writeString(label); dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Suffix> {
            override fun createFromParcel(p: Parcel) = Suffix(p.readString(), p.readString(), p.readString() ?: "")
            override fun newArray(size: Int) = arrayOfNulls<Suffix>(size)
        }
    }
}

/** A gender option: its shown label and code. */
data class Gender @JvmOverloads constructor(var label: String? = null, var code: String? = null)

/** A nationality option: its code and name. */
data class Nationality @JvmOverloads constructor(var code: String = "", var name: String? = null)

/** A residence country option: its code and name. */
data class Country @JvmOverloads constructor(var code: String = "", var name: String? = null)

/** A phone country option: its code and name (the form reads them as countryCode and label). */
data class CountryCode @JvmOverloads constructor(var code: String? = null, var name: String? = null) {
    val countryCode: String get() = code ?: ""
    val label: String? get() = name
}
