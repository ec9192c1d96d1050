package com.syletia.jobs.candidateprofile.impl.type

/**
 * The schema enum CandidateProfileDrivingLicenseCategory (written from its callers: they name no value, only
 * entries/safeValueOf/fromRawValue, so it holds Apollo's unknown value only).
 */
enum class CandidateProfileDrivingLicenseCategory(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CandidateProfileDrivingLicenseCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): CandidateProfileDrivingLicenseCategory = safeValueOf(rawValue)
    }
}
