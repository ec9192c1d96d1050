package com.syletia.jobs.applyform.impl.applyform.data.repository

import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import com.syletia.jobs.applyform.impl.type.CandidateProfileVisibility
import model.ApplyFormInput
import model.CandidateProfileDetails
import model.CpBasicInfo
import model.CpBasicInfoInput
import model.JobsAttachment2
import okhttp3.RequestBody

/**
 * Kotlin form of ApplyFormRepository.java (its members are suspend functions seen from Java, which
 * Kotlin callers can't call): the members that its compiling callers use, with the types they read.
 */
interface ApplyFormRepository {

    suspend fun getProfile(): Result<CandidateProfileDetails>

    suspend fun getVisibilitySettings(): Result<CpVisibilitySetting>

    /** The visibility the profile has after the change. */
    suspend fun updateProfileVisibility(candidateProfileVisibility: CandidateProfileVisibility): Result<CpVisibilitySetting>

    suspend fun saveAnswers(cpBasicInfoInput: CpBasicInfoInput): Result<CpBasicInfo>

    /** The application's id. */
    suspend fun submitApplication(id: String, applyFormInput: ApplyFormInput): Result<String>

    suspend fun updateSubmission(jobsAttachment: JobsAttachment2): Result<JobsAttachment2>

    /** The body is sent as the uploaded file content under fileName. */
    suspend fun uploadFile(fileName: String, body: RequestBody): Result<JobsAttachment2>
}
