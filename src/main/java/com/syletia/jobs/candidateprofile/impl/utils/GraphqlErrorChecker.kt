package com.syletia.jobs.candidateprofile.impl.utils

import com.apollographql.apollo3.api.s_2

object GraphqlErrorChecker {
    /**
     * True when any b() value equals an entry of errors. A null or empty list gives false, and
     * that check runs before the !!.
     */
    fun hasMatchingError(graphqlErrors: List<s_2>?, errors: List<String>): Boolean {
        return !graphqlErrors?.map { it.b() }.isNullOrEmpty() &&
            !graphqlErrors
                ?.map { it.b() }!!.none { error ->
                    errors.any { atomicError ->
                        atomicError == error
                    }
                }
    }
}
