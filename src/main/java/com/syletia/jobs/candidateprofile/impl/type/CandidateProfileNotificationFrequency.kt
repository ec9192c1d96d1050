package com.syletia.jobs.candidateprofile.impl.type

/**
 * How often the candidate gets job notifications (written from its callers: the notification settings
 * name the four values; NotificationFrequencyAdapter reads unknown server values as UNKNOWN__).
 */
enum class CandidateProfileNotificationFrequency(val rawValue: String) {
    everyday("everyday"),
    twiceAWeek("twiceAWeek"),
    onceAWeek("onceAWeek"),
    never("never"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CandidateProfileNotificationFrequency =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
