package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum AdBulkActionType: The kinds of bulk action the backend runs over many ads. */
enum class AdBulkActionType(val rawValue: String) {
    EXTEND_ADS("EXTEND_ADS"),
    TURN_ON_AUTO_EXTENSION("TURN_ON_AUTO_EXTENSION"),
    TURN_OFF_AUTO_EXTENSION("TURN_OFF_AUTO_EXTENSION"),
    ACTIVATE_ADS("ACTIVATE_ADS"),
    FINISH_ADS("FINISH_ADS"),
    DELIVERY("DELIVERY"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("AdBulkActionType", listOf("EXTEND_ADS", "TURN_ON_AUTO_EXTENSION", "TURN_OFF_AUTO_EXTENSION", "ACTIVATE_ADS", "FINISH_ADS", "DELIVERY"))

        fun safeValueOf(rawValue: String): AdBulkActionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): AdBulkActionType = safeValueOf(rawValue)
    }
}
