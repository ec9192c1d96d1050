package com.syletia.jobs.candidateprofile.impl.type

/**
 * The schema enum CandidateProfileSalaryPeriod (written from its callers: they name no value, only
 * rawValue/safeValueOf/fromRawValue, so it holds Apollo's unknown value only).
 */
enum class CandidateProfileSalaryPeriod(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CandidateProfileSalaryPeriod = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): CandidateProfileSalaryPeriod = safeValueOf(rawValue)
    }
}
