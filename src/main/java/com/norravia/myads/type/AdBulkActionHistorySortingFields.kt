package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum AdBulkActionHistorySortingFields: The fields that the bulk-action history can be sorted by. */
enum class AdBulkActionHistorySortingFields(val rawValue: String) {
    createdAt("createdAt"),
    status("status"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("AdBulkActionHistorySortingFields", listOf("createdAt", "status"))

        fun safeValueOf(rawValue: String): AdBulkActionHistorySortingFields = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): AdBulkActionHistorySortingFields = safeValueOf(rawValue)
    }
}
