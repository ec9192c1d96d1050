package com.syletia.jobs.belnevex.shared.apollo.type

/** GraphQL enum ApplicationRate: the employer's rating of a job application. */
enum class ApplicationRate(val rawValue: String) {
    OK("OK"),
    NOT_OK("NOT_OK"),
    UNSURE("UNSURE"),
    UNDEFINED("UNDEFINED"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ApplicationRate = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
