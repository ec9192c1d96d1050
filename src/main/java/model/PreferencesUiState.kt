package model

import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

/**
 * The PreferencesPageFragment data (written from its callers: PreferencesViewModel and the
 * preferences bindings read contractTypes, workingHours and salary, PreferencesViewModel jobTitle.name and locations; DeletePreferencesMutation and
 * CandidateProfileNewJobQuery hold it as the fragment; ProfileNodeAdapter reads it).
 */
data class PreferencesUiState(
    val salary: SalaryDetails?,
    val workingHours: List<String>?,
    val contractTypes: List<String>?,
    val __typename: String,
    val jobTitle: JobTitle = JobTitle(""),
    val locations: List<PreferredLocation> = emptyList(),
    /** Criteria that AdapterFactory.hasAnyCriteria reads (written from that caller). */
    val professionalFields: List<String> = emptyList(),
    val experiences: List<String> = emptyList(),
    val details: Details = Details(""),
    /** All preferred roles (the preferences page's positions card and its removal). */
    val occupations: List<String> = emptyList(),
    /** The preferred location's place (the preferences page's location card). */
    val location: PreferenceStateRange? = null,
    /** The range around the location (the location card's distance). */
    val locationRange: Int? = null,
) {
    /** The preferences' details (AdapterFactory.hasAnyCriteria reads the location). */
    data class Details(val location: String)

    /** The preferred role (PreferencesViewModel reads its name). */
    data class JobTitle(val name: String)

    /** A preferred location with its range's place name (written from the preferences' location card, which reads the name). */
    data class PreferenceStateRange(val locationName: String?)

    /** The fragment's preferred location (PreferencesViewModel reads whether there is one). */
    data class PreferredLocation(val name: String, val cityId: Int, val districtId: Int)

    data class SalaryDetails(
        val amount: Double,
        val type: CandidateProfileSalaryType,
        val period: CandidateProfileSalaryPeriod,
        val currency: String?,
    )
}
