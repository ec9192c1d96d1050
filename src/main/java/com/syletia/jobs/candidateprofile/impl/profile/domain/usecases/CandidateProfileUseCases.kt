/*
 * Wraps the shared Apollo GraphQL client with one suspend function per candidate profile
 * operation. Each function builds a generated query or mutation, executes it, and turns the
 * outcome into a value for the caller. Most functions return UiState: DataState holding the
 * response data, EmptyState when the response carries no data, and ExceptionErrorState when
 * execution throws. getRecommendations instead returns a Result of mapped recommendation models,
 * and addApplyCounterToExternalApply returns a nullable string. Nothing is stored between calls
 * apart from the injected client and mapper, so the functions need no particular call order.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import app.state.UiState
import candidate.profile.input2.CandidateProfileBasicInfoInput
import candidate.profile.input2.CandidateProfileNotificationsSettingsInput
import candidateprofile.mapping.CandidateJobMapper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.HttpMethod
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.candidateprofile.impl.AdInfo
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper
import com.syletia.jobs.candidateprofile.impl.DeleteProfileMutation
import com.syletia.jobs.candidateprofile.impl.GetRecommendationsExperimentQuery
import com.syletia.jobs.candidateprofile.impl.InputData
import com.syletia.jobs.candidateprofile.impl.IsCandidateProfileEmptyQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query as RecommendationsQuery
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation
import com.syletia.jobs.candidateprofile.impl.SaveDashboardEnabledSettingsMutation
import com.syletia.jobs.candidateprofile.impl.SaveDrivingLicenseMutation
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import com.syletia.jobs.candidateprofile.impl.utils.ProfileInputMapper
import profile.ProfilePageFragment
import app.jobs.model.CandidateProfileRecommendation

/**
 * Every network call goes through the single injected client, and the mapper is used only by
 * getRecommendations to convert raw recommendation items into app models.
 */
