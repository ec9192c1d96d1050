/*
 * Each method runs one GraphQL call or one multipart upload inside runCatching. Exceptions from
 * the network, from dataAssertNoErrors or from checkNotNull therefore come back as a failed Result
 * instead of being thrown. The mapper turns the generated response types into the app's models and
 * back. Attaching a CV takes two steps: uploadFile returns a temporary attachment, and
 * updateSubmission then links it to the profile.
 */
package com.syletia.jobs.applyform.impl.applyform.data.repository

import applyform.graphql.CandidateProfileDataQuery
import applyform.graphql.NewApplyMutation
import applyform.graphql.SaveBasicInfoMutation
import applyinput.ApplicationInput
import candidate.profile.input2.ProfileLinkInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import com.syletia.jobs.applyform.impl.type.CandidateProfileVisibility
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData
import com.syletia.jobs.candidateprofile.impl.CandidateProfileQuery
import com.syletia.jobs.candidateprofile.impl.network.apollo.TempFileApi
import jobs.mapper.applyform.CandidateProfileMapper
import model.ApplyFormInput
import model.CandidateProfileDetails
import model.CpBasicInfo
import model.CpBasicInfoInput
import model.JobsAttachment2
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The apply form's data on the app's GraphQL client (written from ApplyFormRepository's callers):
 * the candidate profile (CandidateProfileDataQuery), its basic data and visibility (the profile's
 * SaveBasicInfo and UpdateVisibilitySettings mutations) and the application (NewApply); a file is
 * uploaded as a temporary file (the app's v1/temp-files) and a CV then becomes the profile's CV
 * (UploadCv), which the application sends. A failed call or an answer with errors is a failed Result.
 */
internal class ApplyFormRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val candidateProfileMapper: CandidateProfileMapper,
    private val tempFileApi: TempFileApi,
) : ApplyFormRepository {

    /**
     * dataAssertNoErrors throws when the response has GraphQL errors or no data, and runCatching
     * turns that into a failure.
     */
    override suspend fun getProfile(): Result<CandidateProfileDetails> = runCatching {
        candidateProfileMapper.mapCandidateProfile(apolloClient.query(CandidateProfileDataQuery()).execute().dataAssertNoErrors)
    }

    /**
     * Runs the whole profile query only to read its visibility, so a failed profile load fails
     * this too.
     */
    override suspend fun getVisibilitySettings(): Result<CpVisibilitySetting> = getProfile().map { it.cpVisibilitySetting }

    override suspend fun updateProfileVisibility(candidateProfileVisibility: CandidateProfileVisibility): Result<CpVisibilitySetting> =
        runCatching {
            val data = apolloClient.mutation(CandidateProfileQuery(candidateProfileVisibility)).execute().dataAssertNoErrors
            // A missing profile or visibility reaches the mapper's toVisibilitySetting as null,
            // and the mapper decides the result.
            with(candidateProfileMapper) { data.candidateProfile?.visibilitySettings?.visibility.toVisibilitySetting() }
        }

    override suspend fun saveAnswers(cpBasicInfoInput: CpBasicInfoInput): Result<CpBasicInfo> = runCatching {
        val data = apolloClient.mutation(SaveBasicInfoMutation(candidateProfileMapper.mapBasicInfo(cpBasicInfoInput)))
            .execute().dataAssertNoErrors
        // A response without the saved basic info fails the Result through checkNotNull instead of
        // mapping null.
        candidateProfileMapper.mapMutationBasicInfo(checkNotNull(data.candidateProfile?.basicInfo?.basicInfo))
    }

    override suspend fun submitApplication(id: String, applyFormInput: ApplyFormInput): Result<String> = runCatching {
        val basicInfo = applyFormInput.cpBasicInfoInput
        val cv = applyFormInput.cpCv?.cvAttachment
        // An empty email and a blank message are sent as absent, not as empty strings, so a
        // message of only spaces is left out. Without a CV, both cv fields are absent.
        val input = ApplicationInput(
            adID = id,
            firstName = basicInfo.firstName,
            lastName = basicInfo.lastName,
            phoneNumber = basicInfo.phone,
            emailAddress = Optional.presentIfNotNull(basicInfo.email.takeIf { it.isNotEmpty() }),
            message = Optional.presentIfNotNull(applyFormInput.message.takeIf { it.isNotBlank() }),
            cvFileID = Optional.presentIfNotNull(cv?.cvId),
            cvFileName = Optional.presentIfNotNull(cv?.fileName),
            withProfile = applyFormInput.isCpVisible,
        )
        // The result is the mutation's applyNew value. A response without candidateProfile fails.
        checkNotNull(apolloClient.mutation(NewApplyMutation(input)).execute().dataAssertNoErrors.candidateProfile).applyNew
    }

    /** The uploaded file becomes the profile's CV. */
    override suspend fun updateSubmission(jobsAttachment: JobsAttachment2): Result<JobsAttachment2> = runCatching {
        val input = ProfileLinkInput(jobsAttachment.id, jobsAttachment.fileName, jobsAttachment.url)
        val cv = checkNotNull(apolloClient.mutation(CandidateProfileCvData(input)).execute().dataAssertNoErrors.candidateProfile?.cv)
        // The answer's CV is rebuilt as the profile query's Cv so that the same mapper serves
        // both. The download token, which that shape lacks, is then copied in.
        candidateProfileMapper.mapCv(CandidateProfileDataQuery.Cv(cv.ID, cv.name, cv.downloadURL, "", cv.createdAt)).copy(token = cv.downloadToken)
    }

    override suspend fun uploadFile(fileName: String, body: RequestBody): Result<JobsAttachment2> = runCatching {
        // The content goes as a single form part named file, carrying fileName.
        val file = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", fileName, body).build()
        // A missing URL becomes an empty string.
        tempFileApi.uploadTempFile(file).let { JobsAttachment2(id = it.data.id, fileName = it.data.filename, url = it.getUrl().orEmpty()) }
    }
}
