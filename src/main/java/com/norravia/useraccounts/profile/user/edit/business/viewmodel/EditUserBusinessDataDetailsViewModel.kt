/*
 * Keeps the details section of a business profile, which holds a name, an optional nickname and an
 * active flag, in one saved state flow exposed read-only as state. Name and nickname text goes
 * through validatableStringValidator.validateAll together with the field's current value. isActive
 * is a plain flag stored as given. Each setter writes back a copy of the state with just one field
 * changed.
 */
package com.norravia.useraccounts.profile.user.edit.business.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.updateAtomically
import com.norravia.useraccounts.profile.user.edit.business.state.EditUserBusinessDataDetailsState
import com.norravia.useraccounts.validation.ValidatableString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import validation.StringValidator

class EditUserBusinessDataDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val validatableStringValidator: StringValidator,
) {
    /**
     * nickname starts as an empty ValidatableString, not null, and becomes null only after
     * setNickname(null) is called. isActive starts as false.
     */
    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "EditUserBusinessDataDetailsSectionViewModel.State",
        initialState = MutableStateFlow(
            EditUserBusinessDataDetailsState(
                name = ValidatableString.empty(),
                nickname = ValidatableString.empty(),
                isActive = false,
            )
        ),
    )
    internal val state = stateHolder.asStateFlow()

    fun setName(value: String) {
        stateHolder.updateAtomically {
            this.copy(name = validatableStringValidator.validateAll(this.name, value))
        }
    }

    /**
     * Passing null clears the nickname; any other value is validated against the current
     * nickname, or against an empty one when the current one is null.
     */
    fun setNickname(value: String?) {
        stateHolder.updateAtomically {
            this.copy(
                nickname = if (value == null) null
                else validatableStringValidator.validateAll(this.nickname ?: ValidatableString.empty(), value)
            )
        }
    }

    /**
     * No validation happens here; the flag is stored exactly as passed.
     */
    fun setIsActive(value: Boolean) {
        stateHolder.updateAtomically {
            this.copy(isActive = value)
        }
    }
}
