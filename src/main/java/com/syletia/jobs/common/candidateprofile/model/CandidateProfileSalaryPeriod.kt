package com.syletia.jobs.common.candidateprofile.model

/**
 * The period a candidate profile's salary is paid for (written from its callers: CandidateProfileSalary
 * holds one; the periods and fromValue/fromCode/fromRawValue come with the mappers that read them).
 */
enum class CandidateProfileSalaryPeriod {
    ;

    companion object {
        /** The period whose lowercased name is [value] (RecommendedAdMapper writes it so), else null. */
        fun fromValue(value: String): CandidateProfileSalaryPeriod? = entries.firstOrNull { it.name.lowercase() == value }
    }
}
