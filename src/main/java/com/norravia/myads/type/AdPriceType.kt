package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum AdPriceType: How an ad states its price. */
enum class AdPriceType(val rawValue: String) {
    PRICE("PRICE"),
    ARRANGED("ARRANGED"),
    BUDGET("BUDGET"),
    EXCHANGE("EXCHANGE"),
    FREE("FREE"),
    PER_HOUR("PER_HOUR"),
    SALARY("SALARY"),
    EMPTY("EMPTY"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("AdPriceType", listOf("PRICE", "ARRANGED", "BUDGET", "EXCHANGE", "FREE", "PER_HOUR", "SALARY", "EMPTY"))

        fun safeValueOf(rawValue: String): AdPriceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): AdPriceType = safeValueOf(rawValue)
    }
}
