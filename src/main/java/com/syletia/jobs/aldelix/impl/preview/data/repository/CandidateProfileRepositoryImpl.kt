package com.syletia.jobs.aldelix.impl.preview.data.repository

import b20.CPDataMapper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CPEducation
import com.syletia.jobs.common.candidateprofile.model.CPExperience
import com.syletia.jobs.common.candidateprofile.model.CPLanguage
import candidate.profile.input.CandidateProfileBasicInfoInput
import x10.ActionHistoryItemAdapter
import x10.BR
import x10.BaseApplicationsBinding
import x10.EmptyJobOffersBindingBase
import x10.FeedbackRequestMapper
import x10.RepositoryModule
import x10.SkillsBinding

class CandidateProfileRepositoryImpl(
    private val apolloGQLService: ApolloClient,
    private val cpDataMapper: CPDataMapper
) : CandidateProfileRepository {

    /**
     * Returns Result.success(true) only when the mutation reports a saveResult. Other outcomes are
     * folded into a failed Result, so this never throws to the caller.
     */
    override suspend fun saveHobbyData(hobbies: String): Result<Boolean> =
        try {
            val response = apolloGQLService.i(
                BaseApplicationsBinding(hobbies = Optional.c(hobbies))
            ).b()?.data?.saveResult
            // Success depends only on saveResult being present. Its value is not read, so any
            // non-null result counts as saved. A missing response, data or saveResult gives
            // invalidDataResult instead of an exception.
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            // Every failure, including a mapping or network error, becomes an
            // IllegalStateException carrying only the original message. The original exception is
            // not attached as its cause, so callers cannot tell failure kinds apart by type.
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveSkillsData(skills: List<String?>): Result<Boolean> =
        try {
            val response = apolloGQLService.i(
                SkillsBinding(skills = Optional.c(skills))
            ).b()?.data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveBasicInfo(basicInfo: CPBasicInfo): Result<Boolean> =
        try {
            // Mapping runs inside the try, so a mapper exception is reported as a failed Result
            // like a request error.
            val basicInfoInput: CandidateProfileBasicInfoInput =
                cpDataMapper.mapBasicInfo(basicInfo)
            val response = apolloGQLService.i(
                FeedbackRequestMapper(
                    input = basicInfoInput
                )
            ).b()?.data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveEducationData(education: List<CPEducation>): Result<Boolean> =
        try {
            // The education list is non-nullable and goes to the mapper directly, without the
            // Optional.c wrapping used for the other fields.
            val response = apolloGQLService.i(
                EmptyJobOffersBindingBase(
                    education = cpDataMapper.mapEducation(
                        education
                    )
                )
            ).b()?.data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveExperienceData(experience: List<CPExperience>?): Result<Boolean> =
        try {
            val response = apolloGQLService.i(
                BR(
                    experience = Optional.c(
                        experience?.let {
                            // A null experience list skips the mapper entirely. The mapper only
                            // ever receives a non-null list, and null is passed on to Optional.c
                            // unchanged.
                            cpDataMapper.mapExperience(it)
                        }
                    )
                )
            ).b()?.data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveLanguagesData(languages: List<CPLanguage>?): Result<Boolean> =
        try {
            val response = apolloGQLService.i(
                ActionHistoryItemAdapter(
                    languages = Optional.c(
                        languages?.let {
                            // A null languages list bypasses the mapper, and null goes into
                            // Optional.c as is.
                            cpDataMapper.mapLanguages(it)
                        }
                    )
                )
            ).b()?.data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveDrivingLicenseData(category: List<String>?): Result<Boolean> =
        try {
            val response = apolloGQLService.i(
                RepositoryModule(
                    drivingLicense = Optional.c(category?.let { cpDataMapper.mapDrivingLicenses(it) })
                )
            ).b()?.data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }
}
