package com.syletia.jobs.candidateprofile.impl

/**
 * Holder of the candidate profile's response classes that the adapters in candidateprofile.adapters
 * name as CandidateProfileWrapper.X (written from those adapters: the fields they read and write;
 * they construct with `typename` and write `__typename`, so both are here).
 */
class CandidateProfileWrapper {
    data class NormalizedValue(val value: String, val normalizedValue: String, val typename: String) {
        val __typename: String get() = typename
    }

    data class AuthToken(val value: String, val normalizedValue: String, val typename: String) {
        val __typename: String get() = typename
    }

    data class ValueOption(val value: String, val normalizedValue: String, val typename: String) {
        val __typename: String get() = typename
    }
}
