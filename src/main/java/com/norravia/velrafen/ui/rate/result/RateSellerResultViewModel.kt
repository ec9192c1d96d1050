/*
 * Backs a seller-rating result screen: it reads a result name and optional ids from the
 * SavedStateHandle, builds one display State from the three mappers, and turns user action types
 * into one-shot effects. The State is wrapped in SavedMutableStateFlow with the handle and a fixed
 * key, and exposed read-only as state. Effects travel through an unbuffered Channel exposed as a
 * Flow, so each effect reaches one collector. onAction, onPrimaryAction and onSecondaryAction all
 * end in emitAction, which maps the type through effectFor inside a launched coroutine.
 */
package com.norravia.velrafen.ui.rate.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.monitoring.PerformanceMonitoringCache
import com.norravia.velrafen.monitoring.ComposeScreenOnTimeMonitoring
import com.norravia.velrafen.ui.rate.RateSellerResult
import com.norravia.velrafen.ui.rate.result.actions.RateSellerResultAction
import com.norravia.velrafen.ui.rate.result.actions.RateSellerResultActionType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.velrafen.rating.RateSellerResultActions
import app.velrafen.rating.RateSellerResultIcon
import app.velrafen.rating.RateSellerResultTexts
import java.io.Serializable

class RateSellerResultViewModel(
    savedStateHandle: SavedStateHandle,
    drawableMapper: RateSellerResultIcon,
    textMapper: RateSellerResultTexts,
    actionsMapper: RateSellerResultActions,
    performanceMonitoring: PerformanceMonitoringCache,
) : ViewModel() {
    val screenOnTimeMonitoring = ComposeScreenOnTimeMonitoring("rate_seller_result", performanceMonitoring)

    /**
     * "result" is required: a missing key makes requireNotNull throw, and a string that names no
     * RateSellerResult constant makes valueOf throw, so construction fails either way.
     */
    private val result: RateSellerResult = RateSellerResult.valueOf(requireNotNull(savedStateHandle.get<String>("result")))
    /**
     * This id and the next two may be absent; effectFor checks them only for the action types that
     * need them.
     */
    private val adId: String? = savedStateHandle["adId"]
    private val sellerId: String? = savedStateHandle["sellerId"]
    private val nextRatingUUID: String? = savedStateHandle["nextRatingUUID"]


    /**
     * Serializable, so the State can be stored through the SavedStateHandle passed to
     * SavedMutableStateFlow.
     */
    data class State(
        val header: String,
        val description: String?,
        val descriptionActions: List<RateSellerResultAction>,
        val primaryAction: RateSellerResultAction?,
        val secondaryAction: RateSellerResultAction,
        val iconResourceId: Int
    ) : Serializable

    /**
     * The initial State is computed eagerly from result; primaryAction depends on whether
     * nextRatingUUID was supplied, so a null UUID gives hasPendingRatings = false.
     */
    private val savedStateFlow = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "RateSellerResultViewModel.State",
        MutableStateFlow(
            State(
                header = textMapper.getHeader(result),
                description = textMapper.getDescription(result),
                descriptionActions = actionsMapper.getResultActions(result),
                primaryAction = actionsMapper.getNextAction(result, hasPendingRatings = nextRatingUUID != null),
                secondaryAction = actionsMapper.getFinishAction(result),
                iconResourceId = drawableMapper.getIconRes(result)
            )
        )
    )

    val state: StateFlow<State> = savedStateFlow

    /**
     * A default Channel has no buffer, so send suspends until a collector receives; sending from
     * viewModelScope keeps callers from blocking, and unsent effects are cancelled with the scope.
     */
    private val effectChannel = Channel<RateSellerResultEffect>()
    val effects: Flow<RateSellerResultEffect> = effectChannel.receiveAsFlow()

    private fun emitAction(type: RateSellerResultActionType) {
        viewModelScope.launch {
            effectChannel.send(type.effectFor())
        }
    }

    /**
     * RATE_NEXT_SELLER, REPORT_SELLER and REPORT_AD throw here, inside the launched coroutine, if
     * the ids they need were not in the saved state.
     */
    private fun RateSellerResultActionType.effectFor(): RateSellerResultEffect {
        return when (this) {
            RateSellerResultActionType.FINISH -> RateSellerResultEffect.Finish
            RateSellerResultActionType.RATE_NEXT_SELLER -> RateSellerResultEffect.RateNextSeller(requireNotNull(nextRatingUUID))
            RateSellerResultActionType.SHOW_PENDING_RATINGS_LIST -> RateSellerResultEffect.ShowPendingRatings
            RateSellerResultActionType.GO_TO_HOMEPAGE -> RateSellerResultEffect.GoToHomepage
            RateSellerResultActionType.REPORT_SELLER -> RateSellerResultEffect.ReportSeller(
                adId = requireNotNull(adId),
                sellerId = requireNotNull(sellerId)
            )

            RateSellerResultActionType.REPORT_AD -> RateSellerResultEffect.ReportAd(requireNotNull(adId))
        }
    }


    fun onAction(type: RateSellerResultActionType) {
        emitAction(type = type)
    }

    /**
     * Precondition: the State has a primary action; otherwise requireNotNull throws before any
     * coroutine is launched.
     */
    fun onPrimaryAction() {
        emitAction(type = requireNotNull(state.value.primaryAction).type)
    }

    fun onSecondaryAction() {
        emitAction(type = state.value.secondaryAction.type)
    }


    /**
     * One-shot outcomes for the screen to act on; only RateNextSeller, ReportAd and ReportSeller
     * carry ids.
     */
    sealed interface RateSellerResultEffect {
        data object ShowPendingRatings : RateSellerResultEffect

        data object GoToHomepage : RateSellerResultEffect

        data object Finish : RateSellerResultEffect

        data class RateNextSeller(
            val nextRatingUUID: String,
        ) : RateSellerResultEffect

        data class ReportAd(
            val adId: String,
        ) : RateSellerResultEffect

        data class ReportSeller(
            val adId: String,
            val sellerId: String,
        ) : RateSellerResultEffect
    }
}
