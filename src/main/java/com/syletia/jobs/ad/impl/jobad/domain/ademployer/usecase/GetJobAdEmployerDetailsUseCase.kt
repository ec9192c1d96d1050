/*
 * Decides whether any employer-section feature applies to an ad, and only then loads employer
 * details from the repository, passing along the experiment value and the three computed flags.
 * Otherwise it returns the invalid-data result without calling the repository.
 */
package com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.ad.impl.jobad.data.ademployer.repository.JobAdEmployerRepository
import com.syletia.jobs.employerprofile.EmployerProfileRepository
import com.syletia.jobs.employerprofile.EmployerProfileSearchSource
import core.util.ExperimentHelper
import jobad.model2.JobAdEmployerDetails

internal class GetJobAdEmployerDetailsUseCase(
    private val jobAdEmployerRepository: JobAdEmployerRepository,
    private val employerProfileHelper: EmployerProfileSearchSource,
    private val employerProfileGdprHelper: EmployerProfileRepository,
    private val experimentHelper: ExperimentHelper,
    private val jobAdExperimentHelper: JobAdExperiments
) {

    suspend fun getJobAdEmployerDetails(adId: String, userId: String): Result<JobAdEmployerDetails> {

        // A blank experiment value counts as off; any non-blank value enables the fetch and is
        // passed through unchanged.
        val addInfoExp = experimentHelper.getExperimentValue("JOBS-5749")
        val isProfileEditable = employerProfileGdprHelper.isProfileEditable()
        val hasMoreResults = employerProfileHelper.hasMoreResults()
        // Because of short-circuiting, the user exclusion check only runs when the experiment is
        // enabled.
        val isBlackListed = jobAdExperimentHelper.isExperimentEnabled() && jobAdExperimentHelper.isNotExcludedUser(userId)

        // For example, a blank experiment value with all three flags false means no fetch happens.
        if (hasMoreResults || addInfoExp.isNotBlank() || isProfileEditable || isBlackListed) {
            return jobAdEmployerRepository.getEmployerDetails(
                adId,
                addInfoExp,
                isProfileEditable,
                hasMoreResults,
                isBlackListed
            ) as Result<JobAdEmployerDetails>
        }

        //None of the employer section features applies, so no data is fetched
        return invalidDataResult()
    }

}
