/*
 * Sends a list of experience entries to the repository's update call and returns the updated list
 * as a successful Result.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import app.jobs.model.ExperienceDetails
import kotlinx.coroutines.coroutineScope

class SetCpExperiencesUseCase(private val applySuccessPageRepository: ApplySuccessRepository) {

    suspend operator fun invoke(experienceDetailsList: List<ExperienceDetails>): Result<List<ExperienceDetails>> =
        coroutineScope {
            // getOrNull turns both a failure and a null success into null, so either case returns
            // invalidDataResult() instead of the repository's error.
            applySuccessPageRepository.updateApplications(experienceDetailsList).getOrNull()?.let { Result.success(it) }
                ?: invalidDataResult()
        }
}
