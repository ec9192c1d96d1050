package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum AdBulkActionStatus: The state of a bulk action as a whole. */
enum class AdBulkActionStatus(val rawValue: String) {
    IN_PROGRESS("IN_PROGRESS"),
    FINISHED("FINISHED"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("AdBulkActionStatus", listOf("IN_PROGRESS", "FINISHED"))

        fun safeValueOf(rawValue: String): AdBulkActionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): AdBulkActionStatus = safeValueOf(rawValue)
    }
}
