/*
 * Salary range with optional bounds, period and currency; every field may be null.
 */
package app.jobs.model

import com.syletia.jobs.common.candidateprofile.model.CandidateProfileSalaryPeriod

data class CandidateProfileSalary(
    val from: Double?,
    val to: Double?,
    val period: CandidateProfileSalaryPeriod?,
    val currency: String?
)
