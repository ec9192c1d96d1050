package com.syletia.jobs.candidateprofile.impl.type

/**
 * The schema enum CandidateProfileDrivingLicenseCategory (written from its callers: they name no value, only
 * entries/safeValueOf/fromRawValue): the EU's licence categories, as the CV service parses them ("B"), and
 * Apollo's unknown value.
 */
enum class CandidateProfileDrivingLicenseCategory(val rawValue: String) {
    AM("AM"), A1("A1"), A2("A2"), A("A"), B1("B1"), B("B"), BE("BE"), C1("C1"), C1E("C1E"), C("C"), CE("CE"), D1("D1"), D1E("D1E"), D("D"), DE("DE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CandidateProfileDrivingLicenseCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        fun fromRawValue(rawValue: String): CandidateProfileDrivingLicenseCategory = safeValueOf(rawValue)
    }
}
