package com.norravia.myads.type

import com.apollographql.apollo3.api.EnumType

/** GraphQL enum UpdateAdsResultStatus: The outcome of an update of ads. */
enum class UpdateAdsResultStatus(val rawValue: String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("UpdateAdsResultStatus", listOf("SUCCESS", "FAILURE"))

        fun safeValueOf(rawValue: String): UpdateAdsResultStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): UpdateAdsResultStatus = safeValueOf(rawValue)
    }
}
