package com.syletia.jobs.candidateprofile.impl.utils

import com.apollographql.apollo3.api.Error

object GraphqlErrorChecker {
    /**
     * True when any message value equals an entry of errors. A null or empty list gives false, and
     * that check runs before the !!.
     */
    fun hasMatchingError(graphqlErrors: List<Error>?, errors: List<String>): Boolean {
        return !graphqlErrors?.map { it.message }.isNullOrEmpty() &&
            !graphqlErrors
                ?.map { it.message }!!.none { error ->
                    errors.any { atomicError ->
                        atomicError == error
                    }
                }
    }
}
