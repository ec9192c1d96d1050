/*
 * Forwards the typed skill text unchanged to the repository as its query and returns the
 * repository's suggestion Result.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.domain

import com.syletia.jobs.candidateprofile.impl.edit.skills.data.repository.CandidateProfileSkillsRepository

class GetAutoSuggestSkillsUseCase(
    private val candidateProfileSkillsRepository: CandidateProfileSkillsRepository
) {

    suspend operator fun invoke(skill: String)
        = candidateProfileSkillsRepository.getAutoSuggestSkills(
            query = skill
        )
}
