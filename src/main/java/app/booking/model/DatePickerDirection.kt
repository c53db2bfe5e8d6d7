package app.booking.model

/** Which leg of the trip a date pick or a stopover belongs to. */
enum class DatePickerDirection {
    DEPARTURE, ARRIVAL;

    companion object {
        fun getDefault() = DEPARTURE
    }
}
