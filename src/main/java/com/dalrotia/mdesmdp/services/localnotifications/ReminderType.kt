package com.dalrotia.mdesmdp.services.localnotifications

/**
 * The kinds of local reminder, by the REMINDER_TYPE value the bundles carry. A stored reminder key
 * is the type's prefix followed by the alarm's request code, e.g. "ResumeBooking_-1234".
 */
enum class ReminderType(val value: String) {
    CheckInOpen("CheckInOpen"),
    ResumeBooking("ResumeBooking");

    val prefix get() = "${value}_"

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
        fun buildKey(type: ReminderType, id: Int) = type.prefix + id
    }
}
