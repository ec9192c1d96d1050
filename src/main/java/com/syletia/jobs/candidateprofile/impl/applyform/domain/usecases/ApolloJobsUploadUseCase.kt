/*
 * Uploads a request body through the temp-file API and returns the result as a UI data state, or
 * as an exception error state if anything is thrown.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.domain.usecases

import com.syletia.jobs.candidateprofile.impl.network.apollo.TempFileApi
import okhttp3.RequestBody
import app.state.UiState

open class ApolloJobsUploadUseCase(@JvmField val apiService: TempFileApi) {

    open suspend fun upload(file: RequestBody) =
        try {
            val response = apiService.uploadTempFile(file)
            UiState.DataState(response)
        } catch (e: Throwable) {
            // Only the caught error's localized message is carried over, inside a new
            // IllegalStateException.
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
}
