package com.norravia.ad.phone

import com.syletia.jobs.ad.impl.jobad.data.phones.model.JobAdPhonesResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The seller's phone numbers of an ad (written from ContactServiceProvider and AdPhoneViewModelImpl's call). */
interface PhonesApi {
    @GET("offers/{adId}/limited-phones")
    suspend fun getLimitedPhones(@Path("adId") adId: String): JobAdPhonesResponse
}
