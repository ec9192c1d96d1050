/*
 * Passes a list of skill strings, unchanged, to the candidate profile repository and returns
 * whatever saveSkillsData yields.
 */
package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import com.syletia.jobs.aldelix.impl.preview.data.repository.CandidateProfileRepository

internal class SaveCpSkillsUseCase(
    private val candidateProfileRepository: CandidateProfileRepository
) {
    suspend operator fun invoke(skills: List<String>) = candidateProfileRepository.saveSkillsData(skills)
}
