/*
 * Fetches suggestions for a search phrase through the repository's getApplicationStatus and
 * returns them as a success, or invalidDataResult when that call fails.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import kotlinx.coroutines.coroutineScope

class GetAutoSuggestDetailsUseCase(
    private val applySuccessPageRepository: ApplySuccessRepository,
) {
    suspend operator fun invoke(
        phrase: String
    ): Result<List<String>> = coroutineScope {
        applySuccessPageRepository.getApplicationStatus(
            searchPhrase = phrase
        ).run {
            // The original failure is dropped and replaced, while an empty list still counts as
            // success.
            getOrNull()?.let {
                Result.success(it)
            } ?: invalidDataResult()
        }
    }
}
