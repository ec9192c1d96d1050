/*
 * Wraps CV deletion, download, generator-token retrieval and upload calls to a GraphQL client and
 * a REST API, and turns each outcome into a Result or a UiState. GraphQL methods return a failure
 * when the expected data is missing. REST methods report success as DataState and errors as
 * ExceptionErrorState. Errors thrown inside the try blocks are rewrapped as IllegalStateException
 * with only their localized message. The class keeps no state beyond its two injected clients.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import com.apollographql.apollo3.ApolloClient
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData
import com.syletia.jobs.candidateprofile.impl.CvGeneratorTokenQuery
import com.syletia.jobs.candidateprofile.impl.DeleteCvMutation
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.ApolloJobsAttachment
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import candidate.profile.input2.ProfileLinkInput
import candidateprofile.network.CandidateProfileApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.state.UiState

internal class CVUseCases(
    private val apolloService: ApolloClient,
    private val restApiService: CandidateProfileApi
) {
    suspend fun deleteCvGql(): Result<Boolean> {
        return try {
            val response = apolloService.mutation(DeleteCvMutation()).execute()
            // A deleted CV is reported as true; a response with data and no errors counts as success.
            if (response.data != null && !response.hasErrors()) Result.success(true) else invalidDataResult()
        } catch (exception: Throwable) {
            // Throwable includes CancellationException, so a cancelled call also ends here as a
            // failed Result, and the original exception is not kept as the cause.
            Result.failure(IllegalStateException(exception.localizedMessage))
        }
    }

    suspend fun deleteCv(): UiState {
        return try {
            // The API's return value is ignored, and finishing without an exception is what counts
            // as success.
            restApiService.deleteActiveCv()
            UiState.DataState(true)
        } catch (exception: Throwable) {
            UiState.ErrorState.ExceptionErrorState(
                IllegalStateException(exception.localizedMessage)
            )
        }
    }

    suspend fun downloadCv(): Result<GetCVCandidateProfileQuery.Data> {
        return try {
            // Any non-null data succeeds, even if the response also has GraphQL errors, because
            // hasErrors is not checked here.
            apolloService.query(GetCVCandidateProfileQuery()).execute().data?.let {
                Result.success(it)
            } ?: Result.failure(
                IllegalStateException("Invalid data in gql scheme")
            )
        } catch (exception: Throwable) {
            Result.failure(
                IllegalStateException(exception.localizedMessage)
            )
        }
    }

    suspend fun getCvGeneratorToken(): Result<CvGeneratorTokenQuery.CvGeneratorTokenData> {
        return try {
            // This follows the same data-or-failure pattern as downloadCv and returns the token
            // data unchanged.
            apolloService.query(CvGeneratorTokenQuery()).execute().data?.let {
                Result.success(it)
            } ?: Result.failure(
                IllegalStateException("Invalid data in gql scheme")
            )
        } catch (exception: Throwable) {
            Result.failure(
                IllegalStateException(exception.localizedMessage)
            )
        }
    }

    suspend fun sendCvGql(file: ApolloJobsAttachment, cvName: String): Result<CpCvResponse.CpCvInfo> {
        // Built before the request so that a missing file url is not turned into a failed result
        val profileLinkInput = ProfileLinkInput(
            file.data.id,
            cvName,
            requireNotNull(file.getUrl())
        )
        return try {
            apolloService.mutation(
                CandidateProfileCvData(profileLinkInput)
            ).execute().data?.candidateProfile?.cv?.let {
                Result.success(
                    CpCvResponse.CpCvInfo(
                        it.ID,
                        it.name
                    )
                )
            } ?: invalidDataResult()
        } catch (exception: Throwable) {
            Result.failure(
                IllegalStateException(exception.localizedMessage)
            )
        }
    }

    suspend fun sendCv(data: ByteArray?, fileName: String, format: String?): UiState {
        // A null payload becomes an empty body and a null format gives no media type, so the
        // upload is still sent.
        val body = (data ?: ByteArray(0))
            .toRequestBody((format ?: "").toMediaTypeOrNull())
        // The part is sent under the form field name file, with the caller's fileName as its
        // filename.
        val multiPartKey = MultipartBody.Part.createFormData("file", fileName, body)

        return try {
            val response = restApiService.uploadCv(multiPartKey)
            UiState.DataState(response)
        } catch (exception: Throwable) {
            UiState.ErrorState.ExceptionErrorState(
                IllegalStateException(exception.localizedMessage)
            )
        }
    }
}
