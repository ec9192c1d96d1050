package com.syletia.jobs.ad.impl.jobad.data.phones.repository

import phones.JobAdPhonesInfo

/** A job ad's phone numbers (written from GetJobAdPhonesUseCase, its only caller). */
interface JobAdPhonesRepository {
    suspend fun getPhones(adId: String?): Result<JobAdPhonesInfo>
}
