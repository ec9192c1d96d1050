/*
 * Drives the phone entry screen: it seeds the dial prefix from the injected Country, keeps the
 * typed number in a state flow, and checks the input on submit before asking the API for an SMS
 * code. A blank number is rejected, and so is a number equal to the one saved under
 * userPhoneNumber. A successful request sends a one-time navigation event through a channel. A
 * failure clears loading and shows an error mapped from the exception.
 */
package com.norravia.phoneverification.impl.enterphone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawable.StringResources
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import com.norravia.phoneverification.impl.PhoneVerificationApi
import com.norravia.phoneverification.impl.SmsVerificationRequestParam
import com.norravia.phoneverification.impl.TextWrapper
import com.norravia.phoneverification.impl.verify.errorFromThrowable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EnterPhoneViewModel(
    savedStateHandle: SavedStateHandle,
    country: Country,
    tracker: Tracker2,
    private val api: PhoneVerificationApi
) : ViewModel() {
    init {
        tracker.trackEvent("sms_verification_phone")
    }

    /**
     * Both sides get a leading plus before comparison, so a saved "48123" matches code "+48" with
     * phone "123".
     */
    private val savedPhone = savedStateHandle.get<String>("userPhoneNumber")

    /**
     * An unknown country gives an empty dial code, which formatPhone turns into just "+".
     */
    private val mutableState = MutableStateFlow(
        EnterPhoneScreenState(
            code =
            CountryDialCodes.countryToDialCode(country.countryCode()).formatPhone()
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * With the default rendezvous capacity, send suspends until the screen collects, so each
     * action is delivered once instead of being replayed like state.
     */
    private val actionChanel = Channel<EnterPhoneAction>()
    val actionFlow = actionChanel.receiveAsFlow()

    private fun String.formatPhone() =
        if (!startsWith("+")) {
            "+$this"
        } else {
            this
        }

    /**
     * Any edit clears the previous validation or request error.
     */
    fun updatePhone(newPhone: String) = mutableState.update {
        it.copy(
            phone = newPhone,
            error = null
        )
    }

    fun submit() {
        viewModelScope.launch {
            if (state.value.phone.isBlank()) {
                mutableState.update {
                    it.copy(
                        error = TextWrapper.Resource(StringResources.validation_field_required)
                    )
                }
                return@launch
            }
            val input = state.value.code + state.value.phone
            // If savedPhone is null, this comparison is false and the check is skipped.
            if (input == savedPhone?.formatPhone()) {
                mutableState.update {
                    it.copy(
                        error = TextWrapper.Resource(StringResources.validation_provide_different_phone_number)
                    )
                }
                return@launch
            }
            // Loading stays true after success and is reset only on failure.
            mutableState.update {
                it.copy(loading = true)
            }
            runCatching {
                // The plus-prefixed code is sent separately from the bare number.
                api.requestSmsCode(
                    param = SmsVerificationRequestParam(
                        phone = state.value.phone,
                        countryCode = state.value.code
                    )
                )
            }.onSuccess {
                actionChanel.send(
                    EnterPhoneAction.ToVerifyScreen(
                        phone = state.value.phone,
                        countryCode = state.value.code
                    )
                )
            }.onFailure { exception ->
                mutableState.update {
                    it.copy(
                        error = exception.errorFromThrowable(),
                        loading = false
                    )
                }
            }
        }
    }
}
