/*
 * Holds the editable address section of a business profile as one
 * EditUserBusinessDataAddressState, kept in a SavedMutableStateFlow backed by savedStateHandle and
 * exposed read-only as state. Each setter takes raw text for one field and passes it, with that
 * field's current ValidatableString, to validatableStringValidator.validateAll. It then writes
 * back a copy of the state with only that field changed, so the other fields keep their values.
 * Setters can be called in any order, and landmark is the one field stored exactly as given.
 */
package com.norravia.useraccounts.profile.user.edit.business.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.updateAtomically
import com.norravia.useraccounts.profile.user.edit.business.state.EditUserBusinessDataAddressState
import com.norravia.useraccounts.validation.ValidatableString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import validation.StringValidator

class EditUserBusinessDataAddressViewModel(
    savedStateHandle: SavedStateHandle,
    private val validatableStringValidator: StringValidator,
) {
    /**
     * The key names the entry this state is saved under in savedStateHandle, so changing it means
     * earlier saved address input is not picked up. landmark starts as null and stays null until
     * setLandmark gives it a value.
     */
    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "EditUserBusinessDataAddressSectionViewModel.State",
        initialState = MutableStateFlow(
            EditUserBusinessDataAddressState(
                line1 = ValidatableString(),
                line2 = ValidatableString.empty(),
                landmark = null,
                city = ValidatableString.empty(),
                postcode = ValidatableString.empty(),
                region = ValidatableString.empty(),
                country = ValidatableString.empty(),
                houseNumber = ValidatableString.empty(),
            )
        ),
    )
    /**
     * This is a read-only view for observers; every change goes through the setters below.
     */
    internal val state = stateHolder.asStateFlow()

    fun setLine1(value: String) {
        // The block receives the current state as this and returns its replacement, so the
        // validator sees the field's latest value rather than a stale copy.
        stateHolder.updateAtomically {
            this.copy(line1 = validatableStringValidator.validateAll(this.line1, value))
        }
    }

    fun setLine2(value: String) {
        stateHolder.updateAtomically {
            this.copy(line2 = validatableStringValidator.validateAll(this.line2, value))
        }
    }

    fun setCity(value: String) {
        stateHolder.updateAtomically {
            this.copy(city = validatableStringValidator.validateAll(this.city, value))
        }
    }

    /**
     * Null is accepted and stored, which clears the landmark. Unlike the other fields, no
     * validator runs here, so any string is kept as given.
     */
    fun setLandmark(value: String?) {
        stateHolder.updateAtomically {
            this.copy(landmark = value)
        }
    }

    fun setPostcode(value: String) {
        stateHolder.updateAtomically {
            this.copy(postcode = validatableStringValidator.validateAll(this.postcode, value))
        }
    }

    fun setRegion(value: String) {
        stateHolder.updateAtomically {
            this.copy(region = validatableStringValidator.validateAll(this.region, value))
        }
    }

    fun setCountry(value: String) {
        stateHolder.updateAtomically {
            this.copy(country = validatableStringValidator.validateAll(this.country, value))
        }
    }

    fun setHouseNumber(value: String) {
        stateHolder.updateAtomically {
            this.copy(houseNumber = validatableStringValidator.validateAll(this.houseNumber, value))
        }
    }
}
