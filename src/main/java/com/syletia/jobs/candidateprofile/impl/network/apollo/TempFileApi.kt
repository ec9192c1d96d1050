/*
 * Retrofit API that posts a request body to v1/temp-files, relative to the client's base URL, and
 * parses the reply as an ApolloJobsAttachment.
 */
package com.syletia.jobs.candidateprofile.impl.network.apollo

import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.ApolloJobsAttachment
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface TempFileApi {

    @POST("v1/temp-files")
    suspend fun uploadTempFile(
        @Body requestBody: RequestBody
    ): ApolloJobsAttachment
}
