package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum B2CBulkStatus: Progress of a bulk delivery opt-in. */
enum class B2CBulkStatus(val rawValue: String) {
    IN_PROGRESS("IN_PROGRESS"),
    FINISHED("FINISHED"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("B2CBulkStatus", listOf("IN_PROGRESS", "FINISHED"))

        fun safeValueOf(rawValue: String): B2CBulkStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): B2CBulkStatus = safeValueOf(rawValue)
    }
}
