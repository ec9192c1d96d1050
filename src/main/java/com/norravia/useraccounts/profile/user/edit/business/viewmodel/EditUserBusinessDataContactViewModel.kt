/*
 * Keeps the contact section of a business profile, email and phone, as one state in a
 * SavedMutableStateFlow and exposes it read-only as state. Each setter passes the field's current
 * value and the new text to validatableStringValidator.validate, together with a field-specific
 * validator: emailValidator for email and phoneValidator for phone. It then stores a copy of the
 * state with only that field replaced.
 */
package com.norravia.useraccounts.profile.user.edit.business.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.updateAtomically
import com.norravia.useraccounts.profile.user.edit.business.state.EditUserBusinessDataContactState
import com.norravia.useraccounts.validation.ValidatableString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import profile.verification.BusinessVerificationRules
import validation.StringValidator
import app.validation.CountryPhoneValidator
import app.validation.EmailValidator

class EditUserBusinessDataContactViewModel(
    savedStateHandle: SavedStateHandle,
    private val validatableStringValidator: StringValidator,
    private val emailValidator: EmailValidator,
    private val phoneValidator: CountryPhoneValidator,
    userProfileBusinessResources: BusinessVerificationRules,
) {
    /**
     * phoneCharsRegex and phoneHint are filled from userProfileBusinessResources when this initial
     * state is built. No setter here changes them, so they stay fixed for the lifetime of the
     * state.
     */
    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "EditUserBusinessDataContactSectionViewModel.State",
        initialState = MutableStateFlow(
            EditUserBusinessDataContactState(
                email = ValidatableString.empty(),
                phone = ValidatableString.empty(),
                phoneCharsRegex = userProfileBusinessResources.phoneCharsRegex,
                phoneHint = userProfileBusinessResources.hintRes,
            )
        ),
    )
    internal val state = stateHolder.asStateFlow()

    fun setEmail(value: String) {
        stateHolder.updateAtomically {
            // Only email is replaced; the phone fields and the regex and hint carry over unchanged
            // through copy.
            this.copy(email = validatableStringValidator.validate(this.email, value, emailValidator))
        }
    }

    fun setPhone(value: String) {
        stateHolder.updateAtomically {
            // The phone text is checked by phoneValidator alone, and phoneCharsRegex in the state
            // is not used by this call.
            this.copy(phone = validatableStringValidator.validate(this.phone, value, phoneValidator))
        }
    }
}
