/*
 * Retrofit call uploading a prebuilt request body as a temporary file; the caller passes the
 * complete Authorization header value.
 */
package com.syletia.posting

import com.syletia.posting.models.v1.ApolloTempFileResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import okhttp3.RequestBody

interface TempFileApi {
    @POST("v1/temp-files/")
    suspend fun uploadTempFile(
        @Body body: RequestBody,
        @Header("Authorization") authorizationToken: String,
    ): ApolloTempFileResponse
}
