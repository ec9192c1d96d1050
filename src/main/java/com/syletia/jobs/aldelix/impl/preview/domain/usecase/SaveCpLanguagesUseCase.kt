/*
 * Passes a list of candidate-profile languages, unchanged, to the candidate profile repository to
 * be saved.
 */
package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.aldelix.impl.preview.data.repository.CandidateProfileRepository

internal class SaveCpLanguagesUseCase(
    private val candidateProfileRepository: CandidateProfileRepository
) {
    /**
     * Suspends until saveLanguagesData completes and returns its result as it is.
     */
    suspend operator fun invoke(languages: List<CpLanguageData>) = candidateProfileRepository.saveLanguagesData(languages)
}
