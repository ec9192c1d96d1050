/*
 * Activates the ad whose id is stored in saved state as soon as the ViewModel is created. It turns
 * the result into a StateFlow of screen states plus one-shot navigation events. A Packages result
 * loads variants and builds a Success state cached in currState. Later user actions copy or read
 * that cached state, so they must only be called after a Success has been emitted; before that,
 * the lateinit currState throws. A Confirmation result stores the activation code and asks for the
 * VAS screen. onVasesSkip later maps that code to a confirmation title. Failures from the provider
 * or the variants use case become State.Error.
 */
package com.syletia.olx.monetization.presentation.activate

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.model.ActivateCode
import com.syletia.olx.monetization.domain.model.ActivateStatus
import com.syletia.olx.monetization.domain.model.AdMetadata
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.domain.provider.AdActionsProvider
import com.syletia.olx.monetization.domain.usecase.GetVariantsUseCase
import com.syletia.olx.monetization.presentation.sellertakerate.ActivationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import multipay.R as MutliPayR
import usertype.UserTypeProvider
import java.util.Locale

internal class ActivateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getVariants: GetVariantsUseCase,
    private val userTypeProvider: UserTypeProvider,
    private val adActionsProvider: AdActionsProvider,
    val locale: Locale,
) : ViewModel() {

    sealed class State {
        data object Loading : State()

        /**
         * track is true only on the first emission from activate; every copy made by a user action
         * sets it to false, so the first view of the screen can be told apart from later updates.
         */
        data class Success(
            val adTitle: String,
            val categoryId: Int,
            val packetIds: List<String>,
            val hasSellerTakeRateOption: Boolean,
            val hasSingleVariant: Boolean,
            val hasVariants: Boolean,
            val listingFeeVisible: Boolean,
            val zoneId: String?,
            val zoneLabel: String?,
            val adMetadata: AdMetadata?,
            val selectedType: ActivationType?,
            val recommendedType: ActivationType?,
            @StringRes val errorMessage: Int?,
            val track: Boolean,
        ) : State()

        data class Error(
            val error: Throwable,
        ) : State()

        data class ValidationError(
            val description: String,
        ) : State()

        data class Activated(
            val code: ActivateCode,
        ) : State()
    }

    sealed class NavigationEvent {
        data class GoToSellerTakeRate(
            val adId: Int,
            val sellerTakeRateProduct: Product,
            val adMetadata: AdMetadata,
        ) : NavigationEvent()

        data class GoToConfirmation(
            @StringRes val title: Int,
            val adId: Int,
        ) : NavigationEvent()

        data class GoToPackages(
            val packetIds: List<String>,
            val adId: Int,
            val zoneId: String?,
        ) : NavigationEvent()

        data class GoToPostAd(
            val packetId: String,
            val adId: Int,
            val zoneId: String?,
        ) : NavigationEvent()

        data class GoToVases(
            val adId: Int
        ) : NavigationEvent()
    }

    /**
     * A missing "ad_id" key yields 0 rather than failing, and that 0 is passed on to the provider
     * and to navigation events.
     */
    private val adId: Int
        get() = savedStateHandle.get<Int>("ad_id") ?: 0

    val sellerTakeRateProduct: Product?
        get() = savedStateHandle.get<Product>("seller_take_rate_product")

    /**
     * A buffered channel queues events sent while no collector is active instead of suspending the
     * sender. receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * Stays Loading until activate emits, and stays Loading for good on the Confirmation path,
     * which emits no state.
     */
    private val uiStateFlow = MutableStateFlow<State>(State.Loading)

    /**
     * Assigned only in the Packages branch of activate; every handler below reads or copies it.
     */
    private lateinit var currState: State.Success

    /**
     * Non-null only after a Confirmation result; onVasesSkip does nothing while it is null.
     */
    private var activated: State.Activated? = null

    val takeRateType: ActivationType?
        get() = if (sellerTakeRateProduct != null) ActivationType.TAKE_RATE else null
    /**
     * No recommendation is made when a take-rate product exists. Otherwise package users get
     * PACKAGE and everyone else gets SINGLE.
     */
    val defaultActivationType: ActivationType?
        get() = if (sellerTakeRateProduct != null) {
            null
        } else if (userTypeProvider.isPackageUser()) {
            ActivationType.PACKAGE
        } else {
            ActivationType.SINGLE
        }

    init {
        // Runs once per ViewModel instance, so the activation call is not repeated while the same
        // instance is reused.
        activate()
    }

    fun getNavigationEvents(): Flow<NavigationEvent> = eventChannel.receiveAsFlow()
    fun getUiState(): StateFlow<State> = uiStateFlow

    private fun activate() {
        viewModelScope.launch {
            try {
                val activate = adActionsProvider.activateAd(adId).getOrThrow()
                val state = when (activate) {
                    is ActivateStatus.Packages -> {
                        // Null ids are dropped, so the list can hold zero, one or two ids. For
                        // example, packetId "a" with a null packagePacketId gives ["a"].
                        val packetIds = listOfNotNull(activate.packetId, activate.packagePacketId)
                        val variants = getVariants.getVariantsForIds(
                            packetIds = packetIds,
                            adId = adId,
                            zoneId = activate.zoneId,
                        ).getOrThrow()
                        // Variants keyed 1 set hasSingleVariant and any other key sets
                        // hasVariants. A map with keys 1 and 2 sets both, and an empty map sets
                        // neither.
                        val hasSingleVariant = variants.variants.any {
                            it.key == 1
                        }
                        val hasVariants = variants.variants.any {
                            it.key != 1
                        }
                        // The take-rate option is offered exactly when a take-rate product was
                        // passed in saved state.
                        val showVatNotice = sellerTakeRateProduct != null
                        // Takes the first entry's first non-null of first, second and third, then
                        // reads its zone label. The result is null when the map is empty or all
                        // three are null.
                        val zoneLabel = variants
                            .variants
                            .values
                            .firstOrNull()
                            ?.run { first ?: second ?: third }
                            ?.zone
                            ?.zoneLabel
                        val successState = State.Success(
                            adTitle = activate.adTitle,
                            categoryId = activate.categoryId.toInt(),
                            packetIds = packetIds,
                            hasSellerTakeRateOption = showVatNotice,
                            hasSingleVariant = hasSingleVariant,
                            hasVariants = hasVariants,
                            listingFeeVisible = true,
                            zoneId = activate.zoneId,
                            zoneLabel = zoneLabel,
                            adMetadata = variants.metadata,
                            selectedType = takeRateType,
                            recommendedType = defaultActivationType,
                            errorMessage = null,
                            track = true,
                        )
                        // Cached before emitting so that selectType and the navigation handlers
                        // have a state to copy or read.
                        currState = successState
                        // Returns early because the shared emit after the when is only for the
                        // branches that produce a plain state.
                        return@launch uiStateFlow.emit(successState)
                    }

                    is ActivateStatus.Invalid -> State.ValidationError(
                        description = activate.description,
                    )

                    // Unknown carries no cause, so a bare Throwable is wrapped to fit State.Error.
                    ActivateStatus.Unknown -> State.Error(Throwable())

                    is ActivateStatus.Confirmation -> {
                        activated = State.Activated(
                            code = activate.code,
                        )
                        // Navigation goes straight to the VAS screen; the activation code is kept
                        // for onVasesSkip instead of being shown now.
                        eventChannel.send(
                            NavigationEvent.GoToVases(
                                adId = adId,
                            )
                        )
                        return@launch
                    }
                }
                uiStateFlow.emit(state)
            } catch (throwable: Throwable) {
                uiStateFlow.emit(
                    State.Error(
                        error = throwable,
                    )
                )
            }
        }
    }

    fun selectType(
        type: ActivationType,
    ) {
        viewModelScope.launch {
            // Picking a type clears any earlier "no option" error message.
            currState = currState.copy(
                selectedType = type,
                errorMessage = null,
                track = false,
            )
            uiStateFlow.emit(currState)
        }
    }

    fun onNoOptionSelected() {
        viewModelScope.launch {
            // Only the message changes; the current selectedType is kept.
            currState = currState.copy(
                errorMessage = MutliPayR.string.multipay_activate_str_error_message,
                track = false,
            )
            uiStateFlow.emit(currState)
        }
    }

    fun onSellerTakeRate() {
        viewModelScope.launch {
            eventChannel.send(
                NavigationEvent.GoToSellerTakeRate(
                    adId = adId,
                    sellerTakeRateProduct = requireNotNull(sellerTakeRateProduct),
                    adMetadata = requireNotNull(currState.adMetadata),
                )
            )
        }
    }

    fun onShowPackages() {
        viewModelScope.launch {
            eventChannel.send(
                NavigationEvent.GoToPackages(
                    packetIds = currState.packetIds,
                    adId = adId,
                    zoneId = currState.zoneId,
                )
            )
        }
    }

    fun onPostAd() {
        viewModelScope.launch {
            eventChannel.send(
                NavigationEvent.GoToPostAd(
                    packetId = currState.packetIds.first(),
                    adId = adId,
                    zoneId = currState.zoneId,
                )
            )
        }
    }

    fun onVasesSkip() {
        activated?.let {
            // Any code other than the four success codes throws from error() before a navigation
            // event is launched.
            val titleRes: Int = when (it.code) {
                ActivateCode.SUCCESS_FROM_FREE_PACKAGE_THRESHOLD,
                ActivateCode.SUCCESS_FROM_FREE_LIMIT,
                ActivateCode.SUCCESS_FROM_FREE_CATEGORY -> MutliPayR.string.multipay_activate_confirmation

                ActivateCode.SUCCESS_FROM_PACKAGE -> MutliPayR.string.multipay_activate_confirmation_from_package
                else -> error("Wrong activated code")
            }
            viewModelScope.launch {
                eventChannel.send(
                    NavigationEvent.GoToConfirmation(
                        title = titleRes,
                        adId = adId,
                    )
                )
            }
        }
    }
}
