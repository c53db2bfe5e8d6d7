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

/** The enrollment request the form fills in. */
data class EnrollUserRequest(
    var title: String? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var suffix: String? = null,
    var gender: String? = null,
    var nationality: String? = null,
    var dateOfBirth: String? = null,
    var source: String? = null
)
