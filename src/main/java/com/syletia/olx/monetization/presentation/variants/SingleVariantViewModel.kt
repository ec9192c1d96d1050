/*
 * Drives a single-variant purchase screen for one packet and ad. The packet, ad and zone ids come
 * from the saved state. On creation it fetches an experiment config and turns it into a flag. It
 * then loads the variants with that flag and publishes Idle, Loading, Success or Error through a
 * StateFlow, while one-shot navigation goes through a channel. selectVariantType and
 * onChooseClicked read `variants` and `currState`, which only a successful load sets, so calling
 * either before then fails on an uninitialized lateinit.
 */
package com.syletia.olx.monetization.presentation.variants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.BulletsController
import model.ManageEvent
import com.norravia.common.core.helpers.Quadruple
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.domain.model.AdMetadata
import com.syletia.olx.monetization.domain.usecase.GetExperimentsUseCase
import com.syletia.olx.monetization.domain.usecase.GetVariantsExperimentedUseCase
import core.util.ExperimentHelper
import core.util.toList
import packets.CapacityVariants
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SingleVariantViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getVariants: GetVariantsExperimentedUseCase,
    private val getExperiments: GetExperimentsUseCase,
    private val experimentHelper: ExperimentHelper
) : ViewModel() {

    /**
     * Read again from the saved state on every access; a missing key throws, and a non-String
     * value fails the cast.
     */
    private val packetId: String
        get() = (savedStateHandle.get<Any?>("packet_id") ?: throw IllegalArgumentException("Required value was null.")) as String
    private val zoneId: String?
        get() = savedStateHandle.get<String?>("zone_id")

    private lateinit var variants: CapacityVariants
    private lateinit var currState: ViewState.Success

    /**
     * Idle is only the initial value, because init immediately calls loadExperiments, which sets
     * Loading.
     */
    private val mutableUiState = MutableStateFlow<ViewState>(ViewState.Idle)
    val uiState: StateFlow<ViewState> = mutableUiState.asStateFlow()
    val adId: Int
        get() = (savedStateHandle.get<Any?>("ad_id") ?: throw IllegalArgumentException("Required value was null.")) as Int
    /**
     * A default Channel is rendezvous, so each send suspends until the collector of `events`
     * receives it.
     */
    private val eventChannel = Channel<NavigationEvent>()
    val events: Flow<NavigationEvent> = eventChannel.receiveAsFlow()

    init {
        loadExperiments()
    }

    fun loadExperiments(){
        mutableUiState.value = ViewState.Loading
        viewModelScope.launch{
            getExperiments(packetId, "msa", adId).let { result ->
                if (result.isSuccess) {
                    val experiments = result.getOrThrow()
                    // If an experiment key exists, the helper decides the flag and defaultValue is
                    // ignored; otherwise defaultValue is used, and a null config gives false.
                    loadVariantsWith(showMiddleSingleAd = experiments?.experimentKey?.let { experimentHelper.isEnabled(it) } ?: experiments?.defaultValue ?: false)
                }
                // A Result is either success or failure, so exactly one of the two branches runs;
                // on failure the variants still load, with the flag off.
                if (result.exceptionOrNull() != null)
                    loadVariantsWith(showMiddleSingleAd = false)
            }
        }
    }

    fun loadVariantsWith(showMiddleSingleAd: Boolean) {
        mutableUiState.value = ViewState.Loading

        viewModelScope.launch {
            getVariants.getExperimentedVariants(packetId, adId, zoneId, showMiddleSingleAd = showMiddleSingleAd).let { result ->
                if (result.isSuccess) {
                    val variantResult = result.getOrThrow()

                    variants = variantResult.variants.getValue(1)

                    val variantTypes = variants.toList().filterIsInstance<ManageEvent>()

                    // Falls back from primary to secondary to tertiary, and throws inside the
                    // coroutine if none is found.
                    val variant = (BulletsController.findPrimary(variants) ?: BulletsController.findSecondary(variants) ?: BulletsController.findTertiary(variants))
                        ?: throw IllegalStateException("Variant not found")

                    val metadata = variantResult.metadata ?: throw IllegalArgumentException("Required value was null.")

                    // For example, two ManageEvent entries show the type selector, while a single
                    // entry hides it.
                    val isTypeSelectorShown = variantTypes.size > 1

                    val variantTypesToShow = variantTypes.map { it.type }

                    // Stored so that selectVariantType can copy it and change only the variant.
                    currState = ViewState.Success(variant, metadata, isTypeSelectorShown, variantTypesToShow)

                    mutableUiState.value = currState
                }
                result.exceptionOrNull()?.let {
                    mutableUiState.value = ViewState.Error(it)
                }
            }
        }
    }

    fun onChooseClicked() {
        viewModelScope.launch {
            // The navigation carries the id of whichever variant the user last selected, or the
            // default one from the load.
            eventChannel.send(NavigationEvent.GoToVases(adId, currState.variant.variantId, zoneId))
        }
    }

    fun selectVariantType(type: VariantType) {
        // Keeps the metadata and selector fields and swaps only the variant; a type with no
        // matching variant throws.
        currState = currState.copy(variant = BulletsController.findVariantOfType(variants, type) ?: throw IllegalArgumentException("Required value was null."))
        mutableUiState.value = currState
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Error(val error: Throwable) : ViewState()
        data class Success(
            val variant: ManageEvent,
            val adMetadata: AdMetadata,
            val isTypeSelectorShown: Boolean,
            val variantTypesToShow: List<VariantType>
        ) : ViewState()
    }

    sealed class NavigationEvent {
        data class GoToVases(val adId: Int, val variantId: String, val zoneId: String?) : NavigationEvent()
    }
}
