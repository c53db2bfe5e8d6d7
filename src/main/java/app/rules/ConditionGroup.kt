/*
 * Parses a JSON condition into a tree and evaluates it: a key "or" or "and" makes a group whose
 * array elements become child groups, parsed recursively, while any other key makes the whole
 * object a leaf evaluated by LeafCondition. Groups evaluate their children in order and stop early
 * by way of combine, so a group's result is the value of the last child it evaluated.
 */
package app.rules

import logging.Logger2
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ConditionGroup(
    condition: JSONObject
) {
    private var matched: Boolean = false

    private var parent: ConditionGroup? = null

    private var isOr = false
    private var isAnd = false
    private var isLeaf = false

    private var leaf: LeafCondition? = null
    private val children = ArrayList<ConditionGroup>()

    init {
        try {
            for (key in condition.keys()) {
                // Any key other than "or" or "and" passes the whole object to the leaf and ends
                // the scan, so LeafCondition reads the remaining keys.
                when (key.lowercase(Locale.getDefault())) {
                    "or" -> {
                        isOr = true
                        parseChildren(condition.get(key) as JSONArray)
                    }

                    "and" -> {
                        isAnd = true
                        parseChildren(condition.get(key) as JSONArray)
                    }

                    else -> {
                        isLeaf = true
                        parseLeaf(condition)
                    }
                }
                if (isLeaf) {
                    break
                }
            }
        } catch (e: JSONException) {
            Logger2.d(e)
        }
    }

    private fun addChild(child: ConditionGroup) {
        children.add(child)
        child.parent = this
    }

    // Whether evaluation of further children is still needed (short-circuit for OR/AND)
    private fun combine(currentMatch: Boolean): Boolean {
        return (isOr && !currentMatch) || (isAnd && currentMatch)
    }

    private fun parseLeaf(leaf: JSONObject) {
        this.leaf = LeafCondition(leaf)
    }

    private fun parseChildren(children: JSONArray) {
        val length = children.length()
        for (i in 0 until length) {
            val jsonObject = children.getJSONObject(i)
            addChild(ConditionGroup(jsonObject))
        }
    }

    fun evaluate(): Boolean {
        if (!isLeaf) {
            // With no children the loop never runs, so the group yields false.
            var currentMatch = false
            for (child in children) {
                currentMatch = child.evaluate()
                if (!combine(currentMatch)) {
                    break
                }
            }
            matched = currentMatch
        } else {
            try {
                matched = leaf!!.evaluate()
            } catch (e: NumberFormatException) {
                Logger2.d(e)
                return false
            }

        }

        return matched

    }
}
