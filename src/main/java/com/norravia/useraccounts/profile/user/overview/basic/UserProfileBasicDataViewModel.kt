/*
 * Loads a user's basic profile data from BasicUserDataRepository and publishes the progress as a
 * State. That State moves from Init to Loading and then to either Loaded or Error. fetchData runs
 * the request in viewModelScope. The state lives in a SavedMutableStateFlow, so every state except
 * Loading can be saved through savedStateHandle.
 */
package com.norravia.useraccounts.profile.user.overview.basic

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.useraccounts.profile.data.model.BasicUserDataModel
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepository
import com.norravia.useraccounts.profile.user.BaseViewModel
import com.norravia.useraccounts.profile.user.ErrorMarker
import com.norravia.useraccounts.profile.user.LoadingMarker
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class UserProfileBasicDataViewModel(
    savedStateHandle: SavedStateHandle,
    private val userInfoRepository: BasicUserDataRepository,
) : BaseViewModel() {

    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "UserProfileBasicDataViewModel.State",
        initialState = MutableStateFlow<UserProfileBasicDataViewModel.State>(UserProfileBasicDataViewModel.State.Init),
        // Loading states are transient and are not persisted
        shouldSaveState = { stateToSave -> stateToSave !is LoadingMarker },
    )
    override val state = stateHolder.asStateFlow()

    override fun fetchData() {
        viewModelScope.launch {
            // Loading is set before the request, so observers see it during each fetch. Calling
            // fetchData again launches another coroutine instead of cancelling the first one.
            stateHolder.assignValue(UserProfileBasicDataViewModel.State.Loading)
            // Any exception thrown by the repository call is turned into Error, so a failed
            // request does not leave the state stuck at Loading.
            runCatching {
                val basicInfo = userInfoRepository.fetchBasicUserData()
                stateHolder.assignValue(UserProfileBasicDataViewModel.State.Loaded(basicInfo))
            }.onFailure {
                stateHolder.assignValue(UserProfileBasicDataViewModel.State.Error(it))
            }
        }
    }

    /**
     * States are Serializable so they can be saved. Loading also carries LoadingMarker, which
     * shouldSaveState checks to skip it, and Error exposes its throwable through ErrorMarker.
     */
    internal sealed interface State : Serializable {
        data object Init : State
        object Loading : State, LoadingMarker

        data class Loaded(val basicInfo: BasicUserDataModel) : State

        data class Error(override val throwable: Throwable) : State, ErrorMarker
    }
}
