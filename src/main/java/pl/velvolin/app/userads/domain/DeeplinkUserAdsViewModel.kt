/*
 * Loads one user's profile and exposes it as a StateFlow that is Loading, Failed or Loaded. The
 * user id comes from the SavedStateHandle when the view model is built. The first read of state
 * starts fetchProfile, which runs in viewModelScope and writes each result into a private
 * MutableStateFlow. Calling fetchProfile again retries the load.
 */
package pl.velvolin.app.userads.domain

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.data.openapi.UserProfile
import pl.velvolin.logic.connection.services.restapi.UserApi

class DeeplinkUserAdsViewModel(
    savedStateHandle: SavedStateHandle,
    private val restApiService: UserApi,
) : ViewModel() {
    sealed class ProfileState {
        object Loading : ProfileState()
        class Failed(val error: Throwable) : ProfileState()
        class Loaded(val userProfile: UserProfile) : ProfileState()
    }

    /**
     * Construction throws IllegalArgumentException when the "userId" entry is absent.
     */
    private val userId: String =
        requireNotNull(savedStateHandle["userId"]) {
            "'userId' parameter is required"
        }

    private val stateFlow = MutableStateFlow<ProfileState>(ProfileState.Loading)

    // The profile is fetched on the first access to the state.
    val state: StateFlow<ProfileState> by lazy {
        fetchProfile()
        stateFlow.asStateFlow()
    }

    fun fetchProfile() {
        viewModelScope.launch {
            // Going back to Loading lets a retry show progress again after an earlier Failed or
            // Loaded.
            stateFlow.value = ProfileState.Loading
            runCatching {
                // An exception from the network call or from the mapping ends up as Failed.
                UserProfileMapper.toUserProfile(restApiService.getUserProfile(userId).data)
            }.onSuccess {
                stateFlow.value = ProfileState.Loaded(it)
            }.onFailure { error ->
                stateFlow.value = ProfileState.Failed(error)
            }
        }
    }
}
