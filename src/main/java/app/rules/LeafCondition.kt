/*
 * Evaluates one comparison: the left value is extracted by the uiFact key, the right value is a
 * constant or else a site parameter or system property resolved at call time, and the lowercased
 * operator picks an OperatorComparator method. Both values are recomputed on every evaluate call.
 */
package app.rules

import logging.Logger2
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class LeafCondition(
    baseCondition: JSONObject
) {
    private var uiFact: String = ""
    private var siteParameter: String? = null
    private var systemProperty: String? = null
    private var constant: String? = null
    private var operator: String = ""
    private var leftValue: String = ""
    private var rightValue: String = ""
    private var matched: Boolean = false

    init {
        // A missing uiFact throws JSONException before the optional keys are read, which leaves
        // operator empty, so evaluate returns false.
        try {
            uiFact = baseCondition["uiFact"] as String
            if (baseCondition.has("siteParameterKey") && baseCondition.getString("siteParameterKey") != null)
                siteParameter = baseCondition["siteParameterKey"].toString() // read under the key it is checked by
            if (baseCondition.has("constant") && baseCondition["constant"] != null)
                constant = baseCondition["constant"].toString()
            if (baseCondition.has("systemProperty") && baseCondition["systemProperty"] != null)
                systemProperty = baseCondition["systemProperty"].toString().lowercase(Locale.ROOT)
            if (baseCondition.has("operator") && baseCondition["operator"] != null)
                operator = baseCondition["operator"].toString().lowercase(Locale.ROOT)
        } catch (e: JSONException) {
            Logger2.d(e)
        }
    }

    private fun resolveDynamicValue(): String {
        // The site parameter takes precedence over the system property, and with neither the right
        // value is empty.
        return if (!siteParameter.isNullOrEmpty()) {
            ValueExtractor.extract(siteParameter!!)
        } else if (!systemProperty.isNullOrEmpty()) {
            SystemPropertyReader.read(systemProperty!!)
        } else {
            ""
        }
    }

    fun evaluate(): Boolean {
        leftValue = ValueExtractor.extract(uiFact)

        // A non-empty constant overrides both dynamic sources.
        rightValue = if (!constant.isNullOrEmpty()) {
            constant!!
        } else {
            resolveDynamicValue()
        }

        // Unknown or empty operators match nothing, while "always" matches whatever the values
        // are; a NumberFormatException from these comparisons is caught by ConditionGroup and
        // counts as false.
        matched = when (operator) {
            "equal" -> OperatorComparator.isEqual(leftValue, rightValue)
            "greaterthan" -> OperatorComparator.isGreaterThan(leftValue, rightValue)
            "greaterthaninclusive" -> OperatorComparator.isGreaterThanOrEqual(leftValue, rightValue)
            "lesserthan" -> OperatorComparator.isLessThan(leftValue, rightValue)
            "lesserthaninclusive" -> OperatorComparator.isLessThanOrEqual(leftValue, rightValue)
            "notequal" -> OperatorComparator.isNotEqual(leftValue, rightValue)
            "always" -> true
            else -> false
        }

        return matched
    }
}
