package com.syletia.jobs.common.candidateprofile.model

/**
 * The driving licence categories of the candidate profile's data (written from CpDrivingLicenseData,
 * which keeps one by its enum name, and EditDrivingLicenceDetails, which compares them by name).
 * The code names no category, so none is listed here.
 */
enum class DrivingLicenseCategory
