package com.syletia.jobs.candidateprofile.impl.utils

/** The apply check's error codes (written from CandidateProfileHelperImpl; the codes are the ones ApplyValidationDialogFragment tells apart). */
object ApplyValidationErrors {
    /** The ad can't be applied to: it is gone or no longer valid. */
    val adErrorCodes = listOf("AD_NOT_FOUND", "AD_NOT_VALID")
}
