package model

import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

/**
 * The PreferencesPageFragment data (written from its callers: PreferencesViewModel and the
 * preferences bindings read contractTypes, workingHours and salary; DeletePreferencesMutation and
 * CandidateProfileNewJobQuery hold it as the fragment; ProfileNodeAdapter reads it).
 */
data class PreferencesUiState(
    val salary: SalaryDetails?,
    val workingHours: List<String>?,
    val contractTypes: List<String>?,
    val __typename: String,
) {
    data class SalaryDetails(
        val amount: Double,
        val type: CandidateProfileSalaryType,
        val period: CandidateProfileSalaryPeriod,
        val currency: String?,
    )
}
