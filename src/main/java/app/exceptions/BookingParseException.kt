package app.exceptions

/** Thrown by BookingJsonParser when the booking JSON is malformed or lacks the section asked for. */
class BookingParseException(message: String) : RuntimeException(message)
