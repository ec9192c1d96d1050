package profile

import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency

/**
 * The GraphQL fragment ProfilePageFragment (on CandidateProfileProfile) that the dashboard, apply
 * form and delete-profile operations spread (written from their documents and its callers: the
 * candidate profile's view model, use cases and bindings; one home for the ~10 packages they named).
 */
data class ProfilePageFragment(
    val completion: Int,
    val details: CandidateProfileDetails?,
    val educations: List<EducationItem>?,
    val experiences: List<ExperienceData>?,
    val languages: List<ActionItem>?,
    val skills: List<String>?,
    val summary: String?,
    val __typename: String,
    /** Filters that AdapterFactory's hasFilters/hasNoFilters read; the fragment's documents don't ask for them. */
    val contractTypes: List<String>? = null,
    val professionalFields: List<String>? = null,
    /** drivingLicense: the candidate's driving licence categories. */
    val drivingLicenseCategories: List<CandidateProfileDrivingLicenseCategory>? = null,
) {
    /** basicInfo. */
    data class CandidateProfileDetails(
        val firstName: String?,
        val lastName: String?,
        val phoneNumber: String?,
        val emailAddress: String?,
        val yearOfBirth: Int?,
        val __typename: String,
    )

    /** education. */
    data class EducationItem(
        val name: String?,
        val specialty: String?,
        val startYear: Int?,
        val startMonth: Int?,
        val endYear: Int?,
        val endMonth: Int?,
        val isOngoing: Boolean,
        val __typename: String,
    )

    /** experience. */
    data class ExperienceData(
        val jobTitle: String?,
        val employerName: String?,
        val description: String?,
        val startYear: Int?,
        val startMonth: Int?,
        val endYear: Int?,
        val endMonth: Int?,
        val isOngoing: Boolean,
        val __typename: String,
    )

    /** languages. */
    data class ActionItem(
        val language: CandidateProfileLanguage,
        val proficiency: CandidateProfileProficiency,
        val __typename: String,
    )
}
