/*
 * Loads the name of a candidate's CV for a preview screen and reports progress through two
 * LiveData streams, one for the screen state and one for the name. At construction it chooses one
 * of two Apollo GraphQL queries: an application-specific query when an application id is present
 * and the viewer is not a buyer, otherwise the candidate's own apply-form profile. Both loads run
 * on the IO dispatcher in viewModelScope. They post Loading first, then either the CV name with
 * Loaded or a state chosen by postErrorState.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.UiState
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery
import com.syletia.jobs.candidateprofile.impl.MetadataHolder
import com.syletia.jobs.candidateprofile.impl.utils.ProfileStatusParser
import dispatchers.AppCoroutineDispatchers
import java.util.Locale
import kotlinx.coroutines.launch

class CPPreviewViewModel constructor(
    savedStateHandle: SavedStateHandle,
    val locale: Locale,
    private val apolloClient: ApolloClient,
    private val dispatchers: AppCoroutineDispatchers
) :
    ViewModel() {

    private val applicationId: String? = savedStateHandle["applicationCPId"]
    /**
     * Defaults to true when the key is absent, so the application query runs only when the caller
     * explicitly passes false.
     */
    val isBuyer: Boolean = savedStateHandle["applicationIsBuyer"] ?: true

    private val _stateLiveData = MutableLiveData<PreviewState>(PreviewState.Loading)
    val stateLiveData: LiveData<PreviewState> = _stateLiveData

    private val _profileLiveData = MutableLiveData<String>()
    val profileLiveData: LiveData<String> = _profileLiveData

    init {
        // For example, id "abc" with isBuyer false loads the application; "abc" with no buyer
        // flag, or an empty id, loads the candidate profile.
        if (!applicationId.isNullOrEmpty() && !isBuyer) {
            loadApplicationProfile(applicationId, true)
        } else {
            loadCandidateProfile(true)
        }
    }

    suspend fun fetchApplicationProfile(
        applicationId: String,
    ): UiState {
        return try {
            val result = apolloClient.query(MetadataHolder(applicationId)).execute()
            // Wraps the whole ApolloResponse rather than its data, so the caller must cast it back
            // and can read both data and errors from it.
            UiState.DataState(result)
        } catch (e: Throwable) {
            // Only the message survives; loadApplicationProfile ignores it and posts the error
            // state from postErrorState with no message.
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    suspend fun fetchCandidateProfile(): UiState {
        return try {
            val profileResponse = apolloClient.query(CandidateProfileApplyFormQuery()).execute()
            // A response with null data yields EmptyState, which the caller shows as an error.
            profileResponse.data?.let {
                UiState.DataState(it)
            } ?: UiState.EmptyState
        } catch (e: Throwable) {
            UiState.ErrorState.ExceptionErrorState(IllegalStateException(e.localizedMessage))
        }
    }

    /**
     * The parser turns the raw message into a status string; only the two listed statuses get
     * dedicated states, and every other result posts an ErrorMessage with a null message.
     */
    private fun postErrorState(errorMessage: String? = null) {
        val statusFromErrorMessage = ProfileStatusParser.parseStatus(errorMessage)
        when (statusFromErrorMessage) {
            "PROFILE_INCOMPLETE" -> {
                _stateLiveData.postValue(PreviewState.Incomplete)
            }
            "PROFILE_NOT_VISIBLE" -> {
                _stateLiveData.postValue(PreviewState.NotVisible)
            }
            else -> {
                _stateLiveData.postValue(PreviewState.ErrorMessage())
            }
        }
    }

    private fun loadApplicationProfile(applicationId: String, updateState: Boolean = true) {
        if (updateState) {
            // LiveData already starts at Loading; posting again matters only for reloads.
            _stateLiveData.postValue(PreviewState.Loading)
        }

        // Only a DataState is loaded; an ErrorState or EmptyState returned by the fetch posts a
        // generic error state.
        viewModelScope.launch(dispatchers.io) {
            fetchApplicationProfile(applicationId).run {
                if (this is UiState.DataState) {
                    (this.data as ApolloResponse<CandidateProfileApplyFormQuery.Data>).data?.candidateProfile?.let {
                        // A missing CV posts a null name but the state still becomes Loaded.
                        _profileLiveData.postValue(it.cv?.name)
                        _stateLiveData.postValue(PreviewState.Loaded)
                    } ?: postErrorState(
                        (this.data as ApolloResponse<*>).errors.toString()
                    )
                } else {
                    postErrorState()
                }
            }
        }
    }

    private fun loadCandidateProfile(updateState: Boolean = true) {
        if (updateState) {
            _stateLiveData.postValue(PreviewState.Loading)
        }

        viewModelScope.launch(dispatchers.io) {
            fetchCandidateProfile().run {
                if (this is UiState.DataState) {
                    (this.data as CandidateProfileApplyFormQuery.Data).candidateProfile?.let {
                        _profileLiveData.postValue(it.cv?.name)
                        _stateLiveData.postValue(PreviewState.Loaded)
                    } ?: postErrorState()
                } else {
                    postErrorState()
                }
            }
        }
    }

    /**
     * The objects are singletons, so the == checks below are identity checks. isError is true only
     * for ErrorMessage, not for NotVisible or Incomplete.
     */
    sealed class PreviewState {
        object Loading : PreviewState()
        object Loaded : PreviewState()
        object NotVisible : PreviewState()
        object Incomplete : PreviewState()
        data class ErrorMessage(val message: String? = null) : PreviewState()

        val isLoading: Boolean
            get() = this == Loading

        val isLoaded: Boolean
            get() = this == Loaded

        val isError: Boolean
            get() = this is ErrorMessage

        val isIncomplete: Boolean
            get() = this == Incomplete

        val isNotVisible: Boolean
            get() = this == NotVisible
    }
}
