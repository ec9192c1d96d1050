package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum StatsStatus: Whether statistics of an ad can be shown. */
enum class StatsStatus(val rawValue: String) {
    AVAILABLE("AVAILABLE"),
    UNAVAILABLE("UNAVAILABLE"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("StatsStatus", listOf("AVAILABLE", "UNAVAILABLE"))

        fun safeValueOf(rawValue: String): StatsStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): StatsStatus = safeValueOf(rawValue)
    }
}
