/*
 * Holds a candidate's profile snapshot and derives which sections are empty. Per-section checks
 * combine into the aggregate flags, and getMissingSections maps them to ApplySuccessPageSection
 * values in a fixed order.
 */
package candidateprofile.model

import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection

/**
 * completeness defaults to 0; applySuccessPageSection is the only mutable property.
 */
data class CandidateProfileData(
    val completeness: Int = MIN_COMPLETENESS,
    val nameSurname: String,
    val locationDetails: LocationDetails?,
    val candidateProfileDetails: CandidateProfileDetails,
    val countryCode: String,
    val cvName: String? = null,
    var applySuccessPageSection: ApplySuccessPageSection? = null
) {
    companion object {
        /**
         * Matching is a case-insensitive suffix test, so "CV.PDF" counts as a CV and "cv.doc" or a
         * null cvName does not.
         */
        private val CV_EXTENSIONS = listOf(".pdf", ".docx", ".odt")
        private const val MIN_COMPLETENESS = 0
    }

    // Education, experience, driving licence, languages and skills are missing while a CV is attached
    val allDetailsMissing: Boolean
        get() = isEducationMissing() &&
                isExperienceMissing() &&
                qualificationsMissing &&
                hasCv

    val hasCv: Boolean
        get() = CV_EXTENSIONS.any { cvName?.endsWith(it, ignoreCase = true) == true }


    /**
     * True only when all three qualification sections are missing at once.
     */
    val qualificationsMissing: Boolean
        get() = isDrivingLicenceMissing() &&
                isLanguageMissing() &&
                isSkillsMissing()


    // Individual section missing flags
    fun isLocationMissing() = locationDetails?.name?.isEmpty() == true

    /**
     * Experience is missing only when the list is null; an empty list counts as present, unlike
     * education and skills, where empty also counts as missing.
     */
    fun isExperienceMissing() = candidateProfileDetails.experienceDetailsList == null

    fun isEducationMissing() = candidateProfileDetails.educationDetailsNamesList.isNullOrEmpty()

    fun isDrivingLicenceMissing() =
        candidateProfileDetails.drivingLicenceDetailsList == null

    fun isLanguageMissing() = candidateProfileDetails.languageDetailsList == null

    fun isSkillsMissing() = candidateProfileDetails.skillsList.isNullOrEmpty()

    // Get list of missing parts
    fun getMissingSections(): List<ApplySuccessPageSection> {
        // Order is location, driving licence, languages, skills, experience; education is never
        // added. Example: null languages plus empty skills gives [LANGUAGES, SKILLS]. Location is
        // added only for an empty name, not for null locationDetails.
        return mutableListOf<ApplySuccessPageSection>().apply {
            if (isLocationMissing()) add(ApplySuccessPageSection.LOCATION)
            if (isDrivingLicenceMissing()) add(ApplySuccessPageSection.DRIVING_LICENCE)
            if (isLanguageMissing()) add(ApplySuccessPageSection.LANGUAGES)
            if (isSkillsMissing()) add(ApplySuccessPageSection.SKILLS)
            if (isExperienceMissing()) add(ApplySuccessPageSection.EXPERIENCE)
        }.toList()
    }


}
