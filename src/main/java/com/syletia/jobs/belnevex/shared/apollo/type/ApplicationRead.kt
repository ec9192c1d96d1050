package com.syletia.jobs.belnevex.shared.apollo.type

/** GraphQL enum ApplicationRead: which applications a list keeps by their read state (values as ApplicationParamsMapper names them). */
enum class ApplicationRead(val rawValue: String) {
    onlyRead("onlyRead"),
    onlyUnread("onlyUnread"),
    withUnreadMessages("withUnreadMessages"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ApplicationRead = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
