package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum B2CRepostingAction: Turns automatic reposting of an ad on or off. */
enum class B2CRepostingAction(val rawValue: String) {
    ENABLE("ENABLE"),
    DISABLE("DISABLE"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("B2CRepostingAction", listOf("ENABLE", "DISABLE"))

        fun safeValueOf(rawValue: String): B2CRepostingAction = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): B2CRepostingAction = safeValueOf(rawValue)
    }
}
