/*
 * Runs the SMS code verification screen. It reads the phone number and country code from saved
 * arguments and folds each user input into a state flow. It sends one-off navigation events
 * through a channel. Each input is handled in its own coroutine in the view model scope.
 */
package com.norravia.phoneverification.impl.verify

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.phoneverification.impl.PhoneVerificationApi
import com.norravia.phoneverification.impl.SmsVerificationCodeParam
import com.norravia.phoneverification.impl.SmsVerificationRequestParam
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class VerifyViewModel(savedStateHandle: SavedStateHandle, tracker: Tracker2, private val api: PhoneVerificationApi) :
    ViewModel() {
    /**
     * Both arguments are required. If either one is missing, checkNotNull throws
     * IllegalStateException while the view model is being created.
     */
    private val countryCode = checkNotNull(savedStateHandle.get<String>(COUNTRY_CODE_PARAM))
    private val phone = checkNotNull(savedStateHandle.get<String>(PHONE_PARAM))

    private val mutableState = MutableStateFlow(VerifyScreenState(countryCode = countryCode, phone = phone))
    val state = mutableState.asStateFlow()

    /**
     * This is a rendezvous channel, so send suspends until the screen collects the event. Through
     * receiveAsFlow, each event reaches one collector once and is not replayed the way state is.
     */
    private val eventChannel: Channel<VerifyScreenEvent> = Channel()
    val events: Flow<VerifyScreenEvent> = eventChannel.receiveAsFlow()

    init{
        tracker.trackEvent("sms_verification_code")
    }

    fun handleInput(input: VerifyInput) {
        viewModelScope.launch {
            when (input) {
                is VerifyInput.CodeChanged -> mutableState.update {
                    it.copy(
                        verificationCode = input.value
                    )
                }

                VerifyInput.ChangeNumber -> eventChannel.send(VerifyScreenEvent.ENTER_DIFFERENT_NUMBER)
                VerifyInput.Resend -> {
                    mutableState.update {
                        it.copy(recentlySentCode = true)
                    }

                    // This child coroutine clears the flag after 25 seconds. Because it runs
                    // separately, it does not hold up the request below.
                    launch {
                        delay(25000)
                        mutableState.update { it.copy(recentlySentCode = false) }
                    }
                    // The resend result and any failure are ignored here. The screen only reflects
                    // the recentlySentCode flag.
                    kotlin.runCatching {
                        api.requestSmsCode(
                            SmsVerificationRequestParam(
                                phone = phone,
                                countryCode = countryCode
                            )
                        )
                    }
                }

                VerifyInput.Submit -> submit()
            }
        }
    }

    private suspend fun submit() {
        mutableState.update {
            it.copy(loading = true)
        }
         // The code is read from the current state when the call starts, so the latest CodeChanged
         // value is the one submitted.
         kotlin.runCatching {
            api.verifySmsCode(SmsVerificationCodeParam(state.value.verificationCode))
        }.onSuccess { response ->
             if (response.data?.isOk == true) {
                 eventChannel.send(VerifyScreenEvent.TO_SUCCESS_SCREEN)
             } else {
                 mutableState.update {
                     it.copy(error = errorFromNullableMessage(response.data?.message))
                 }
             }
        }.onFailure { throwable ->
             mutableState.update { it.copy(error = throwable.errorFromThrowable()) }
        }

        // This runs after every branch because runCatching absorbs exceptions. Loading is cleared
        // after success, rejection and failure alike.
        mutableState.update {
            it.copy(loading = false)
        }
    }

    companion object {
        const val COUNTRY_CODE_PARAM = "country_code"
        const val PHONE_PARAM = "phone_number"
    }
}
