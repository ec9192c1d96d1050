package com.syletia.jobs.candidateprofile.impl.type

/**
 * Who can see the candidate's profile (written from its callers: the visibility settings and
 * CandidateProfileMapper name the two values; VisibilityAdapter reads and writes the raw value).
 */
enum class CandidateProfileVisibility(val rawValue: String) {
    hidden("hidden"),
    forEmployersToWhomApplied("forEmployersToWhomApplied");

    companion object {
        fun fromRawValue(rawValue: String): CandidateProfileVisibility = entries.first { it.rawValue == rawValue }
    }
}
