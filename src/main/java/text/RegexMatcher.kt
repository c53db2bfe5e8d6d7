package text

/** Whether a whole text matches the pattern. */
class RegexMatcher(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(text: CharSequence): Boolean = regex.matches(text)
}
