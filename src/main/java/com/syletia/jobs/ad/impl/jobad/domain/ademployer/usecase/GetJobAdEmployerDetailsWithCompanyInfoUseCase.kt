/*
 * Loads employer details for an ad, then enriches them with company info looked up from that
 * employer's own profile flag and uuid.
 */
package com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase

import com.norravia.common.extensions.invalidDataResult
import jobad.model2.JobAdEmployerDetails

internal class GetJobAdEmployerDetailsWithCompanyInfoUseCase(
    private val getJobAdEmployerDetailsUseCase: GetJobAdEmployerDetailsUseCase,
    private val getCompanyInfoUseCase: GetCompanyInfoUseCase,
) {
    suspend fun getJobAdEmployerDetailsWithCompanyInfo(adId: String, userId: String): Result<JobAdEmployerDetails> {
        val adEmployerResult = getJobAdEmployerDetailsUseCase.getJobAdEmployerDetails(adId, userId)
        val adEmployer = adEmployerResult.getOrNull()
        adEmployer?.let {
            // A failed company lookup still yields success, with companyInfo left null.
            val companyInfoResult = getCompanyInfoUseCase.getCompanyInfo(adEmployer.hasProfile, adEmployer.uuid)
            return Result.success(
                adEmployer.copy(
                    companyInfo = companyInfoResult.getOrNull()
                )
            )
        }
        // Reached only when the employer details result held no value.
        return invalidDataResult()
    }
}
