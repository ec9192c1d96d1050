package com.syletia.jobs.candidateprofile.impl.utils

import com.apollographql.apollo3.api.b0_2
import candidate.profile.input2.CandidateProfileExperienceInput
import candidate.profile.input2.CandidateProfileLanguageSkillInput
import candidate.profile.input2.CandidateProfileSchoolInput
import profile.ProfilePageFragment

/**
 * Only jobTitle, company and the end date go through b0_2.c_2. id, the start date and current are
 * passed as they are.
 */
fun ProfilePageFragment.ExperienceData.toProfileDomain(): CandidateProfileExperienceInput {
    return CandidateProfileExperienceInput(
        id = this.id(),
        jobTitle = b0_2.c_2(this.jobTitle()),
        company = b0_2.c_2(this.company()),
        startDateMonth = this.startDateMonth(),
        startDateYear = this.startDateYear(),
        endDateMonth = b0_2.c_2(this.endDateMonth()),
        endDateYear = b0_2.c_2(this.endDateYear()),
        current = this.current(),
    )
}

fun ProfilePageFragment.ActionItem.toLinkDomain(): CandidateProfileLanguageSkillInput {
    return CandidateProfileLanguageSkillInput(
        level = this.level(),
        id = this.id(),
    )
}

/**
 * Only certificate and startDateYear are wrapped with b0_2.c_2. startDateMonth is passed directly.
 */
fun ProfilePageFragment.EducationItem.toExperienceDomain(): CandidateProfileSchoolInput {
    return CandidateProfileSchoolInput(
        school = this.school(),
        certificate = b0_2.c_2(this.certificate()),
        startDateMonth = this.startDateMonth(),
        startDateYear = b0_2.c_2(this.startDateYear()),
        id = this.id(),
    )
}
