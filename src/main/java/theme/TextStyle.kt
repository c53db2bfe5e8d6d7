package theme

/** A named text style of the style kit; key is the style-kit name that TextStyler looks up. */
enum class TextStyle(val key: String) {
    AIRLINE_CODE("list2CityCodeText")
}
