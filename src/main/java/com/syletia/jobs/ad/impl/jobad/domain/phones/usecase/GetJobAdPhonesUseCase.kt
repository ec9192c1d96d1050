/*
 * Fetches phone info for an ad from the phones repository and rewraps the outcome for callers.
 */
package com.syletia.jobs.ad.impl.jobad.domain.phones.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.ad.impl.jobad.data.phones.repository.JobAdPhonesRepository
import phones.JobAdPhonesInfo

class GetJobAdPhonesUseCase(
    private val jobAdPhonesRepository: JobAdPhonesRepository,
) {

    suspend operator fun invoke(adId: String?): Result<JobAdPhonesInfo?> {
        val result = jobAdPhonesRepository.getPhones(adId)
        // A success is rewrapped with its value, which may be null; any failure becomes
        // invalidDataResult(), which takes no argument, so the repository's exception is not
        // passed on.
        return if (result.isSuccess) Result.success(result.getOrNull()) else invalidDataResult()
    }
}
