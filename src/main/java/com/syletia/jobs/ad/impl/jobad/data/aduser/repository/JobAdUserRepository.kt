package com.syletia.jobs.ad.impl.jobad.data.aduser.repository

import jobad.model2.JobAdFormattedUserProfile

/** The job ad's user profile (written from JobAdUserRepositoryImpl, its implementation). */
interface JobAdUserRepository {
    suspend fun getUserProfile(userId: String?): Result<JobAdFormattedUserProfile>
}
