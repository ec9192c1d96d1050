/*
 * Wraps one ApolloClient so that the preferences screens get each query or mutation result as a
 * UiState instead of a raw response or an exception. Each load, update and delete call builds its
 * Apollo operation and executes it inside the private run helper. That helper turns present data
 * into DataState, null data into EmptyState and any thrown error except cancellation into
 * ExceptionErrorState. The skill suggestion lookup is the one call that returns a Kotlin Result
 * instead. The class keeps no state beyond the client, so the calls can be made in any order.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import app.state.UiState
import candidate.profile.input2.CandidateProfileLocationInput
import candidate.profile.input2.CandidateProfilePreferredLocationInput
import candidate.profile.input2.CandidateProfilePreferredSalaryInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.norravia.common.location.Location
import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileNewJobQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper
import com.syletia.jobs.candidateprofile.impl.DeletePreferencesMutation
import com.syletia.jobs.candidateprofile.impl.LocationHolder
import com.syletia.jobs.candidateprofile.impl.SalaryExpectationsMutation
import com.syletia.jobs.candidateprofile.impl.SavePreferredContractTypeV2Mutation
import com.syletia.jobs.candidateprofile.impl.SavePreferredJobTitleMutation
import com.syletia.jobs.candidateprofile.impl.SavePreferredWorkingHoursV2Mutation
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfilePreferenceType
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType
import com.syletia.jobs.candidateprofile.impl.type.suggestionType
import kotlin.coroutines.cancellation.CancellationException

/**
 * The candidate's job preferences (written from its callers, PreferencesViewModel and
 * AutoSuggestViewModel): each call runs one Apollo operation and turns the outcome into UiState as
 * CandidateProfileUseCases does (data: DataState, no data: EmptyState, a thrown error: ExceptionErrorState).
 */
class CandidatePreferencesUseCases(
    private val service: ApolloClient
) {
    /** The preferences page: CandidateProfileNewJobQuery's data. */
    suspend fun loadCandidateProfile(): UiState = run { service.query(CandidateProfileNewJobQuery()).execute().data }

    /** The country's options for the preferences: CandidateProfileWrapper's data. */
    suspend fun loadCandidatePreferences(): UiState = run { service.query(CandidateProfileWrapper()).execute().data }

    suspend fun updateContractTypes(contractTypes: List<String>): UiState = run {
        // Both the contract-type save and the working-hours save always send the preference type
        // UNKNOWN__, whatever codes the list holds. An empty list is sent unchanged.
        service.mutation(SavePreferredContractTypeV2Mutation(contractTypes, CandidateProfilePreferenceType.UNKNOWN__)).execute().data
    }

    suspend fun updateWorkingHours(workingHours: List<String>): UiState = run {
        service.mutation(SavePreferredWorkingHoursV2Mutation(workingHours, CandidateProfilePreferenceType.UNKNOWN__)).execute().data
    }

    /**
     * A city or district id that is null or not numeric, such as "abc", becomes 0 instead of
     * failing the request. locationRange is passed through unchanged.
     */
    suspend fun updateLocation(location: Location, locationRange: Int): UiState = run {
        val input = CandidateProfileLocationInput(
            location.name,
            location.cityId?.toIntOrNull() ?: 0,
            location.districtId?.toIntOrNull() ?: 0
        )
        service.mutation(LocationHolder(CandidateProfilePreferredLocationInput(input, locationRange))).execute().data
    }

    suspend fun updateSalary(
        salaryAmount: Double,
        salaryType: CandidateProfileSalaryType,
        salaryPeriod: CandidateProfileSalaryPeriod,
        salaryCurrency: String?
    ): UiState = run {
        // A null currency becomes Optional.Absent, so the field is left out of the input instead
        // of being sent as null.
        val input = CandidateProfilePreferredSalaryInput(salaryPeriod, salaryType, salaryAmount, Optional.presentIfNotNull(salaryCurrency))
        service.mutation(SalaryExpectationsMutation(input)).execute().data
    }

    suspend fun updateJobTitles(jobTitles: List<String>): UiState = run {
        service.mutation(SavePreferredJobTitleMutation(jobTitles)).execute().data
    }

    suspend fun deletePreferences(): UiState = run { service.mutation(DeletePreferencesMutation()).execute().data }

    /**
     * Failures come back inside the Result instead of as an error state. A CancellationException
     * is rethrown so that a cancelled coroutine still stops. Optional.Absent leaves the query's
     * third argument unset.
     */
    suspend fun getSkillSuggestions(phrase: String, type: suggestionType): Result<AutoSuggestSkillsQuery.Data?> =
        runCatching { service.query(AutoSuggestSkillsQuery(phrase, type, Optional.Absent)).execute().data }
            .onFailure { if (it is CancellationException) throw it }

    /**
     * Because the function is inline, the request lambda runs in the calling suspend function and
     * may itself suspend.
     */
    private inline fun run(request: () -> Operation.Data?): UiState = try {
        request()?.let { UiState.DataState(it) } ?: UiState.EmptyState
    } catch (e: Throwable) {
        // Cancellation has to propagate, or a cancelled scope would show an error state instead of
        // stopping.
        if (e is CancellationException) throw e
        // Only the message is carried into a new IllegalStateException, and the original exception
        // is not attached as its cause.
        UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
    }
}
