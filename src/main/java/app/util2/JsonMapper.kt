/*
 * Converts plain Kotlin values into kotlinx.serialization JSON trees, recursing through maps so
 * nested maps become nested JSON objects.
 */
package app.util2

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Map keys are cast to String, so any other key type throws; enums use toString(), and any other
 * value, such as a List, fails with IllegalStateException.
 */
fun toJsonElement(value: Any?): JsonElement =
    when (value) {
        null -> JsonNull
        is Map<*, *> ->
            JsonObject(
                value.entries.associate { (k, v) ->
                    k as String to toJsonElement(v)
                },
            )
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Enum<*> -> JsonPrimitive(value.toString())
        else -> error("Can't serialize unknown type: $value")
    }
