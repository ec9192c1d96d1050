/*
 * Keeps the edit-profile form state, loads the user's profile when there is no saved data, checks
 * name edits and submits changes. The form lives in a SavedMutableStateFlow keyed in the
 * SavedStateHandle. One-off outcomes such as load or save errors and save success go through a
 * separate nullable submitResult flow. Loading prefers the remote profile and falls back to the
 * locally stored one. Submitting sends the trimmed name and the photo flag, and a name rejection
 * is shown on the field instead of as a general error.
 */
package com.norravia.useraccounts.profile.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.mutate
import com.norravia.common.util.Tracker2
import com.norravia.useraccounts.profile.data.repository.UserProfileRepository
import com.norravia.useraccounts.profile.data.repository.exception.UpdateUserProfileException
import com.norravia.useraccounts.validation.ValidatableString
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import user.profile.LocalUserProfileModel
import user.profile.UserProfileModel
import validation.StringValidator

internal class EditProfileViewModel(
    private val repository: UserProfileRepository,
    private val validator: StringValidator,
    private val tracker: Tracker2,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * State is kept under this key in the SavedStateHandle and starts from initialState.
     */
    private val state = SavedMutableStateFlow(
        savedStateHandle,
        "EditProfileComposeViewModel.State",
        MutableStateFlow(initialState),
    )
    val stateFlow: StateFlow<State> = state

    sealed interface SubmitResult {
        data object ProfileChangeSuccess : SubmitResult
        data class Error(val throwable: Throwable) : SubmitResult
    }

    /**
     * Null means there is no outcome to show.
     */
    private val mutableSubmitResult = MutableStateFlow<SubmitResult?>(null)
    val submitResult = mutableSubmitResult.asStateFlow()

    private val currentState: State
        get() = state.value

    init {
        // A state restored with hasData true skips the network fetch, so recreation keeps the
        // user's unsaved edits.
        if (!currentState.hasData) {
            loadUserProfile()
        }
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            state.mutate { copy(isLoading = true) }
            val runCatching = runCatching { repository.fetchUserProfile() }
            // On failure the local profile must exist: requireNotNull throws outside runCatching
            // if it is null. The error is still published after the fallback data has been
            // applied.
            runCatching.exceptionOrNull()?.let {
                // Fetching failed: show the locally stored profile and report the error
                applyUserProfile(
                    requireNotNull(repository.localUserProfile),
                )
                mutableSubmitResult.value = SubmitResult.Error(it)
            } ?: run {
                applyProfile(runCatching.getOrThrow())
            }
        }
    }

    fun setPhotoChecked(value: Boolean) = state.mutate { copy(showMyPhotoChecked = value) }

    internal fun onSubmit() {
        tracker.trackEvent("my_olx_settings_edit_profile_save")
        viewModelScope.launch {
            state.mutate { copy(isLoading = true) }
            // The result is reset to null first because StateFlow drops equal values. A second
            // success in a row, for example, would otherwise emit nothing.
            mutableSubmitResult.value = null
            runCatching {
                // The name is trimmed before sending, so "  Ana " is saved as "Ana", while the
                // field keeps its untrimmed text.
                with(currentState) { repository.updateUserProfile(name.value.trim(), showMyPhotoChecked) }
            }.fold(
                onSuccess = {
                    state.mutate { copy(isLoading = false) }
                    mutableSubmitResult.value = SubmitResult.ProfileChangeSuccess
                },
                onFailure = {
                    if (it is UpdateUserProfileException.WrongNameFieldException) {
                        // A name rejection sets the field's errorText and publishes no
                        // SubmitResult.
                        state.mutate {
                            copy(isLoading = false, name = name.copy(errorText = it.errorText))
                        }
                    } else {
                        state.mutate { copy(isLoading = false) }
                        mutableSubmitResult.value = SubmitResult.Error(it)
                    }
                },
            )
        }
    }

    fun onNameChanged(newName: String) = state.mutate {
        // validateAll receives the previous ValidatableString along with the new text and returns
        // the field's replacement value.
        copy(name = validator.validateAll(name, newName))
    }

    fun onNameFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            tracker.trackEvent("my_olx_settings_edit_profile_name")
        }
    }

    /**
     * Fills the form from the local model with the same fields and flags as applyProfile. Setting
     * hasData to true stops a reload on restore.
     */
    fun applyUserProfile(value: LocalUserProfileModel) {
        state.mutate {
            copy(
                isLoading = false,
                name = validator.validateAll(name, value.name),
                userPhotoUrl = value.photoUrl,
                showMyPhotoAvailable = value.hasSocialAccount,
                showMyPhotoChecked = value.showPhoto,
                hasData = true,
            )
        }
    }

    fun applyProfile(value: UserProfileModel) {
        state.mutate {
            copy(
                isLoading = false,
                name = validator.validateAll(name, value.name),
                userPhotoUrl = value.photoUrl,
                showMyPhotoAvailable = value.hasSocialAccount,
                showMyPhotoChecked = value.showPhoto,
                hasData = true,
            )
        }
    }

    /**
     * isLoading is marked transient, so Java serialization skips it and a deserialized state has
     * it false.
     */
    data class State(
        @Transient
        val isLoading: Boolean,
        val name: ValidatableString,
        val userPhotoUrl: String?,
        val showMyPhotoAvailable: Boolean,
        val showMyPhotoChecked: Boolean,
        val hasData: Boolean,
    ) : Serializable

    companion object {
        /**
         * hasData false makes init start a profile load.
         */
        private val initialState = State(
            isLoading = false,
            name = ValidatableString("", true),
            userPhotoUrl = null,
            showMyPhotoAvailable = false,
            showMyPhotoChecked = false,
            hasData = false,
        )
    }

}
