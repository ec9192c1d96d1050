package com.syletia.jobs.ad.impl.jobad.data.adapply.repository

/** The apply form's validation errors for an ad (written from JobAdApplyRepositoryImpl). */
interface JobAdApplyRepository {
    suspend fun getApplyFormValidationErrors(adId: String): Result<List<String>>
}
