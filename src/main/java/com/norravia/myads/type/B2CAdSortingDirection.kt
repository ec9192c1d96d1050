package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum B2CAdSortingDirection: Sort direction of ad lists. */
enum class B2CAdSortingDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("B2CAdSortingDirection", listOf("asc", "desc"))

        fun safeValueOf(rawValue: String): B2CAdSortingDirection = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): B2CAdSortingDirection = safeValueOf(rawValue)
    }
}
