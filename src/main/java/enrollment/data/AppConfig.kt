package enrollment.data

/** The option lists of the enrollment form, read from the enrollment config (a list left null keeps the form's own). */
data class AppConfig @JvmOverloads constructor(
    var countries: ArrayList<Country>? = null,
    var phoneCountries: ArrayList<CountryCode>? = null,
    var genders: ArrayList<Gender>? = null,
    var nationalities: ArrayList<Nationality>? = null,
    var suffixes: ArrayList<Suffix>? = null,
    var titles: ArrayList<CabinItem2>? = null
)

/** A title option: its code, name and shown label. */
data class CabinItem2 @JvmOverloads constructor(var code: String? = null, var name: String? = null, var label: String? = null)

/** A name suffix option: its name and shown label. */
data class Suffix @JvmOverloads constructor(var name: String? = null, var label: String? = null)

/** A gender option: its code and shown label. */
data class Gender @JvmOverloads constructor(var code: String? = null, var label: String? = null)

/** A nationality option: its code and name. */
data class Nationality @JvmOverloads constructor(var code: String? = null, var name: String? = null)

/** A residence country option: its code and name. */
data class Country @JvmOverloads constructor(var code: String? = null, var name: String? = null)

/** A phone country option: its code and name. */
data class CountryCode @JvmOverloads constructor(var code: String? = null, var name: String? = null)
