package com.syletia.jobs.belnevex.shared.apollo.type

/** GraphQL enum ApplicationStatus: where a job application stands with the employer. */
enum class ApplicationStatus(val rawValue: String) {
    NEW("NEW"),
    REJECTED("REJECTED"),
    SELECTED_FOR_CONTACT("SELECTED_FOR_CONTACT"),

    /** A value the server sent that this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ApplicationStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
