package com.syletia.jobs.ad.impl.jobad.domain.adapply.usecase

import com.syletia.jobs.ad.impl.jobad.data.adapply.repository.JobAdApplyRepository

/**
 * The apply form's validation errors for an ad, from the apply repository (written from its caller,
 * JobAdViewModel.fetchApplyFormValidation: an empty list means the form can be sent).
 */
class GetApplyFormValidationUseCase(
    private val jobAdApplyRepository: JobAdApplyRepository,
) {
    suspend fun getApplyFormValidation(adId: String): Result<List<String>> =
        jobAdApplyRepository.getApplyFormValidationErrors(adId)
}
