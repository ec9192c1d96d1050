/*
 * Loads a user profile from the REST service and maps its details into a formatted profile,
 * turning service errors and missing data into a failed Result.
 */
package com.syletia.jobs.ad.impl.jobad.data.aduser.repository

import com.norravia.common.extensions.invalidDataResult
import jobad.network.JobAdApi
import app.userprofile.UserProfileMapper
import jobad.model2.JobAdFormattedUserProfile

class JobAdUserRepositoryImpl (
    private val jobsAdDetailsRestService: JobAdApi,
    private val jobAdUserMapper: UserProfileMapper,
) :JobAdUserRepository{

    override suspend fun getUserProfile(userId: String?): Result<JobAdFormattedUserProfile> {
        val result = try {
            // A null or an empty id both fall back to the current user's profile.
            if (!userId.isNullOrEmpty()) jobsAdDetailsRestService.getUserProfile(
                userId = userId
            ) else jobsAdDetailsRestService.getCurrentUserProfile()
        } catch (ex: Throwable) {
            return Result.failure(
                IllegalStateException(ex.localizedMessage)
            )
        }
        // A null response or null details ends in invalidDataResult.
        return result?.details?.let { networkDta ->
            Result.success(jobAdUserMapper.toUserProfile(networkDta))
        } ?: invalidDataResult()
    }
}
