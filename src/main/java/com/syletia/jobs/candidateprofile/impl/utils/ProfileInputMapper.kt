package com.syletia.jobs.candidateprofile.impl.utils

import candidate.profile.input2.CandidateProfileExperienceInput
import candidate.profile.input2.CandidateProfileLanguageSkillInput
import candidate.profile.input2.CandidateProfileSchoolInput
import com.apollographql.apollo3.api.Optional
import profile.ProfilePageFragment

/**
 * Turns the profile page's items into the inputs of the save mutations (written from its one caller,
 * CandidateProfileUseCases: the profile's experience, education and languages are sent back whole on each change).
 * Empty optional fields are left out; a missing required text or year goes as an empty text or 0.
 */
object ProfileInputMapper {

    fun toExperienceInput(item: ProfilePageFragment.ExperienceData): CandidateProfileExperienceInput =
        CandidateProfileExperienceInput(
            jobTitle = item.jobTitle.orEmpty(),
            employerName = Optional.presentIfNotNull(item.employerName),
            description = Optional.presentIfNotNull(item.description),
            startYear = item.startYear ?: 0,
            startMonth = item.startMonth ?: 0,
            endYear = Optional.presentIfNotNull(item.endYear),
            endMonth = Optional.presentIfNotNull(item.endMonth),
            ongoing = item.isOngoing
        )

    fun toEducationInput(item: ProfilePageFragment.EducationItem): CandidateProfileSchoolInput =
        CandidateProfileSchoolInput(
            name = item.name.orEmpty(),
            specialty = Optional.presentIfNotNull(item.specialty),
            startYear = item.startYear ?: 0,
            endYear = Optional.presentIfNotNull(item.endYear),
            ongoing = item.isOngoing
        )

    fun toLanguageInput(item: ProfilePageFragment.ActionItem): CandidateProfileLanguageSkillInput =
        CandidateProfileLanguageSkillInput(language = item.language, proficiency = item.proficiency)
}
