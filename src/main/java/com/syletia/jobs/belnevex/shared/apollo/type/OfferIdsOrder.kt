package com.syletia.jobs.belnevex.shared.apollo.type

/** GraphQL enum OfferIdsOrder: the order of an employer's offer search (the value the offers repository sends: JobOfferSort's). */
enum class OfferIdsOrder(val rawValue: String) {
    NEWEST("NEWEST"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): OfferIdsOrder = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
