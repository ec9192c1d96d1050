package model

/**
 * The candidate profile as the apply form loads it (written from the form input mapper): the
 * basic info section, the profile's CV, whether the CV and the profile are complete, and how many
 * entries each of its sections holds (the profile card's rows), the candidate's avatar and name
 * (the card's header).
 */
data class CandidateProfileDetails(
    val basicInfoSection: CpBasicInfo,
    val cvAttachment: JobsAttachment2?,
    val isCvComplete: Boolean,
    val isCpComplete: Boolean,
    val educationCount: Int,
    val experienceCount: Int,
    val drivingLicenceCount: Int,
    val languageCount: Int,
    val interestCount: Int,
    val avatarUrl: String?,
    val personalData: PersonalData
) {
    /** The candidate as the profile card's header names them. */
    data class PersonalData(val name: String)
}
