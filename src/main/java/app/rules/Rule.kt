/*
 * Wraps one JSON rule: reads its name, priority, condition and result, builds a ConditionGroup
 * from the condition, and evaluates by delegating to that tree.
 */
package app.rules

import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class Rule(
    rule: JSONObject
) {
    private lateinit var ruleName: String
   var priority = -1
        private set
    private lateinit var condition: JSONObject
    lateinit var result: JSONObject
    private var conditionTree: ConditionGroup? = null

    init {
        try {
            ruleName = rule["rule"] as String
            priority = rule["priority"].toString().toInt()
            condition = rule["condition"] as JSONObject
            result = rule["result"] as JSONObject
            conditionTree = ConditionGroup(condition)
        } catch (e: JSONException) {
            Logger2.d(e)
        }
    }

    fun evaluate(): Boolean {
        return conditionTree?.evaluate() ?: false
    }
}
