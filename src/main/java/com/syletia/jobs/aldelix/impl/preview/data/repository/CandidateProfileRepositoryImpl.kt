/*
 * Saves the sections of a candidate CV profile through GraphQL mutations on an Apollo client, with
 * one suspend method per section. Each method builds its mutation input, runs it and turns the
 * response into a Result<Boolean>. Where a section needs mapping, the domain mapper converts it to
 * GraphQL input types first, and nullable values are wrapped in Optional. The result is
 * success(true) when the response carries a non-null saveResult, and otherwise comes from
 * invalidDataResult. Any exception other than cancellation becomes a failed Result wrapping an
 * IllegalStateException. The methods share no mutable state, so they can be called in any order.
 */
package com.syletia.jobs.aldelix.impl.preview.data.repository

import cvprofile.CandidateProfileDomainMapper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlin.coroutines.cancellation.CancellationException
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import candidate.profile.input.CandidateProfileBasicInfoInput
import aldelix.graphql.CvSaveLanguagesMutation
import aldelix.graphql.CvSaveExperienceMutation
import aldelix.graphql.CvSaveHobbiesMutation
import aldelix.graphql.CvSaveEducationMutation
import aldelix.graphql.CvSaveBasicInfoMutation
import aldelix.graphql.CvSaveDrivingLicenseMutation
import aldelix.graphql.CvSaveSkillsMutation

/**
 * Holds nothing but the injected Apollo client and mapper, so concurrent calls on one instance
 * share only those two collaborators.
 */
internal class CandidateProfileRepositoryImpl(
    private val apolloGQLService: ApolloClient,
    private val cpDataMapper: CandidateProfileDomainMapper
) : CandidateProfileRepository {

    /**
     * Returns Result.success(true) only when the mutation reports a saveResult. Other outcomes are
     * folded into a failed Result, so this only throws to the caller when it is cancelled.
     */
    override suspend fun saveHobbyData(hobbies: String): Result<Boolean> =
        try {
            // The hobbies string is non-null, so presentIfNotNull always yields a present value
            // and the hobbies field is sent even when it is blank.
            val response = apolloGQLService.mutation(
                CvSaveHobbiesMutation(hobbies = Optional.presentIfNotNull(hobbies))
            ).execute().data?.saveResult
            // A response whose data is null and one whose saveResult is null both arrive here as
            // null and take the else branch. Any non-null saveResult counts as success, whatever
            // its value.
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate. Without this clause, the Throwable
            // catch below would turn a cancelled call into an ordinary failed Result.
            throw ex
        } catch (ex: Throwable) {
            // Only the message is kept: the original exception type and stack trace are dropped,
            // and the message itself may be null.
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveSkillsData(skills: List<String?>): Result<Boolean> =
        try {
            // The list is non-null, so the skills field is always present, and any null entries
            // inside it are passed through as given.
            val response = apolloGQLService.mutation(
                CvSaveSkillsMutation(skills = Optional.presentIfNotNull(skills))
            ).execute().data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveBasicInfo(basicInfo: CPBasicInfo): Result<Boolean> =
        try {
            // Mapping runs inside the try, so an exception thrown by the mapper also comes back as
            // a failed Result instead of propagating to the caller.
            val basicInfoInput: CandidateProfileBasicInfoInput =
                cpDataMapper.mapBasicInfo(basicInfo)
            val response = apolloGQLService.mutation(
                CvSaveBasicInfoMutation(
                    input = basicInfoInput
                )
            ).execute().data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveEducationData(education: List<CpEducationData>): Result<Boolean> =
        try {
            // The education list is non-nullable and goes to the mapper directly, without the
            // Optional.presentIfNotNull wrapping used for the other fields.
            val response = apolloGQLService.mutation(
                CvSaveEducationMutation(
                    education = cpDataMapper.mapEducations(
                        education
                    )
                )
            ).execute().data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    /**
     * A null list is accepted here, unlike education. Optional.presentIfNotNull(null) gives
     * Optional.Absent, so the experience field is left out of the mutation rather than sent as an
     * explicit null.
     */
    override suspend fun saveExperienceData(experience: List<CpExperienceData>?): Result<Boolean> =
        try {
            val response = apolloGQLService.mutation(
                CvSaveExperienceMutation(
                    experience = Optional.presentIfNotNull(
                        experience?.let {
                            // A null experience list skips the mapper entirely. The mapper only
                            // ever receives a non-null list, and null is passed on to Optional.presentIfNotNull
                            // unchanged.
                            cpDataMapper.mapExperiences(it)
                        }
                    )
                )
            ).execute().data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveLanguagesData(languages: List<CpLanguageData>?): Result<Boolean> =
        try {
            // The handling matches experience: a null list leaves the languages variable absent,
            // and a non-null list is mapped before being wrapped.
            val response = apolloGQLService.mutation(
                CvSaveLanguagesMutation(
                    languages = Optional.presentIfNotNull(
                        languages?.let {
                            // A null languages list bypasses the mapper, and null goes into
                            // Optional.presentIfNotNull as is.
                            cpDataMapper.mapLanguages(it)
                        }
                    )
                )
            ).execute().data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(IllegalStateException(ex.localizedMessage))
        }

    override suspend fun saveDrivingLicenseData(category: List<CpDrivingLicenseData>?): Result<Boolean> =
        try {
            // A null category list leaves drivingLicense absent from the mutation, and any
            // non-null list is mapped first. The mapping happens inside the try, so mapper errors
            // also become failures.
            val response = apolloGQLService.mutation(
                CvSaveDrivingLicenseMutation(
                    drivingLicense = Optional.presentIfNotNull(category?.let { cpDataMapper.mapDrivingLicenses(it) })
                )
            ).execute().data?.saveResult
            if (response != null) {
                Result.success(true)
            } else {
                invalidDataResult()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // Every method returns this same failure shape, so callers can treat the results of
            // all the save calls alike.
            Result.failure(IllegalStateException(ex.localizedMessage))
        }
}
