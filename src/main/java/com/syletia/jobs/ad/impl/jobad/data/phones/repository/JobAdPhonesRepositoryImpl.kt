package com.syletia.jobs.ad.impl.jobad.data.phones.repository

import jobad.network.JobAdApi
import phones.JobAdPhonesInfo

/** A job ad's phone numbers from offers/{id}/limited-phones (written from JobAdPhonesRepository's caller, GetJobAdPhonesUseCase). */
internal class JobAdPhonesRepositoryImpl(private val jobAdApi: JobAdApi) : JobAdPhonesRepository {

    override suspend fun getPhones(adId: String?): Result<JobAdPhonesInfo> = runCatching {
        JobAdPhonesInfo(jobAdApi.getLimitedPhones(requireNotNull(adId)).details.phones.orEmpty())
    }
}
