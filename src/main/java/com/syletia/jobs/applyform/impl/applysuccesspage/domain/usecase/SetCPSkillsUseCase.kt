/*
 * Saves a list of skills through the repository and returns the saved list. A failed save, or a
 * success holding null, becomes invalidDataResult(), and the repository's own error is dropped.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import kotlinx.coroutines.coroutineScope

class SetCPSkillsUseCase(private val applySuccessPageRepository: ApplySuccessRepository) {

    suspend operator fun invoke(skillsList: List<String>): Result<List<String>> =
        coroutineScope {
            applySuccessPageRepository.saveApplications(skillsList).getOrNull()?.let { Result.success(it) }
                ?: invalidDataResult()
        }
}
