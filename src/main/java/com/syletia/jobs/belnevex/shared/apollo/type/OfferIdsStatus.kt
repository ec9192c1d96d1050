package com.syletia.jobs.belnevex.shared.apollo.type

/** GraphQL enum OfferIdsStatus: the state an employer's offer search keeps (the values the offers repository sends: JobOfferFilterStatus's). */
enum class OfferIdsStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): OfferIdsStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
