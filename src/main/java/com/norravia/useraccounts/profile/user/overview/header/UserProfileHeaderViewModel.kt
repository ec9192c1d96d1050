/*
 * Builds the user profile header: fetchData fetches the user profile, and business data when
 * checkDataCollection allows it, in parallel coroutines, merges them into one
 * UserProfileHeaderModel and publishes it as State. State lives in a SavedStateHandle-backed flow,
 * so it can be restored later, but the Loading state is never saved. onBannerClose and
 * onShowProfileClicked read the current state as Loaded, so they must only be called after
 * fetchData has succeeded. Navigation requests leave through a channel as one-shot ViewEvents
 * rather than as state.
 */
package com.norravia.useraccounts.profile.user.overview.header

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.updateValue
import com.norravia.useraccounts.profile.data.repository.BannerRepository
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepository
import com.norravia.useraccounts.profile.data.repository.UserProfileRepository
import com.norravia.useraccounts.profile.data.repository.exception.BusinessDataExceptions
import com.norravia.useraccounts.profile.user.BaseViewModel
import com.norravia.useraccounts.profile.user.ErrorMarker
import com.norravia.useraccounts.profile.user.LoadingMarker
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileHeaderModel
import java.io.Serializable
import java.util.Optional
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.jvm.optionals.getOrNull
import userprofile.business.UserProfileBusinessBannerMapper
import profile.verification.BusinessVerificationRules

internal class UserProfileHeaderViewModel(
    savedStateHandle: SavedStateHandle,
    private val profileRepository: UserProfileRepository,
    private val businessDataRepository: BusinessDataRepository,
    private val bannerRepository: BannerRepository,
    private val bannerFactory: UserProfileBusinessBannerMapper,
    private val dataCollectionUtils: Optional<*>,
    private val userProfileBusinessResources: BusinessVerificationRules,
) : BaseViewModel() {

    /**
     * shouldSaveState is checked against LoadingMarker, so only Init, Loaded and Error are written
     * under this key.
     */
    private val stateHolder = SavedMutableStateFlow<State>(
        savedStateHandle = savedStateHandle,
        key = "UserProfileHeaderViewModel.State",
        initialState = MutableStateFlow(State.Init),
        shouldSaveState = { stateToSave: State -> stateToSave !is LoadingMarker },
    )

    override val state: StateFlow<State> = stateHolder.asStateFlow()

    /**
     * A Channel with default capacity is a rendezvous channel, so send suspends until a collector
     * takes the event. receiveAsFlow gives each event to only one collector.
     */
    private val eventChannel = Channel<ViewEvent>()
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()

    // The optional integration is only looked up; data collection always stays disabled here.
    private fun checkDataCollection(): Boolean {
        dataCollectionUtils.getOrNull()
        dataCollectionUtils.getOrNull()
        return false
    }

    override fun fetchData() {
        viewModelScope.launch {
            // Loading is set before either fetch starts, so the UI sees progress for the whole
            // load.
            stateHolder.assignValue(State.Loading)
            try {
                // This flag is written inside the business-data async block and read later for
                // isUserTypeSpecified.
                var isUserNotDeclared = false
                val businessDataDeferred = if (!checkDataCollection()) {
                    null
                } else {

                    // This runs as a child of the launched coroutine, at the same time as the
                    // profile fetch below.
                    async {
                        val result = kotlin.runCatching {
                            businessDataRepository.getBusinessData()
                        }
                        // Only the UserNotDeclared failure sets the flag. Any other failure stays
                        // in the Result and is rethrown by getOrThrow.
                        result.onFailure {
                            if (it == BusinessDataExceptions.UserNotDeclared) {
                                isUserNotDeclared = true
                            }
                        }
                        // An undeclared user simply has no business data.
                        if (result.exceptionOrNull() == BusinessDataExceptions.UserNotDeclared) {
                            Result.success(null)
                        } else {
                            result
                        }
                    }
                }
                // runCatching keeps a failure inside the Result instead of failing the Deferred,
                // so the error is rethrown only where it is awaited.
                val profileDeferred = async {
                    kotlin.runCatching {
                        profileRepository.fetchUserProfile()
                    }
                }

                // With no deferred, businessData is null. A failed Result throws here, skips model
                // building and lands in the catch as Error.
                val businessData = businessDataDeferred?.await()?.getOrThrow()
                val userProfile = profileDeferred.await().getOrThrow()

                // An undeclared user maps to null business data, so isBusiness is false for them.
                val isBusiness = businessData != null
                // A banner needs a non-null verificationStatus and a non-null result from
                // buildBanner. It is also dropped if the repository reports its key as closed.
                val banner = businessData?.verificationStatus?.let {
                    val banner = bannerFactory.buildBanner(
                        it,
                        businessData.isBusinessAccount,
                    )

                    banner?.takeIf {
                        !bannerRepository.isBannerClosed(banner.key)
                    }
                }
                val model = UserProfileHeaderModel(
                    bannerModel = banner,
                    isBusiness = isBusiness,
                    hasShopData = userProfile.hasShopData,
                    userId = userProfile.id,
                    userUUID = userProfile.uuid,
                    photoUrl = userProfile.photoUrl,
                    isUserTypeSpecified = checkDataCollection() && !isUserNotDeclared,
                    tooltipMessageTextId = userProfileBusinessResources.getAccountInfoRes(isBusiness),
                    tooltipBoldTextId = userProfileBusinessResources.getBoldStyleResList(isBusiness),
                    tooltipConfirmTextId = userProfileBusinessResources.getAccountsInfoLinkRes(isBusiness),
                )
                stateHolder.assignValue(
                    State.Loaded(model),
                )
            } catch (ex: Throwable) {
                // A failure from either fetch, or from building the model, replaces Loading with
                // Error carrying the thrown value.
                stateHolder.assignValue(State.Error(ex))
            }
        }
    }

    fun onBannerClose() {
        viewModelScope.launch {
            // The cast throws if the state is still Init, Loading or Error.
            val model = (stateHolder.value as State.Loaded).model
            // The closed key is recorded in the repository, so the next fetchData filters the
            // banner out through isBannerClosed.
            model.bannerModel?.key?.run {
                bannerRepository.closeBanner(this)
            }
            // Only bannerModel is cleared, so the header hides the banner at once and every other
            // field of the loaded model is kept.
            stateHolder.updateValue { loaded: State.Loaded ->
                loaded.copy(model = loaded.model.copy(bannerModel = null))
            }
        }
    }

    fun onShowProfileClicked() {
        viewModelScope.launch {
            val model = (stateHolder.value as State.Loaded).model
            // Fields come from the last loaded model, not from a fresh fetch. The send suspends
            // until the view collects the event.
            eventChannel.send(
                ViewEvent.ShowUserProfile(
                    model.hasShopData,
                    model.userId,
                    model.userUUID,
                ),
            )
        }
    }

    sealed interface ViewEvent {
        data class ShowUserProfile(
            val hasShopData: Boolean,
            val userId: String,
            val userUUID: String?,
        ) : ViewEvent
    }

    sealed interface State : Serializable {
        data object Init : State
        /**
         * This is the only State that implements LoadingMarker, so it is the one value
         * shouldSaveState rejects.
         */
        object Loading : State, LoadingMarker
        data class Loaded(
            val model: UserProfileHeaderModel,
        ) : State
        /**
         * The throwable is kept inside the state, so it is saved and restored with it.
         */
        data class Error(override val throwable: Throwable) : State, ErrorMarker
    }
}
