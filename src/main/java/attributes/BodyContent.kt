package attributes

/** A captured HTTP body as text (null when it could not be read as text). */
data class BodyContent(val text: String?)
