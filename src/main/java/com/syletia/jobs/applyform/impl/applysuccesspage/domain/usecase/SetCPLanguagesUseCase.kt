/*
 * Maps string pairs for languages through CandidateProfileDetailsMapper, passes them to the
 * repository's deleteApplications, and returns the language details it yields.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import candidateprofile.model.LanguageDetails
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import kotlinx.coroutines.coroutineScope
import recommendation.CandidateProfileDetailsMapper

internal class SetCPLanguagesUseCase(
    private val applySuccessPageRepository: ApplySuccessRepository,
    private val candidateProfileDetailsMapper: CandidateProfileDetailsMapper
) {

    suspend operator fun invoke(languageDetailsList: List<Pair<String, String>>): Result<List<LanguageDetails>> =
        coroutineScope {
            val languageApplications = candidateProfileDetailsMapper.mapLanguages(languageDetailsList)
            // Only a non-null success value is wrapped again. A failure or a null value becomes
            // invalidDataResult without the underlying cause.
            applySuccessPageRepository
                .deleteApplications(languageApplications)
                .getOrNull()
                ?.let {
                Result.success(it)
            } ?: invalidDataResult<List<LanguageDetails>>()
        }
}
