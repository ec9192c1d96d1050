/*
 * Drives a screen that collects optional name and email details for an ad report. On creation it
 * reads the ad id, reason path and optional URL-encoded user input from the SavedStateHandle. It
 * then fetches the reason tree, finds the chosen reason, saves that reason's field config and a
 * partly filled AdReportInput back into the handle, and emits Content prefilled with stored user
 * data. Edits are re-validated by the injected validators, whose length limits come from that
 * config. submitData sends the report, saves the entered details and emits a one-shot Action,
 * while onStateRestored replays the step a restored state implies.
 */
package com.norravia.adreport.views.datacollection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.adreport.data.dto.AdReportInput
import com.norravia.adreport.data.model.AdReportReasonModel
import com.norravia.adreport.data.model.Config
import com.norravia.adreport.data.model.FieldConfig
import com.norravia.adreport.data.model.Reason
import com.norravia.adreport.usecase.AdReasonRetrievalUseCase
import com.norravia.adreport.usecase.AdReportUseCase
import com.norravia.adreport.usecase.GetAdReportUserDataUseCase
import com.norravia.adreport.usecase.IsEuMarketUseCase
import com.norravia.adreport.usecase.SaveAdReportUserDataUseCase
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.mutateDerived
import com.norravia.common.util.Tracker2
import com.norravia.useraccounts.validation.ValidatableString
import java.io.Serializable
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import validation.StringValidator
import app.validation.EmailValidator
import app.validation.LengthValidator

/**
 * The two LengthValidator instances are mutable and get their limits from applyFieldConfigs, so
 * updateName and updateEmail depend on a config having been applied first.
 */
