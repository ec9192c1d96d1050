/*
 * Runs GraphQL operations through an Apollo client for a candidate's job applications and CV:
 * paging the application list, fetching, cancelling and updating one application, and reading,
 * copying, uploading and deleting the CV. Each method builds a single query or mutation, executes
 * it, and turns anything thrown into an IllegalStateException that keeps only the message. Most
 * methods return UiState: DataState wraps the response data, EmptyState stands for null data, and
 * ExceptionErrorState stands for a throw. getJobsApplication and sendCv return Result instead.
 * Calls share no state beyond the injected clients and need no particular order.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData
import com.syletia.jobs.candidateprofile.impl.CopyCvMutation
import com.syletia.jobs.candidateprofile.impl.DeleteCvMutation
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.ApolloJobsAttachment
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment
import com.syletia.jobs.candidateprofile.impl.type.Sort
import candidate.profile.input2.ApplicationUpdateInput
import candidate.profile.input2.CreatedAtInput
import candidate.profile.input2.CandidateProfileCursorKeyInput
import candidate.profile.input2.ProfileLinkInput
import candidateprofile.network.CandidateProfileApi
import app.state.UiState

class JobsApplicationsListUseCases(
    private val service: ApolloClient,
    private val restApiService: CandidateProfileApi,
) {

    suspend fun getJobsApplicationsList(cursor: List<CandidateProfileCursorKeyInput?>? = null, pageSize: Int, orderFilter: String?): UiState {
        val applicationsList: ApolloResponse<MyApplicationsListQuery.Data>

        try {
            // When the sort lookup gives null, presentIfNotNull makes createdAt Absent, so the
            // field is left out of the request instead of being sent as an explicit null; the same
            // applies to cursor and orderBy below.
            val input = CreatedAtInput(createdAt = Optional.presentIfNotNull(Sort.safeValueOf(orderFilter)))
            applicationsList = service.query(
                MyApplicationsListQuery(
                    cursor = Optional.presentIfNotNull(cursor),
                    limit = pageSize,
                    orderBy = Optional.presentIfNotNull(input),
                )
            )
                .execute()
        } catch (error: Throwable) {
            // The original exception type and stack trace are dropped here; callers see only the
            // localized message, which may itself be null.
            return UiState.ErrorState.ExceptionErrorState(IllegalStateException(error.localizedMessage))
        }

        // GraphQL errors returned in the response body do not throw, so they are not examined; a
        // response with errors and no data ends up as EmptyState, not as an error.
        return applicationsList.data?.let {
            UiState.DataState(it)
        } ?: UiState.EmptyState
    }

    suspend fun getJobsApplication(id: String?): Result<GetJobsApplicationQuery.Data> {
        val result: ApolloResponse<GetJobsApplicationQuery.Data>

        try {
            result = service.query(GetJobsApplicationQuery(id))
                .execute()
        } catch (error: Throwable) {
            // Mirrors the UiState methods but reports both a thrown error and missing data as
            // failures, so a caller never gets an empty success.
            return Result.failure(IllegalStateException(error.localizedMessage))
        }

        return if (result.data != null) {
            Result.success(result.data!!)
        } else {
            Result.failure(IllegalStateException("Invalid data in gql scheme"))
        }
    }

    suspend fun cancelJobsApplication(id: String?): UiState {
        val cancelApplication: ApolloResponse<CancelApplicationMutation.Data>

        try {
            cancelApplication = service.mutation(CancelApplicationMutation(id))
                .execute()
        } catch (error: Throwable) {
            return UiState.ErrorState.ExceptionErrorState(IllegalStateException(error.localizedMessage))
        }

        return cancelApplication.data?.let {
            UiState.DataState(it)
        } ?: UiState.EmptyState
    }

    suspend fun updateJobsApplication(
        id: String?,
        withProfile: Boolean,
        additionalAttachments: List<JobsAttachment>?,
        cv: JobsAttachment?,
    ): UiState {
        val applicationUpdate: ApolloResponse<UpdateApplicationItemMutation.Data>

        try {
            // A null attachment list stays null rather than becoming empty; each JobsAttachment
            // maps positionally to ProfileLinkInput as id, name, url.
            val attachments = additionalAttachments?.map {
                ProfileLinkInput(
                    it.fileId,
                    it.fileName,
                    it.fileUrl,
                )
            }
            val cvInput = cv?.let {
                ProfileLinkInput(
                    it.fileId,
                    it.fileName,
                    it.fileUrl,
                )
            }

            // Optional.Present wraps even null lists and CVs, so an explicit null is sent for
            // attachments or cv instead of leaving the field out. The id!! inside this try means a
            // null id raises NullPointerException, which is caught and returned as
            // ExceptionErrorState.
            applicationUpdate = service.mutation(
                UpdateApplicationItemMutation(
                    ApplicationUpdateInput(
                        withProfile = withProfile,
                        attachments = Optional.Present(attachments),
                        cv = Optional.Present(cvInput),
                    ),
                    id!!,
                )

            ).execute()
        } catch (error: Throwable) {
            return UiState.ErrorState.ExceptionErrorState(IllegalStateException(error.localizedMessage))
        }

        return applicationUpdate.data?.let {
            UiState.DataState(it)
        } ?: UiState.EmptyState
    }

    suspend fun getCv(): UiState {
        val response: ApolloResponse<GetCVCandidateProfileQuery.Data>
        try {
            // With no arguments, the query relies entirely on the session that the Apollo client
            // carries to pick whose CV is returned.
            response = service.query(GetCVCandidateProfileQuery()).execute()
        } catch (e: Throwable) {
            return UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
        return response.data?.let {
            UiState.DataState(it)
        } ?: UiState.EmptyState
    }

    suspend fun getCopyCv(): UiState {
        val copyCvResponse: ApolloResponse<CopyCvMutation.Data>
        try {
            // Although named like a getter, this sends a mutation; the result is wrapped the same
            // way as the other UiState calls.
            copyCvResponse = service.mutation(CopyCvMutation()).execute()
        } catch (error: Throwable) {
            return UiState.ErrorState.ExceptionErrorState(IllegalStateException(error.localizedMessage))
        }
        return copyCvResponse.data?.let {
            UiState.DataState(it)
        } ?: UiState.EmptyState
    }

    suspend fun sendCv(
        attachment: ApolloJobsAttachment,
        fileName: String?,
    ): Result<CpCvResponse> {
        val response: ApolloResponse<CandidateProfileCvData.CandidateProfileResponse>

        // These requireNotNull checks run before the try, so a null fileName or null URL throws
        // IllegalArgumentException straight to the caller instead of becoming a failed Result.
        val profileLinkInput = ProfileLinkInput(
            attachment.data.id,
            requireNotNull(fileName),
            requireNotNull(attachment.getUrl()),
        )
        try {
            response = service.mutation(
                CandidateProfileCvData(
                    profileLinkInput,
                )
            ).execute()
        } catch (error: Throwable) {
            return Result.failure(IllegalStateException(error.localizedMessage))
        }

        // Any null along data, candidateProfile or cv collapses to null here, and all of those
        // cases share the single invalidDataResult branch.
        val cpCvResponse = response.data?.candidateProfile?.cv

        return if (cpCvResponse != null) {
            // Only the id, name and creation time of the uploaded CV are copied out; the rest of
            // the response is discarded.
            val info = CpCvResponse.CpCvInfo(cpCvResponse.ID, cpCvResponse.name, cpCvResponse.createdAt)
            Result.success(CpCvResponse(info))
        } else {
            invalidDataResult()
        }
    }

    suspend fun deleteCv(): UiState {
        val changeStatus: ApolloResponse<DeleteCvMutation.Data>

        try {
            changeStatus = service.mutation(DeleteCvMutation()).execute()
        } catch (error: Throwable) {
            return UiState.ErrorState.ExceptionErrorState(IllegalStateException(error.localizedMessage))
        }

        // Like cancelJobsApplication, a successful deletion with null data reports EmptyState, so
        // callers cannot tell it apart from a response with no payload.
        return changeStatus.data?.let {
            UiState.DataState(it)
        } ?: UiState.EmptyState
    }
}
