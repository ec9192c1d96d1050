/*
 * Keeps the text a user types into a suggestion search in sync with a list of suggestions, loading
 * and failure flags held in one state flow, and passes one-off error messages to the screen
 * through a channel. Each call to fetchSuggestions cancels earlier requests, so only the latest
 * input of three or more characters reaches the use case. Replies are written into the state only
 * while their input is still the current one.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidatePreferencesUseCases
import com.syletia.jobs.candidateprofile.impl.type.suggestionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AutoSuggestViewModel(
    private val preferencesUseCases: CandidatePreferencesUseCases
) : ViewModel() {
    /**
     * A child of the view model scope's job, so fetches end when the view model is cleared, while
     * cancelChildren stops pending fetches and leaves this job usable for the next launch.
     */
    private val fetchJob = Job(viewModelScope.coroutineContext[Job])

    private val errorChannel = Channel<SearchEvent>(Channel.BUFFERED)
    /**
     * A channel-backed flow hands each error event to a single collector, and buffered events wait
     * for one instead of being dropped.
     */
    val errors: Flow<SearchEvent> = errorChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow(SearchUiState())
    val state = mutableState.asStateFlow()

    private val fetchRequests = MutableSharedFlow<Unit>()

    val fetchRequestsFlow = fetchRequests.asSharedFlow()

    fun clearSuggestions() {
        viewModelScope.launch {
            // Resetting searchInput to empty also makes any in-flight reply fail the input check
            // below, because fetches only run for inputs of at least three characters.
            mutableState.update { SearchUiState() }
        }
    }

    fun fetchSuggestions(
        searchInput: String,
        fetchEnabled: Boolean,
        suggestionType: suggestionType
    ) {
        // Cancel any fetch still running for a previous input
        fetchJob.cancelChildren()
        // Short input clears the flags but keeps the old suggestions, so typing "ko" after "kot"
        // leaves the last list in place.
        if (searchInput.isEmpty() || searchInput.length < 3) {
            mutableState.update {
                it.copy(
                    searchInput = searchInput,
                    suggestionsLoading = false,
                    suggestionFetchFailure = false,
                )
            }
            return
        }
        mutableState.update {
            it.copy(
                searchInput = searchInput,
                suggestionsLoading = true,
                suggestionFetchFailure = false
            )
        }
        if(!fetchEnabled) {
            // With fetching off, the loading flag set just above is cleared again and the list
            // emptied.
            mutableState.update { current -> current.copy(suggestions = emptyList(), suggestionsLoading = false) }
            return
        }

        viewModelScope.launch(fetchJob) {
            // Fetched before update, so a retried compare-and-set does not repeat the request.
            // getSkillSuggestions returns a failed Result for any error and throws only
            // cancellation.
            val result = preferencesUseCases.getSkillSuggestions(searchInput, suggestionType)
            mutableState.update { current ->
                // A reply for input that is no longer current leaves the state as it is.
                if (current.searchInput != searchInput) return@update current
                // A failed result or a reply with no autoSuggest gives null here, which marks the
                // fetch as failed.
                val data = result.getOrNull()?.candidateProfile?.autoSuggest
                current.copy(
                    suggestions = data?.map {
                        // Null entries become empty strings, so the list keeps one item per entry
                        // in the reply.
                        it?.name ?: ""
                    }?.toList() ?: emptyList(),
                    suggestionsLoading = false,
                    suggestionFetchFailure = data == null
                )
            }
        }

    }

    fun showError(errorMessage: String){
        viewModelScope.launch {
            // This sends from a coroutine, so the caller never waits even when the buffer is full.
            errorChannel.send(SearchEvent.ShowError(errorMessage))
        }
    }

    data class SearchUiState(
        val suggestions: List<String> = emptyList(),
        val searchInput: String = "",
        val suggestionsLoading: Boolean = false,
        val suggestionFetchFailure: Boolean = false,
    )

    sealed class SearchEvent {
        class ShowError(val errorMessage: String) : SearchEvent()
    }

    companion object {
        const val MAX_SUGGESTIONS = 8
    }
}
