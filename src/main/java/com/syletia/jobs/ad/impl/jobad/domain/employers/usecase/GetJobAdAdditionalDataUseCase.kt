/*
 * Passes the optional employers and ads string lists unchanged to the employers repository and
 * returns its result as a Result of JobAdAdditionalData, without filtering or validating anything.
 */
package com.syletia.jobs.ad.impl.jobad.domain.employers.usecase

import com.syletia.jobs.ad.impl.jobad.data.employers.repository.JobAdEmployersRepository
import jobad.model.JobAdAdditionalData

class GetJobAdAdditionalDataUseCase(
    private val jobAdAdditionalDataRepository: JobAdEmployersRepository,
) {

    suspend operator fun invoke(
        employers: List<String>?,
        ads: List<String>?,
    ) =
        jobAdAdditionalDataRepository.getAdditionalDataForAds(
            employers,
            ads,
        ) as Result<JobAdAdditionalData>
}