class CandidateProfileUseCases(
    private val service: ApolloClient,
    private val candidateProfileRecommendationMapper: CandidateJobMapper
) {
    /**
     * Any GraphQL errors in the response are never inspected. A response whose data is null
     * therefore becomes EmptyState, not an error state, and the caller cannot tell missing data
     * from a server-side failure.
     */
    suspend fun getDashboard(): UiState {
        return try {
            val response: ApolloResponse<CandidateProfileDashboardQuery.Data> = service.query(
                CandidateProfileDashboardQuery()
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            // Only the localized message of the caught throwable is kept. The new
            // IllegalStateException gets no cause, so the original exception type and stack trace
            // are not passed on. Every UiState-returning function below wraps errors the same way.
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    suspend fun getRecommendationsExperiment(): UiState {
        return try {
            // Only this request turns on automatic persisted queries and sends the operation over
            // HTTP GET. The query argument is a fixed string, so each call asks for the same data.
            val response: ApolloResponse<GetRecommendationsExperimentQuery.RecommendationsResult> = service.query(
                GetRecommendationsExperimentQuery("recommendations")
            )
                .enableAutoPersistedQueries(true)
                .httpMethod(HttpMethod.Get)
                .execute()

            if (response.data != null) {
                UiState.DataState(response.data)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * Uses the same data, empty and error mapping as the dashboard call, applied to the wrapper
     * query's data type.
     */
    suspend fun getProfileCountryConfig(): UiState {
        return try {
            val response: ApolloResponse<CandidateProfileWrapper.CandidateProfileWrapperData> = service.query(
                CandidateProfileWrapper()
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * Reports results as a Result instead of UiState. An exception becomes a failure, a missing
     * recommendations field falls back to invalidDataResult(), and any other response is mapped
     * into CandidateProfileRecommendation models.
     */
    suspend fun getRecommendations(profileId: String?): Result<List<CandidateProfileRecommendation>> {
        val response = try {
            // Optional.Present is used even when profileId is null, so a null id is sent to the
            // server as an explicit null argument rather than being left out of the request.
            service.query(RecommendationsQuery(Optional.Present(profileId)))
                .execute()
        } catch (ex: Throwable) {
            // Returning here leaves the function early, so the data handling below only ever sees
            // a response that executed without throwing.
            return Result.failure(IllegalStateException(ex.localizedMessage))
        }

        // A null at any link of the chain (data, candidateProfile or recommendations) selects
        // invalidDataResult(). An empty recommendations list is not null, so it still reaches the
        // mapper and is returned as a success.
        return response.data?.candidateProfile?.recommendations?.let {
            Result.success(
                candidateProfileRecommendationMapper.mapJobs(
                    it
                )
            )
        } ?: invalidDataResult()
    }

    /**
     * Runs the AdInfo mutation for one ad id and returns the incrementCounter value read from the
     * candidateProfileNoAuth field of the response.
     */
    suspend fun addApplyCounterToExternalApply(adId: String): String? {
        val result: Result<String?> = try {
            val response: ApolloResponse<AdInfo.Data> = service.mutation(
                AdInfo(adId)
            ).execute()

            // This value is null when the response has no data or when either nested field is
            // null, and it is still wrapped as a success.
            Result.success(response.data?.candidateProfileNoAuth?.incrementCounter)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // getOrNull turns both a thrown exception and a null counter into null, so the caller gets
        // the same value for a failed request and an empty response.
        return result.getOrNull()
    }

    /**
     * Loads the settings data. The response handling is the same as the dashboard's: present data
     * becomes DataState, null data becomes EmptyState.
     */
    suspend fun getSettings(): UiState {
        return try {
            val response: ApolloResponse<CandidateProfileSettingsQuery.Data> = service.query(
                CandidateProfileSettingsQuery()
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * Returns DataState whenever the mutation response carries data. The payload's contents are
     * not checked here, so callers must read the returned data to see what the server reported.
     */
    suspend fun deleteCandidateProfile(): UiState {
        return try {
            val response: ApolloResponse<DeleteProfileMutation.Data> = service.mutation(
                DeleteProfileMutation()
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    suspend fun isCandidateProfileEmpty(): UiState {
        return try {
            val response: ApolloResponse<IsCandidateProfileEmptyQuery.Data> = service.query(
                IsCandidateProfileEmptyQuery()
            ).execute()

            val data = response.data
            // The flag is true only when a profile exists and its completeness is exactly 0. For
            // example, completeness 0 gives true and completeness 40 gives false. A null
            // candidateProfile also gives false, so a missing profile and a partly filled one
            // produce the same value.
            if (data != null) {
                // some profile values are there if the score is not 0
                UiState.DataState(data.candidateProfile != null && data.candidateProfile.profile.completeness == 0)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The list is always wrapped as present. Null is sent as an explicit null value, and an empty
     * list is sent as an empty list rather than being skipped.
     */
    suspend fun updateDrivingLicence(drivingLicenses: List<CandidateProfileDrivingLicenseCategory>?): UiState {
        return try {
            val response: ApolloResponse<SaveDrivingLicenseMutation.Data> = service.mutation(
                SaveDrivingLicenseMutation(
                    Optional.Present(drivingLicenses)
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The boolean goes straight into the mutation with no Optional wrapper, so every call sends a
     * concrete enabled value.
     */
    suspend fun updateDashboardSettings(enabled: Boolean): UiState {
        return try {
            val response: ApolloResponse<SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData> = service.mutation(
                SaveDashboardEnabledSettingsMutation(
                    enabled
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * Both frequencies are always sent as present values. Changing only email still writes the
     * push setting, so callers must pass the current value of whichever setting they are not
     * changing.
     */
    suspend fun updateNotificationsSettings(
        emailNotifications: CandidateProfileNotificationFrequency,
        pushNotifications: CandidateProfileNotificationFrequency
    ): UiState {
        return try {
            val response: ApolloResponse<UpdateNotificationSettingsMutation.Data> = service.mutation(
                UpdateNotificationSettingsMutation(
                    CandidateProfileNotificationsSettingsInput(
                        Optional.Present(
                            emailNotifications
                        ),
                        Optional.Present(pushNotifications)
                    )
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The default is an empty list, so calling without arguments sends an empty experience list.
     * Passing null sends an explicit null instead. Each item is converted with ProfileInputMapper
     * before sending.
     */
    suspend fun updateExperience(
        experience: List<ProfilePageFragment.ExperienceData>? = mutableListOf()
    ): UiState {
        return try {
            val response: ApolloResponse<SaveExperienceMutation.SaveExperienceData> = service.mutation(
                SaveExperienceMutation(
                    Optional.Present(
                        experience?.map { ProfileInputMapper.toExperienceInput(it) }
                    )
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The education list is non-null and goes to the mutation without an Optional wrapper. Each
     * item is converted with ProfileInputMapper, and an empty list is sent as is.
     */
    suspend fun updateEducation(
        education: List<ProfilePageFragment.EducationItem>
    ): UiState {
        return try {
            val response: ApolloResponse<SaveEducationItemMutation.SaveEducationData> = service.mutation(
                SaveEducationItemMutation(
                    education.map { ProfileInputMapper.toEducationInput(it) }
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The skill strings are sent unchanged inside Optional.Present, so an empty list reaches the
     * server as an empty list.
     */
    suspend fun updateSkills(skills: List<String>): UiState {
        return try {
            val response: ApolloResponse<SaveOtherSkillsMutation.Data> = service.mutation(
                SaveOtherSkillsMutation(
                    Optional.Present(skills)
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * Unlike updateExperience, the default here is null, so calling without arguments sends an
     * explicit null languages argument. A non-null list is mapped item by item with
     * ProfileInputMapper.
     */
    suspend fun updateLanguage(
        languages: List<ProfilePageFragment.ActionItem>? = null
    ): UiState {
        return try {
            val response: ApolloResponse<SaveLanguagesMutation.Data> = service.mutation(
                SaveLanguagesMutation(
                    Optional.Present(
                        languages?.map { ProfileInputMapper.toLanguageInput(it) }
                    )
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The interests are sent as one caller-built string wrapped in Optional.Present, with no
     * parsing or validation here.
     */
    suspend fun updateInterests(inputString: String): UiState {
        return try {
            val response: ApolloResponse<InputData.CandidateProfileRoot> = service.mutation(
                InputData(
                    Optional.Present(inputString)
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The CandidateProfileQuery operation is executed through mutation(), with the chosen
     * visibility as its only argument. The response is handled the same way as the other calls.
     */
    suspend fun updateVisibilitySettings(visibility: CandidateProfileVisibility): UiState {
        return try {
            val response: ApolloResponse<CandidateProfileQuery.CandidateProfileQueryData> = service.mutation(
                CandidateProfileQuery(visibility)
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The basic info input is passed through exactly as the caller built it, so any defaults or
     * absent fields must already be set on it.
     */
    suspend fun updateBasicInfo(input: CandidateProfileBasicInfoInput): UiState {
        return try {
            val response: ApolloResponse<SaveBasicInfoMutation.SaveBasicInfoData> = service.mutation(
                SaveBasicInfoMutation(
                    input
                )
            ).execute()

            if (response.data != null) {
                UiState.DataState(response.data!!)
            } else {
                UiState.EmptyState
            }
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }
}
