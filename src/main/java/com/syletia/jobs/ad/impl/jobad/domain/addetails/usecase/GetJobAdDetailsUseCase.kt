/*
 * Builds a job ad's details by starting five lookups at once inside one coroutine scope: last
 * application, views count, user profile, applies count, and employer details with company info.
 * It then awaits each lookup and passes the values, together with the user id, to the mapper. A
 * failed Result from any lookup becomes null instead of failing the whole call.
 */
package com.syletia.jobs.ad.impl.jobad.domain.addetails.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.ad.impl.jobad.data.adinfo.repository.JobAdInfoRepository
import com.syletia.jobs.ad.impl.jobad.data.aduser.repository.JobAdUserRepository
import com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase.GetJobAdEmployerDetailsWithCompanyInfoUseCase
import jobadmapper.JobAdDetailsMapper
import jobad.model2.AdViewsCount
import jobad.model2.JobAdDetails
import jobad.model2.JobAdLastApplication
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class GetJobAdDetailsUseCase(
    private val jobAdInfoRepository: JobAdInfoRepository,
    private val jobAdUserRepository: JobAdUserRepository,
    private val jobAdDetailsMapper: JobAdDetailsMapper,
    private val getJobAdEmployerDetailsWithCompanyInfoUseCase: GetJobAdEmployerDetailsWithCompanyInfoUseCase,
) {

    suspend operator fun invoke(adId: String, userId: String, isLoggedIn: Boolean): Result<JobAdDetails> =
        coroutineScope {
            val lastApplicationJob = async {
                // Only logged-in users trigger the repository's last-application request. Other
                // users get the invalidDataResult value without any network or storage call.
                if (isLoggedIn) {
                    jobAdInfoRepository.getLastApplication(adId) as Result<JobAdLastApplication>
                } else {
                    invalidDataResult()
                }
            }
            val viewsCountJob = async { jobAdInfoRepository.getViewsCount(adId) as Result<AdViewsCount> }
            val userInfoJob = async { jobAdUserRepository.getUserProfile(userId) }
            val appliesCountJob = async { jobAdInfoRepository.getAppliesCount(adId) as Result<Int> }
            val employerDetailsJob = async {
                getJobAdEmployerDetailsWithCompanyInfoUseCase.getJobAdEmployerDetailsWithCompanyInfo(adId, userId)
            }

            // Every job has already started, so awaiting them in sequence costs about as long as
            // the slowest one. The mapper must handle a null for any missing piece.
            val lastApplication = lastApplicationJob.await().getOrNull()
            val viewsCount = viewsCountJob.await().getOrNull()
            val userProfile = userInfoJob.await().getOrNull()
            val appliesCount = appliesCountJob.await().getOrNull()
            val employerDetails = employerDetailsJob.await().getOrNull()

            // A thrown exception, unlike a failed Result, cancels the sibling jobs and propagates
            // out of coroutineScope.
            return@coroutineScope Result.success(
                jobAdDetailsMapper.map(
                    userId,
                    lastApplication,
                    viewsCount,
                    userProfile,
                    appliesCount,
                    employerDetails,
                ),
            )
        }
}
