/*
 * Describes a desired salary by period, type and amount; only currency can be omitted, and it
 * cannot be sent as null.
 */
package candidate.profile.input2

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

data class CandidateProfilePreferredSalaryInput(
    val period: CandidateProfileSalaryPeriod,
    val type: CandidateProfileSalaryType,
    val amount: Double,
    val currency: Optional<String>
)