internal class AdReportDataCollectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val brandName: String,
    private val tracker: Tracker2,
    private val getAdReportUserDataUseCase: GetAdReportUserDataUseCase,
    private val saveAdReportUserDataUseCase: SaveAdReportUserDataUseCase,
    private val adReasonRetrievalUseCase: AdReasonRetrievalUseCase,
    private val adReportUseCase: AdReportUseCase,
    private val isEuMarketUseCase: IsEuMarketUseCase,
    private val stringValidator: StringValidator,
    private val emailValidator: EmailValidator,
    private val nameMinMaxValidator: LengthValidator,
    private val emailMinMaxValidator: LengthValidator,
) : ViewModel() {
    /**
     * State is Serializable, which lets stateHolder write it into the SavedStateHandle.
     */
    internal sealed interface State : Serializable {
        data object Init : State

        data object Loading : State

        data class Content(
            val isEuMarket: Boolean,
            val name: ValidatableString?,
            val email: ValidatableString?,
        ) : State {
            /**
             * Elvis binds tighter than &&, so a hidden (null) field counts as valid; for example,
             * a hidden name with an invalid email gives false.
             */
            val isValid get() = name?.isValid ?: true && email?.isValid ?: true
        }

        /**
         * previousState is what onStateRestored takes to retry: Init refetches reasons, and
         * Content resubmits.
         */
        data class Error(val throwable: Throwable, val previousState: State) : State
    }

    /**
     * Both navigation arguments are mandatory, and construction throws if either is absent.
     */
    private val adId: String = requireNotNull(savedStateHandle.get<String>(KEY_AD_ID))
    private val reasonPath: String = requireNotNull(savedStateHandle.get<String>(KEY_REASON_PATH))
    /**
     * The value is stored URL-encoded and decoded as UTF-8, so "a%20b" becomes "a b".
     */
    private val userInput: String? = savedStateHandle.get<String>(KEY_USER_INPUT)?.let {
        URLDecoder.decode(it, StandardCharsets.UTF_8.name())
    }

    // The transient loading state is never persisted into the saved state.
    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle,
        BASE_KEY,
        MutableStateFlow<State>(State.Init),
    ) { stateToSave -> stateToSave !is State.Loading }

    val state = stateHolder.asStateFlow()

    private val eventChannel = Channel<Action>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Only an Init state triggers a fetch, so a restored Content or Error state does no
        // network work here.
        if (stateHolder.value is State.Init) {
            fetchReasons()
        }

        // The config saved by fetchReasons is reapplied here, so the length validators regain
        // their limits after the ViewModel is recreated.
        savedStateHandle.get<Config>(KEY_CONFIG)?.let {
            applyFieldConfigs(it.primaryField, it.secondaryField)
        }
    }

    sealed interface Action {
        data class CheckEmail(val email: String) : Action
        data object Success : Action
    }

    /**
     * This is a depth-first search in which a matching node returns itself without searching its
     * children, and otherwise its children are searched. lastOrNull keeps the last hit in list
     * order, so for [A(key x), B(children [C(key x)])] it returns C.
     */
    private fun List<Reason>.findReasonInTree(reasonId: String): Reason? =
        mapNotNull { reason ->
            if (reason.key == reasonId) {
                return@mapNotNull reason
            }

            reason.children().findReasonInTree(reasonId)
        }.lastOrNull()

    private fun getReportInput(): AdReportInput? = savedStateHandle.get(KEY_REPORT_INPUT)

    private fun fetchReasons() {
        viewModelScope.launch {
            // oldState is captured before Loading is emitted, so the Error can point back to it.
            val oldState = state.value
            stateHolder.emit(State.Loading)

            adReasonRetrievalUseCase()
                .onSuccess { root: AdReportReasonModel ->
                    val leafReason = requireNotNull(root.reasons.findReasonInTree(reasonPath))

                    val config = leafReason.config
                    // The config is persisted so that init can reapply the validator limits after
                    // recreation.
                    savedStateHandle[KEY_CONFIG] = config
                    applyFieldConfigs(config.primaryField, config.secondaryField)

                    // Name and email are left unset here and are only filled in by submitData.
                    storeReportInput(
                        AdReportInput(
                            adId = adId,
                            brand = brandName,
                            reasonDisplay = leafReason.title,
                            reasonPath = leafReason.key,
                            userInput = userInput,
                            variant = root.experiment.variant,
                        )
                    )

                    showContent(config.primaryField, config.secondaryField)
                }
                .onFailure {
                    stateHolder.emit(State.Error(it, previousState = oldState))
                }
        }
    }

    private fun storeReportInput(input: AdReportInput) {
        savedStateHandle[KEY_REPORT_INPUT] = input
    }

    private fun applyFieldConfigs(nameConfig: FieldConfig, emailConfig: FieldConfig) {
        nameMinMaxValidator.setLength(nameConfig.minLength, nameConfig.maxLength)

        emailMinMaxValidator.setLength(emailConfig.minLength, emailConfig.maxLength)
    }

    private fun showContent(nameConfig: FieldConfig, emailConfig: FieldConfig) {
        viewModelScope.launch {
            val isEuMarket = isEuMarketUseCase()
            val content = State.Content(
                isEuMarket = isEuMarket,
                name = ValidatableString(
                    isRequired = nameConfig.isRequired,
                    errorText = if (nameConfig.isRequired) "" else null,
                ).takeIf {
                    // takeIf turns a hidden field into null, which Content.isValid treats as valid
                    // and which updateName and updateEmail must not be called for.
                    nameConfig.isVisible
                },
                email = ValidatableString(
                    isRequired = emailConfig.isRequired,
                    errorText = if (emailConfig.isRequired) "" else null,
                ).takeIf {
                    emailConfig.isVisible
                },
            )

            // Content is emitted before the stored user data is read, so the form appears first
            // and is prefilled afterwards.
            stateHolder.emit(content)
            val userData = getAdReportUserDataUseCase()
            val name = userData.name
            val email = userData.email

            // Prefilling covers only visible fields with non-blank stored values, and it goes
            // through updateName so the value is validated.
            if (content.name != null && name.isNotBlank()) {
                updateName(name)
            }

            if (content.email != null && email.isNotBlank()) {
                updateEmail(email)
            }
        }
    }

    fun updateName(newValue: String) {
        // requireNotNull throws if the name field is hidden.
        stateHolder.mutateDerived<State.Content> {
            copy(
                name = stringValidator.validate(
                    string = requireNotNull(name),
                    newValue = newValue,
                    nameMinMaxValidator,
                )
            )
        }
    }

    fun updateEmail(newValue: String) {
        stateHolder.mutateDerived<State.Content> {
            copy(
                email = stringValidator.validateAll(
                    validatableString = requireNotNull(email),
                    newValue = newValue,
                    listOf(emailValidator, emailMinMaxValidator),
                )
            )
        }
    }

    fun submitData() {
        viewModelScope.launch {
            tracker.track("ad_report_details_send")

            // The cast throws unless the current state is Content.
            val content = stateHolder.value as State.Content
            val enteredName = content.name?.value
            val enteredEmail = content.email?.value
            // This is read before the report is sent and the details are saved, so it compares
            // against the previously stored email.
            val hasEmailChanged = hasEmailChanged(enteredEmail)

            stateHolder.emit(State.Loading)

            // This is the input stored by fetchReasons, and it throws if that input was never
            // stored.
            val input = requireNotNull(getReportInput())

            adReportUseCase(
                input.copy(
                    name = enteredName,
                    email = enteredEmail,
                )
            ).onFailure {
                // The Error carries the Content, so a retry through onStateRestored resubmits, and
                // return@launch skips both the save and the event.
                stateHolder.emit(State.Error(it, previousState = content))
                return@launch
            }.onSuccess {
                // User data is saved only after the report succeeds.
                saveAdReportUserDataUseCase(name = enteredName, emailId = enteredEmail)
            }

            // A non-null email that differs from the stored one yields CheckEmail, and anything
            // else yields Success. For example, stored "a@x" and entered "b@x" gives
            // CheckEmail("b@x").
            if (enteredEmail != null && hasEmailChanged) {
                eventChannel.send(Action.CheckEmail(enteredEmail))
            } else {
                eventChannel.send(Action.Success)
            }
        }
    }

    private suspend fun hasEmailChanged(newEmail: String?): Boolean {
        val existingUserData = getAdReportUserDataUseCase()

        // A hidden email (null) counts as changed whenever a stored email exists, but submitData
        // only uses the result together with a non-null email.
        return existingUserData.email != newEmail
    }

    /**
     * The restored state is assigned first, and then the matching step is retried; Loading and
     * Error only set the value.
     */
    fun onStateRestored(previousState: State) {
        stateHolder.assignValue(previousState)

        if (previousState is State.Init) {
            fetchReasons()
        } else if (previousState is State.Content) {
            submitData()
        }
    }

    companion object {
        /**
         * The first three keys are only read here, while KEY_CONFIG and KEY_REPORT_INPUT are
         * written by this class and BASE_KEY is handed to stateHolder.
         */
        private const val KEY_AD_ID = "adId"
        private const val KEY_REASON_PATH = "reasonPath"
        private const val KEY_USER_INPUT = "userInput"
        private const val BASE_KEY = "AdReportDataCollectionViewModel.State"
        private const val KEY_CONFIG = "AdReportDataCollectionViewModel.CONFIG"
        private const val KEY_REPORT_INPUT = "AdReportDataCollectionViewModel.REPORT_INPUT"
    }
}
