package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model

/**
 * The candidate profile sections that the apply success page asks for, in the order it asks
 * (written from CandidateProfileData.getMissingSections and the section card's branches).
 */
enum class ApplySuccessPageSection {
    LOCATION,
    DRIVING_LICENCE,
    LANGUAGES,
    SKILLS,
    EXPERIENCE
}
