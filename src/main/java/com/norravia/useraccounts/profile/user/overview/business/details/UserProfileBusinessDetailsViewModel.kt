/*
 * Loads the user's business details into a saved, restorable state flow and sends one-shot
 * navigation events for the business declaration screens. fetchData first asks whether a
 * declaration is required; only then does it show Loading, read the repository and turn the result
 * into a Loaded model with localized labels. Errors become Error, except UserNotDeclared, which
 * either marks the state as not declared or asks the screen to open the declaration. Click
 * handlers read the current Loaded state to decide which declaration step to open and with which
 * prefilled values.
 */
package com.norravia.useraccounts.profile.user.overview.business.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.util.Tracker
import com.norravia.useraccounts.datacollection.BusinessDeclarationStep
import com.norravia.useraccounts.profile.data.model.BusinessDataModel
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepository
import com.norravia.useraccounts.profile.data.repository.exception.BusinessDataExceptions
import com.norravia.useraccounts.profile.user.BaseViewModel
import com.norravia.useraccounts.profile.user.ErrorMarker
import com.norravia.useraccounts.profile.user.LoadingMarker
import com.norravia.useraccounts.profile.user.overview.business.details.model.UserProfileBusinessDetailsResourceModel
import com.norravia.useraccounts.profile.user.overview.business.model.UserProfileBusinessModel
import contracts.BusinessDeclarationContract.Params as BusinessDeclarationParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.jvm.optionals.getOrNull as orNull
import profile.verification.BusinessVerificationRules
import java.io.Serializable
import java.util.Optional

/**
 * The labels and titles shown for a business come from userProfileBusinessResources, chosen by
 * business type and registration country.
 */
class UserProfileBusinessDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: BusinessDataRepository,
    private val dataCollectionUtils: Optional<*>,
    private val tracker: Tracker,
    private val userProfileBusinessResources: BusinessVerificationRules,
) : BaseViewModel() {

    /**
     * State must be Serializable to be stored in SavedStateHandle under this key; Init is the
     * starting value before any fetch.
     */
    private val savedState =
        SavedMutableStateFlow<State>(
            savedStateHandle,
            "UserProfileBusinessDetailsViewModel.State",
            MutableStateFlow<State>(State.Init),
            // Loading states are not persisted in the saved state
            shouldSaveState = {
                when (it) {
                    is LoadingMarker -> false
                    else -> true
                }
            }
        )
    override val state = savedState.asStateFlow()
    /**
     * A default Channel has no buffer, so send suspends until a collector of eventFlow takes the
     * event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<Event>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * The parameterless fetch never forces a refresh.
     */
    override fun fetchData() {
        fetchData(false)
    }

    private fun buildBusinessModel(model: BusinessDataModel): UserProfileBusinessModel {
        // Every title and label except the section title, details title and ownership label
        // depends on both businessType and registrationCountry, so a change to either yields
        // different text; the ownership label depends on the country alone.
        return UserProfileBusinessModel(business = model,
            isOmnibusEnabled = isOmnibusEnabled(),
            userProfileBusinessResources.getSectionTitle(),
            userProfileBusinessResources.getPrivatePersonAccountOwnershipLabel(
                model.registrationCountry
            ).let { privatePersonAccountOwnershipLabel ->
                userProfileBusinessResources.getTaxIdTitle(
                    model.businessType,
                    model.registrationCountry
                ).let { taxIdTitle ->
                    userProfileBusinessResources.getTaxIdLabel(
                        model.businessType,
                        model.registrationCountry
                    ).let { taxIdLabel ->
                        userProfileBusinessResources.getRegistrationDateTitle(
                            model.businessType,
                            model.registrationCountry
                        ).let { registrationDateTitle ->
                            userProfileBusinessResources.getRegistrationDateLabel(
                                model.businessType,
                                model.registrationCountry
                            ).let { registrationDateLabel ->
                                UserProfileBusinessDetailsResourceModel(
                                    userProfileBusinessResources.getDetailsTitle(),
                                    privatePersonAccountOwnershipLabel,
                                    taxIdTitle,
                                    taxIdLabel,
                                    registrationDateTitle,
                                    registrationDateLabel
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * refresh is passed straight to the repository. State goes Loading, then Loaded or Error,
     * unless the early check ends the call.
     */
    fun fetchData(refresh: Boolean) {
        viewModelScope.launch {
            // If no declaration is required, the state becomes Loaded with no model and the
            // repository is not called.
            if (checkDeclarationRequired().not()) {
                savedState.assignValue(State.Loaded(null))
                return@launch
            }

            // Loading is set only after the check, so the early exit never shows it.
            savedState.assignValue(State.Loading)

            try {
                val businessData = repository.getBusinessData(refresh)

                if (businessData != null) {
                    savedState.assignValue(
                        State.Loaded(
                            buildBusinessModel(businessData),
                            isUserNotDeclared = false
                        )
                    )
                } else {
                    // No data gives an empty Loaded state with isUserNotDeclared left at false.
                    savedState.assignValue(State.Loaded(null))
                }
            } catch (throwable: Throwable) {
                // UserNotDeclared is matched with ==, so only that exception value, not other
                // throwables, takes this branch.
                if (throwable == BusinessDataExceptions.UserNotDeclared) {
                    if (isOmnibusEnabled()) {
                        savedState.assignValue(State.Loaded(null, isUserNotDeclared = true))
                    } else {
                        // Here no new state is assigned, so the state stays Loading while the
                        // screen handles the required declaration.
                        eventChannel.send(Event.ShowOmnibusDeclaration(isRequired = true))
                    }
                } else {
                    // Other failures are stored as Error, which is saved because it is not a
                    // LoadingMarker.
                    savedState.assignValue(State.Error(throwable))
                }
            }
        }
    }

    /**
     * The result is exactly that of isOmnibusEnabled; the optional's value is read but not used.
     */
    private fun checkDeclarationRequired(): Boolean {
        dataCollectionUtils.orNull()
        return isOmnibusEnabled()
    }

    /**
     * The method returns false on every call, which the suppression keeps lint from reporting.
     */
    @Suppress("SameReturnValue")
    fun isOmnibusEnabled(): Boolean {
        dataCollectionUtils.orNull()
        return false
    }

    /**
     * Each known status maps to a tracking event and a starting step; any other status gives no
     * step, so nothing is tracked or sent.
     */
    fun onBusinessDetailsCtaClick(status: BusinessVerificationStatus) {
        viewModelScope.launch {
            val initialStep: BusinessDeclarationStep? = when (status) {
                BusinessVerificationStatus.INVALID -> {
                    if (isOmnibusEnabled()) {
                        tracker.trackEvent("ua_declaration_edrpou_edit")
                        BusinessDeclarationStep.TAX_DECLARATION
                    } else {
                        tracker.trackEvent("my_olx_profile_company_details_tin_edit")
                        BusinessDeclarationStep.COUNTRY_SELECTION
                    }
                }

                BusinessVerificationStatus.DATA_MISMATCH -> {
                    tracker.trackEvent("my_olx_profile_company_details_mismatch")
                    BusinessDeclarationStep.COUNTRY_SELECTION
                }

                BusinessVerificationStatus.VERIFIED -> {
                    tracker.trackEvent("my_olx_profile_company_details_confirm")
                    BusinessDeclarationStep.DATA_CONFIRMATION
                }

                BusinessVerificationStatus.CONFIRMED -> {
                    tracker.trackEvent("my_olx_profile_company_details_updated")
                    BusinessDeclarationStep.DATA_REFRESH
                }

                else -> null
            }

            initialStep?.let { step ->
                val stateValue = savedState.value as State.Loaded
                val businessModel = stateValue.model
                val businessDataModel = businessModel?.business
                val address = businessDataModel?.address
                val countryCode = address?.country
                val taxNumber = businessDataModel?.taxId

                // Only DATA_MISMATCH prefills the form. For example, an address with country "DE"
                // and tax id "123" opens COUNTRY_SELECTION with countryName "DE" and taxId "123";
                // any missing part is passed as null.
                val contractParams = if (status == BusinessVerificationStatus.DATA_MISMATCH) {
                    BusinessDeclarationParams(
                        step = step,
                        countryName = countryCode,
                        taxId = taxNumber
                    )
                } else {
                    BusinessDeclarationParams(step = step)
                }

                eventChannel.send(
                    Event.ShowBusinessDeclaration(
                        contractParams
                    )
                )
            }
        }
    }

    /**
     * Opening the declaration from the not-declared prompt marks it as not required, unlike the
     * call from fetchData.
     */
    fun onNotDeclaredCtaClick() {
        viewModelScope.launch {
            eventChannel.send(Event.ShowOmnibusDeclaration(isRequired = false))
        }
    }

    /**
     * A Loaded with a null model means there is no business to show.
     */
    sealed interface State : Serializable {
        data object Init : State

        /**
         * Loading is the only LoadingMarker here, so it is the one state left out of the saved
         * state.
         */
        object Loading : State, LoadingMarker

        /**
         * The throwable is part of the saved state, so it is stored along with it.
         */
        data class Error(override val throwable: Throwable) : State, ErrorMarker

        /**
         * isUserNotDeclared is set to true only when the repository reports UserNotDeclared and
         * isOmnibusEnabled returns true.
         */
        data class Loaded(
            val model: UserProfileBusinessModel?,
            val isUserNotDeclared: Boolean = false,
        ) : State
    }

    /**
     * Events are delivered once through the channel and are not part of the saved state.
     */
    sealed interface Event : Serializable {
        data class ShowBusinessDeclaration(val params: BusinessDeclarationParams) : Event

        data class ShowOmnibusDeclaration(val isRequired: Boolean) : Event
    }
}
