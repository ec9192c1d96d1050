package model

import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting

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
    val skillsCount: Int,
    val avatarUrl: String?,
    val personalData: PersonalData,
    val id: String = "",
    val cpVisibilitySetting: CpVisibilitySetting = CpVisibilitySetting.NONE
) {
    /**
     * The profile as CandidateProfileMapper reads it from the profile query (its section counts,
     * summary, visibility and CV): the CV is complete when a valid one is there, the profile when
     * it has a summary and an experience; the query holds no interests.
     */
    constructor(
        id: String,
        basicInfo: CpBasicInfo,
        experiencesCount: Int,
        educationsCount: Int,
        skillsCount: Int,
        languagesCount: Int,
        profileExperienceCount: Int,
        profileSummaryFilled: Boolean,
        visibility: CpVisibilitySetting,
        cv: JobsAttachment2?
    ) : this(
        basicInfoSection = basicInfo,
        cvAttachment = cv,
        isCvComplete = cv?.isValid == true,
        isCpComplete = profileSummaryFilled && experiencesCount + profileExperienceCount > 0,
        educationCount = educationsCount,
        experienceCount = experiencesCount,
        drivingLicenceCount = 0,
        languageCount = languagesCount,
        interestCount = 0,
        skillsCount = skillsCount,
        avatarUrl = null,
        personalData = PersonalData("${basicInfo.firstName} ${basicInfo.lastName}".trim()),
        id = id,
        cpVisibilitySetting = visibility
    )

    /** The candidate as the profile card's header names them. */
    data class PersonalData(val name: String)
}
