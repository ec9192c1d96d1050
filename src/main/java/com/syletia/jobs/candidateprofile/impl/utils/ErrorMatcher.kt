package com.syletia.jobs.candidateprofile.impl.utils

import com.apollographql.apollo3.api.Error

/** Matches GraphQL errors against error codes (written from CandidateProfileHelperImpl). */
object ErrorMatcher {
    /** Whether an error's message names one of [codes] (as ApplyValidationDialogFragment reads the messages). */
    fun matches(errors: List<Error>, codes: List<String>): Boolean =
        errors.any { error -> codes.any { error.message.contains(it) } }
}
