package com.syletia.jobs.candidateprofile.impl.type

/**
 * The schema enum CandidateProfileSalaryType (written from its callers: they name no value, only
 * rawValue/safeValueOf/fromRawValue, so it holds Apollo's unknown value only).
 */
enum class CandidateProfileSalaryType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CandidateProfileSalaryType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): CandidateProfileSalaryType = safeValueOf(rawValue)
    }
}
