package com.syletia.jobs.common.candidateprofile.model

/**
 * The driving licence categories of the candidate profile's data (written from CpDrivingLicenseData,
 * which keeps one by its enum name, and EditDrivingLicenceDetails, which compares them by name).
 * The code names no category: they are the licence categories of the schema enum
 * CandidateProfileDrivingLicenseCategory (the EU's), which the CV service parses and saves by name.
 */
enum class DrivingLicenseCategory {
    AM, A1, A2, A, B1, B, BE, C1, C1E, C, CE, D1, D1E, D, DE;

    companion object {
        /** The categories offered in [countryCode]'s market (DrivingLicenseMapper): the code holds no list per country. */
        @Suppress("UNUSED_PARAMETER")
        fun forCountry(countryCode: String): List<DrivingLicenseCategory> = entries
    }
}
