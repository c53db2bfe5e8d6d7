package app.rules

/**
 * The rule engine's operators. Equality compares numbers by value when both sides are numbers and
 * text as it is otherwise; the ordering operators compare numbers only, and a side that is not a
 * number throws NumberFormatException (ConditionGroup then counts the condition as not matched).
 */
object OperatorComparator {
    @JvmStatic
    fun isEqual(left: String, right: String): Boolean {
        val l = left.trim().toDoubleOrNull()
        val r = right.trim().toDoubleOrNull()
        return if (l != null && r != null) l == r else left == right
    }

    @JvmStatic
    fun isNotEqual(left: String, right: String): Boolean = !isEqual(left, right)

    @JvmStatic
    fun isGreaterThan(left: String, right: String): Boolean = compare(left, right) > 0

    @JvmStatic
    fun isGreaterThanOrEqual(left: String, right: String): Boolean = compare(left, right) >= 0

    @JvmStatic
    fun isLessThan(left: String, right: String): Boolean = compare(left, right) < 0

    @JvmStatic
    fun isLessThanOrEqual(left: String, right: String): Boolean = compare(left, right) <= 0

    private fun compare(left: String, right: String): Int = left.trim().toDouble().compareTo(right.trim().toDouble())
}
