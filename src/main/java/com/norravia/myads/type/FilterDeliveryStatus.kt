package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum FilterDeliveryStatus: Filters ads by whether delivery is on. */
enum class FilterDeliveryStatus(val rawValue: String) {
    ALL("ALL"),
    WITH_DELIVERY("WITH_DELIVERY"),
    WITHOUT_DELIVERY("WITHOUT_DELIVERY"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("FilterDeliveryStatus", listOf("ALL", "WITH_DELIVERY", "WITHOUT_DELIVERY"))

        fun safeValueOf(rawValue: String): FilterDeliveryStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): FilterDeliveryStatus = safeValueOf(rawValue)
    }
}
