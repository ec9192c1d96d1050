package com.syletia.jobs.candidateprofile.impl.type

/**
 * The schema enum CandidateProfileProficiency (written from its callers: they name no value, only
 * entries/safeValueOf/fromRawValue, so it holds Apollo's unknown value only).
 */
enum class CandidateProfileProficiency(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CandidateProfileProficiency = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): CandidateProfileProficiency = safeValueOf(rawValue)
    }
}
