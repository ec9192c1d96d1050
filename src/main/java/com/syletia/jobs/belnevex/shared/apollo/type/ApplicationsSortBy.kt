package com.syletia.jobs.belnevex.shared.apollo.type

/**
 * The order of an employer's applications list (written from its callers: ApplicationParamsMapper
 * names the two values; ApplicationsSortByAdapter reads unknown server values as UNKNOWN__).
 */
enum class ApplicationsSortBy(val rawValue: String) {
    BY_POSTED_AT("BY_POSTED_AT"),
    BY_LAST_ACTIVITY("BY_LAST_ACTIVITY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ApplicationsSortBy = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
