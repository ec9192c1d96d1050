package com.syletia.jobs.candidateprofile.impl.utils

import com.apollographql.apollo3.api.Optional
import candidate.profile.input2.CandidateProfileExperienceInput
import candidate.profile.input2.CandidateProfileLanguageSkillInput
import candidate.profile.input2.CandidateProfileSchoolInput
import profile.ProfilePageFragment

/**
 * Only the employer, the description and the end date go through Optional.presentIfNotNull. The
 * title, the start date and ongoing are passed as they are.
 */
fun ProfilePageFragment.ExperienceData.toProfileDomain(): CandidateProfileExperienceInput {
    return CandidateProfileExperienceInput(
        jobTitle = checkNotNull(this.jobTitle),
        employerName = Optional.presentIfNotNull(this.employerName),
        description = Optional.presentIfNotNull(this.description),
        startYear = checkNotNull(this.startYear),
        startMonth = checkNotNull(this.startMonth),
        endYear = Optional.presentIfNotNull(this.endYear),
        endMonth = Optional.presentIfNotNull(this.endMonth),
        ongoing = this.isOngoing,
    )
}

fun ProfilePageFragment.ActionItem.toLinkDomain(): CandidateProfileLanguageSkillInput {
    return CandidateProfileLanguageSkillInput(
        language = this.language,
        proficiency = this.proficiency,
    )
}

/**
 * Only the specialty and the end year are wrapped with Optional.presentIfNotNull. The name and the
 * start year are passed directly.
 */
fun ProfilePageFragment.EducationItem.toExperienceDomain(): CandidateProfileSchoolInput {
    return CandidateProfileSchoolInput(
        name = checkNotNull(this.name),
        specialty = Optional.presentIfNotNull(this.specialty),
        startYear = checkNotNull(this.startYear),
        endYear = Optional.presentIfNotNull(this.endYear),
        ongoing = this.isOngoing,
    )
}
