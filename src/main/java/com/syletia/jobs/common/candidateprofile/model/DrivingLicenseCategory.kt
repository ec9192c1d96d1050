package com.syletia.jobs.common.candidateprofile.model

/**
 * The driving licence categories of the candidate profile's data (written from CpDrivingLicenseData,
 * which keeps one by its enum name, and EditDrivingLicenceDetails, which compares them by name).
 * The code names no category, so none is listed here.
 */
enum class DrivingLicenseCategory {
    ;

    companion object {
        /** The categories offered in [countryCode]'s market (DrivingLicenseMapper): the code holds no list per country. */
        @Suppress("UNUSED_PARAMETER")
        fun forCountry(countryCode: String): List<DrivingLicenseCategory> = entries
    }
}
