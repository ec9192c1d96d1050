package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum AdBulkActionItemStatus: The outcome of a bulk action for one ad. */
enum class AdBulkActionItemStatus(val rawValue: String) {
    SUCCESS("SUCCESS"),
    FAIL("FAIL"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("AdBulkActionItemStatus", listOf("SUCCESS", "FAIL"))

        fun safeValueOf(rawValue: String): AdBulkActionItemStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): AdBulkActionItemStatus = safeValueOf(rawValue)
    }
}
