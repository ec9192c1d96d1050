package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum B2CAction: Owner actions that the backend runs on a single ad. */
enum class B2CAction(val rawValue: String) {
    DEACTIVATE("DEACTIVATE"),
    REFRESH("REFRESH"),
    REMOVE("REMOVE"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("B2CAction", listOf("DEACTIVATE", "REFRESH", "REMOVE"))

        fun safeValueOf(rawValue: String): B2CAction = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): B2CAction = safeValueOf(rawValue)
    }
}
