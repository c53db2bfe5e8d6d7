package enrollment.data

/** A state of the residence country, read from the enrollment service's stateList (code and name). */
data class State(var code: String? = null, var name: String? = null)

/** A city of the residence country or state, read from the enrollment service's cityList (code and name). */
data class City(var code: String? = null, var name: String? = null)
