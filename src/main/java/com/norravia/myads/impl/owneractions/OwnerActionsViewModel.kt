/*
 * Backs the owner-actions screen for one of the user's ads. It loads that ad through the use case
 * into a state flow and turns action-button presses and deep-link strings into one-shot events
 * that the screen consumes. Failures are sent as effects on a separate channel. The ad id and
 * status come from the saved-state handle once, at construction, and the full Ad object is read
 * from the ads controller each time it is needed. Button actions first pass an SMS verification
 * check, while deep-link actions skip that check.
 */
package com.norravia.myads.impl.owneractions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.ad.GetMyAdUseCase
import com.norravia.myads.impl.actions.AdVerificationRepository
import com.norravia.myads.impl.actions.datasource.ActionsRepository
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.myads.impl.tracking.OwnerActionsTracker
import ads.CurrentAdsController
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import services.ServicesMyAdsHelper

class OwnerActionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val dispatchers: AppCoroutineDispatchers,
    private val myAdUseCase: GetMyAdUseCase,
    private val adVerificationRepository: AdVerificationRepository,
    private val actionsRepository: ActionsRepository,
    private val currentAdsController: CurrentAdsController,
    private val tracker: OwnerActionsTracker,
    private val servicesMyAdsHelper: ServicesMyAdsHelper,
) : ViewModel() {

    /**
     * Holds null until getOwnerActions succeeds; only the read-only view below is exposed to the
     * screen.
     */
    private val state = MutableStateFlow<MyAdModel?>(null)
    private val readOnlyState = state.asStateFlow()
    fun state(): StateFlow<MyAdModel?> = readOnlyState

    /**
     * Not cached: each read asks the controller again, passing the possibly-null saved adId.
     */
    val currentAd: Ad
        get() = currentAdsController.getAd(adId)

    /**
     * Prefers the saved id and falls back to the controller's ad id; for example "123" gives 123.
     * toInt throws NumberFormatException on a non-numeric id.
     */
    val adIdInt
        get() = (adId ?: currentAd.id).toInt()

    /**
     * Both values are read once at construction; later changes to the handle are not seen.
     */
    private val adId: String? = savedStateHandle["adId"]
    private val adStatus: String? = savedStateHandle["adStatus"]
    /**
     * With a buffered channel, send suspends only when the buffer is full. Because of
     * receiveAsFlow, each event reaches exactly one collector and is not replayed to a later one.
     */
    private val eventChannel = Channel<ViewModelAction>(Channel.BUFFERED)
    val events: Flow<ViewModelAction>
        get() = eventChannel.receiveAsFlow()

    private val errorChannel = Channel<ViewEffect>(Channel.BUFFERED)
    val errors: Flow<ViewEffect>
        get() = errorChannel.receiveAsFlow()

    /**
     * The adId parameter shadows the saved property. The active flag is true only when the saved
     * status is exactly "ACTIVE".
     */
    fun getOwnerActions(adId: Int) {
        viewModelScope.launch(dispatchers.io) {
            try {
                val isActive = adStatus == "ACTIVE"
                // A failed Result becomes an error effect, and the state keeps its previous value.
                myAdUseCase(adId, isActive).fold(
                    onSuccess = { myAdModel -> state.emit(myAdModel) },
                    onFailure = { error -> errorChannel.send(ViewEffect.ErrorEffect(error)) }
                )
            } catch (e: Throwable) {
                // Covers exceptions thrown by the use case call itself rather than returned inside
                // its Result.
                errorChannel.send(ViewEffect.ErrorEffect(e))
            }
        }
    }

    /**
     * Maps each button type to tracking calls plus one event. Most branches send just the event
     * and leave the real work to the screen.
     */
    private suspend fun handleAction(
        model: MyAdModel,
        buttonDefinition: MyAdModel.MyAdAction,
        isFromAdDetails: Boolean
    ) {
        when (buttonDefinition.type) {
            ActionType.PROMOTE -> emitPromote(model, buttonDefinition, isFromAdDetails)

            // A paid refresh is only tracked here. The button label is passed to tracking as the
            // price text, and the screen performs the refresh.
            ActionType.REFRESH -> {
                tracker.trackPushUpAd(model.id, isFromAdDetails, model.categories)
                tracker.trackPriceImpression(
                    model.id,
                    buttonDefinition.label.toString(),
                    model.categories
                )
                eventChannel.send(ViewModelAction.RefreshAction(model.id))
            }

            // Unlike the other branches, this one runs the refresh here. It passes the
            // controller's Ad rather than the model, and refreshAd reports the outcome later on
            // its own coroutine.
            ActionType.REFRESH_FOR_FREE -> {
                refreshAd(
                    model = currentAd,
                    adId = model.id,
                    categories = model.categories,
                    isFromAdDetails = isFromAdDetails
                )
            }

            ActionType.EDIT -> {
                tracker.trackEditAd(
                    model.id,
                    isFromAdDetails,
                    model.categoryId.toString(),
                    true
                )
                // The button label travels as the event's url field.
                eventChannel.send(ViewModelAction.EditAction(model.id, buttonDefinition.label))
            }

            ActionType.EDIT_WITH_DELIVERY_TURNED_ON -> {
                tracker.trackEditAdWithDelivery(
                    model.id,
                    isFromAdDetails,
                    model.categoryId.toString(),
                    true
                )
                eventChannel.send(
                    ViewModelAction.EditWithDeliveryAction(
                        model.id,
                        buttonDefinition.label
                    )
                )
            }

            ActionType.EXTEND -> {
                tracker.trackExtendAd(model.id, isFromAdDetails)
                eventChannel.send(ViewModelAction.ExtendAction(model.id))
            }

            // No tracking call is made for re-edit, remove or deactivate.
            ActionType.REEDIT -> eventChannel.send(ViewModelAction.ReeditAction(model.id))
            ActionType.GO_TO_STATS -> {
                tracker.trackGoToStats(model.id, model.categories)
                eventChannel.send(ViewModelAction.GoToStatsAction(model.id))
            }

            // The status text depends on the ad's status: UNPAID maps to the tracker's
            // vasCategoryName, ARCHIVE maps to its vasPageName, and any other status gives null.
            ActionType.ACTIVATE -> {
                tracker.trackActivateAd(model.id, isFromAdDetails, model.status)
                eventChannel.send(
                    ViewModelAction.ActivateAction(
                        adId = model.id,
                        statusText = when (model.status) {
                            MyAdStatus.UNPAID -> tracker.vasCategoryName
                            MyAdStatus.ARCHIVE -> tracker.vasPageName
                            else -> null
                        }
                    )
                )
            }

            ActionType.REMOVE -> eventChannel.send(ViewModelAction.RemoveAction(model.id))
            ActionType.DEACTIVATE -> eventChannel.send(ViewModelAction.DeactivateAction(model.id))
            // Both reposting buttons share one event. enabled is true only when the pressed button
            // is REPOSTING_DISABLE and false for REPOSTING_ENABLE.
            ActionType.REPOSTING_ENABLE, ActionType.REPOSTING_DISABLE -> {
                tracker.trackReposting(model.id)
                eventChannel.send(
                    ViewModelAction.RepostingAction(
                        model.id,
                        model.title,
                        enabled = buttonDefinition.type == ActionType.REPOSTING_DISABLE,
                        model.categories
                    )
                )
            }

            // The helper is called with string ids before the same EditAction that the plain edit
            // button sends.
            ActionType.EDIT_WITH_SPECIALIZATIONS -> {
                servicesMyAdsHelper.editSpecializations(
                    model.id.toString(),
                    model.categoryId.toString()
                )
                eventChannel.send(
                    ViewModelAction.EditAction(
                        model.id,
                        buttonDefinition.label
                    )
                )
            }

            // Same flow as the specializations edit above, but it goes through addSpecializations.
            ActionType.ADD_SPECIALIZATIONS -> {
                servicesMyAdsHelper.addSpecializations(
                    model.id.toString(),
                    model.categoryId.toString()
                )
                eventChannel.send(
                    ViewModelAction.EditAction(
                        model.id,
                        buttonDefinition.label
                    )
                )
            }
        }
    }

    /**
     * The label decides the promotion source. With a label, that label is the URL, the source is
     * vasSourceName and the suggester tracking runs. Without one, the URL is null, the source is
     * vasTouchPointName and plain promote tracking runs.
     */
    private suspend fun emitPromote(
        model: MyAdModel,
        action: MyAdModel.MyAdAction,
        isFromAdDetails: Boolean
    ) {
        val url: String?
        val source: String
        if (action.label != null) {
            source = tracker.vasSourceName
            url = action.label
            tracker.trackVasSuggesterPromoteAd(model, action.extraTrackingParams)
        } else {
            source = tracker.vasTouchPointName
            url = null
            tracker.trackPromoteAd(model.id, isFromAdDetails)
        }
        // The ad's categoryId is sent as the packageId.
        eventChannel.send(
            ViewModelAction.PromoteAction(
                adId = model.id,
                url = url,
                label = source,
                packageId = model.categoryId
            )
        )
    }

    /**
     * Entry point for button presses. It runs on viewModelScope's default dispatcher, not the io
     * dispatcher.
     */
    fun onActionPressed(
        adModel: MyAdModel,
        buttonDefinition: MyAdModel.MyAdAction,
        isFromAdDetails: Boolean
    ) {
        viewModelScope.launch {
            try {
                // getOrThrow turns a failed check into an exception caught below. A true result
                // sends VerifyUser instead of running the action, so the action is dropped and the
                // user must press again after verifying.
                if (adVerificationRepository.checkSmsVerificationStatus(adModel.id).getOrThrow()) {
                    eventChannel.send(ViewModelAction.VerifyUser)
                } else {
                    handleAction(adModel, buttonDefinition, isFromAdDetails)
                }
            } catch (e: Throwable) {
                errorChannel.send(ViewEffect.ErrorEffect(e))
            }
        }
    }

    /**
     * Error effects travel on their own channel so they do not mix with navigation events.
     */
    sealed class ViewEffect {
        class ErrorEffect(val error: Throwable) : ViewEffect()
    }

    /**
     * One-shot events for the screen. They are plain classes, so equality is by identity except
     * for VerifyUser.
     */
    sealed class ViewModelAction {
        data object VerifyUser : ViewModelAction()
        class RefreshAction(val adId: Int) : ViewModelAction()
        /**
         * Carries the action type rather than the ad id; it is sent only after a free refresh
         * succeeds.
         */
        class RefreshForFreeAction(val actionType: ActionType) : ViewModelAction()
        class EditAction(val adId: Int, val url: String?) : ViewModelAction()
        class EditWithDeliveryAction(val adId: Int, val url: String?) : ViewModelAction()
        class ExtendAction(val adId: Int) : ViewModelAction()
        class ReeditAction(val adId: Int) : ViewModelAction()
        class GoToStatsAction(val adId: Int) : ViewModelAction()
        /**
         * Deep links fill only ad, while button presses fill adId and statusText, so the screen
         * must handle both shapes.
         */
        class ActivateAction(
            val ad: Ad? = null,
            val adId: Int? = null,
            val statusText: String? = null
        ) : ViewModelAction()

        class RemoveAction(val adId: Int) : ViewModelAction()
        class DeactivateAction(val adId: Int) : ViewModelAction()
        class RepostingAction(
            val adId: Int,
            val adTitle: String,
            val enabled: Boolean,
            val categories: List<MyAdModel.Category>
        ) : ViewModelAction()

        class PromoteAction(
            val adId: Int,
            val packageId: Int? = null,
            val url: String? = null,
            val label: String? = null
        ) : ViewModelAction()
    }

    /**
     * Launches its own coroutine, so callers return before the request finishes. Tracking happens
     * before the request is sent.
     */
    private fun refreshAd(
        model: Ad, adId: Int, categories: List<MyAdModel.Category>, isFromAdDetails: Boolean
    ) {
        viewModelScope.launch(dispatchers.io) {

            // Track
            tracker.trackRefreshForFreeAd(
                ad = model,
                adId = adId,
                isFromAdDetails = isFromAdDetails,
                categories = categories
            )

            // Captures any exception from the repository call so that it reaches the error branch
            // below.
            val result = runCatching {

                // Refresh for free
                actionsRepository.refreshAd(adId)
            }
            // Success only sends the event. Failure only records tracking and sends no error
            // effect, so the screen gets no signal in that case.
            if (result.isSuccess)
                eventChannel.send(
                    ViewModelAction.RefreshForFreeAction(
                        ActionType.REFRESH_FOR_FREE
                    )
                ) else {

                // Track Error
                tracker.trackRefreshForFreeAdError(
                    isFromAdDetails = isFromAdDetails,
                    throwable = result.exceptionOrNull()
                )
            }
        }
    }

    /**
     * adIdInt is evaluated before the launch, so a non-numeric id throws on the caller's thread.
     * An id of zero or below ends the call silently, and an action string not listed below does
     * nothing.
     */
    fun startDeepLinkAction(action: String?) {
        val validAdId = adIdInt
        if (validAdId <= 0) return
        viewModelScope.launch(dispatchers.io) {
            when (action) {
                "adding:extend" -> {
                    tracker.trackExtendAd(validAdId, isFromAdDetails = true)
                    eventChannel.send(
                        ViewModelAction.ExtendAction(validAdId)
                    )
                }

                "myaccount:activate" -> {
                    // A controller ad whose id is "0" is treated as absent, so tracking falls back
                    // to the numeric id with no status.
                    if (currentAd.id != "0") {
                        tracker.trackActivateAd(currentAd, true)
                    } else {
                        tracker.trackActivateAd(validAdId, true, null)
                    }
                    // The event always carries the controller's Ad, even when tracking used the
                    // numeric id.
                    eventChannel.send(ViewModelAction.ActivateAction(ad = currentAd))
                }

                "bundles:promote" -> {
                    // Only the ad id is set; url, label and packageId keep their null defaults.
                    eventChannel.send(
                        ViewModelAction.PromoteAction(
                            adId = validAdId
                        )
                    )
                }

                "ad:extend" -> {
                    // "ad:extend" is handled as a free refresh with empty categories. refreshAd
                    // starts a second coroutine, so this one ends immediately.
                    refreshAd(
                        model = currentAd,
                        adId = validAdId,
                        categories = listOf(),
                        isFromAdDetails = true
                    )
                }
            }
        }
    }

    /**
     * Empty, with no members.
     */
    private companion object
}
