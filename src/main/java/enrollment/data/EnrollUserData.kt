package enrollment.data

/** The enrollment form as kept in the store: the request being filled and the picked title and suffix. */
data class EnrollUserData @JvmOverloads constructor(
    var request: EnrollUserRequest = EnrollUserRequest(),
    var titleSelection: MultiCityItem = MultiCityItem(),
    var suffixSelection: MultiCityItem = MultiCityItem()
)

/** The index picked in an option list. */
data class MultiCityItem @JvmOverloads constructor(var index: Int = 0) {
    fun set(index: Int) {
        this.index = index
    }

    fun <T> selectedItem(items: List<T>): T = items[index]
}

/**
 * The enrollment request the form fills in and the loyalty service sends (as JSON): one address,
 * phone and email, the password in profileItems; email, login and phone are the OAuth2 form's.
 */
data class EnrollUserRequest(
    var title: String = "",
    var firstName: String = "",
    var middleName: String = "",
    var lastName: String = "",
    var suffix: String = "",
    var gender: String = "",
    var nationality: String = "",
    var dateOfBirth: String = "",
    var source: String? = null,
    var addresses: ArrayList<AddressData>? = null,
    var phones: ArrayList<PhoneData>? = null,
    var emails: ArrayList<EmailData>? = null,
    var profileItems: ArrayList<ProfileItem>? = null,
    var email: String? = null,
    var login: String? = null,
    var phone: String? = null
) {
    /** A copy whose lists and their entries are copies too, so changing it leaves this request as it is. */
    fun deepCopy(): EnrollUserRequest = copy(
        addresses = addresses?.mapTo(ArrayList()) { it.copy() },
        phones = phones?.mapTo(ArrayList()) { it.copy() },
        emails = emails?.mapTo(ArrayList()) { it.copy() },
        profileItems = profileItems?.mapTo(ArrayList()) { it.copy() }
    )
}

/** The residence address of the request (codes or names, as the form sends them). */
data class AddressData(
    var country: String = "",
    var state: String = "",
    var city: String = "",
    var line: String = "",
    var poBox: String = "",
    var zip: String = "",
    var email: String? = null
)

/** A phone of the request: country code, area code and number. */
data class PhoneData(var countryCode: String = "", var area: String = "", var number: String = "")

/** An email of the request. */
data class EmailData(var address: String = "")

/** The member's sign-in credentials sent with the request: the chosen password. */
data class ProfileItem(var password: String = "")
