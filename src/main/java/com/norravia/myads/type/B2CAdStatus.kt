package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum B2CAdStatus: The status of an ad in the seller's lists. */
enum class B2CAdStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    WAITING("WAITING"),
    UNPAID("UNPAID"),
    FINISHED("FINISHED"),
    MODERATED("MODERATED"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("B2CAdStatus", listOf("ACTIVE", "WAITING", "UNPAID", "FINISHED", "MODERATED"))

        fun safeValueOf(rawValue: String): B2CAdStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): B2CAdStatus = safeValueOf(rawValue)
    }
}
