package com.syletia.jobs.belnevex.shared.apollo.type

/** GraphQL enum Order: a sort direction (values as ApplicationParamsMapper names them). */
enum class Order(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): Order = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
