package app.booking.model

/** Which leg of the trip a date pick or a stopover belongs to. */
enum class DatePickerDirection {
    DEPARTURE, ARRIVAL;

    /** The leg selected when nothing has been picked yet. */
    val isDefaultSelected: Boolean get() = this == getDefault()

    companion object {
        fun getDefault() = DEPARTURE
    }
}
