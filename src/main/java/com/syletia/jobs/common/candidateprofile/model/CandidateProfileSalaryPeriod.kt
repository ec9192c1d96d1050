package com.syletia.jobs.common.candidateprofile.model

/**
 * The period a candidate profile's salary is paid for (written from its callers: CandidateProfileSalary
 * holds one; the periods and fromValue/fromCode/fromRawValue come with the mappers that read them).
 */
enum class CandidateProfileSalaryPeriod
