/*
 * Backs a screen for choosing a packet variant by capacity and type, reading the ad, zone and
 * packet ids from the saved state. Loading fetches variants through the use case, picks the first
 * capacity and the first type with something to show, and publishes a Success state.
 * selectCapacity and selectType then derive new states by copying the stored currState. User
 * actions turn the current variant into one-shot navigation actions sent over a channel, and
 * changeZone writes the new zone into the saved state before reloading.
 */
package com.syletia.olx.monetization.presentation.variants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.ManageEvent
import packets.CapacityVariants
import packets.findBusiness
import packets.findMega
import packets.findPremium
import packets.findVariant
import com.norravia.common.core.helpers.Quadruple
import com.syletia.olx.monetization.data.model.Description
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.domain.model.AdMetadata
import com.syletia.olx.monetization.domain.usecase.GetVariantsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VariantsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getVariants: GetVariantsUseCase
) : ViewModel(){


    /**
     * These getters read the saved state on every access instead of caching, so a zone written by
     * changeZone is picked up by the next load and by onChooseClicked.
     */
    val adId get() = savedStateHandle.get<Int>("ad_id")
    private val zoneId get() = savedStateHandle.get<String>("zone_id")
    /**
     * Throws IllegalArgumentException if the packet_ids entry is absent; loading and
     * onZoneChangeClicked both depend on it.
     */
    private val packetIds get() = requireNotNull(savedStateHandle.get<List<String>>("packet_ids"))
    val touchPointButton get() = savedStateHandle.get<String?>("touch_point_button")


    sealed class ViewState {
        data object Uninitialized : ViewState()
        data object Loading : ViewState()
        data class Error(val error: Throwable) : ViewState()
        // The three isType flags look across all capacities, not just the selected one, while
        // showZone is true only when the selected variant carries a zone.
        data class Success(
            val capacities: List<Int>,
            val capacity: Int,
            val type: VariantType,
            val variant: ManageEvent?,
            val suggestedVariant: SuggestedVariant?,
            val adMetadata: AdMetadata?,
            val isTypeBusinessShown: Boolean,
            val isTypePremiumShown: Boolean,
            val isTypeMegaShown: Boolean,
            val showZone: Boolean
        ) : ViewState()
    }

    sealed class NavigationAction {
        data class GoToPay(
            val variantId: String,
            val zoneId: String?,
            val zoneLabel: String?
        ) : NavigationAction()

        data class GoToVases(
            val adId: Int,
            val variantId: String,
            val zoneId: String?,
            val zoneLabel: String?
        ) : NavigationAction()

        data class GoToZoneChange(
            val zoneId: String,
            val zoneLabel: String,
            val packetId: String,
            val megaPacketId: String?,
            val adId: Int?
        ) : NavigationAction()

        data class ShowCategoriesForVariant(
            val variantId: String,
            val zoneId: String?,
            val zoneLabel: String?,
            val packetName: String,
            val descriptions: List<Description>
        ) : NavigationAction()

    }

    /**
     * capacity is what the user asked for, ctaCapacity is the capacity of an existing variant of
     * the same type, and availableCapacities lists every capacity that has that type.
     */
    data class SuggestedVariant(
        val capacity: Int,
        val ctaCapacity: Int,
        val availableCapacities: List<Int>
    )

    private val mutableUiState = MutableStateFlow<ViewState>(ViewState.Uninitialized)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Created with no capacity argument, so the channel is rendezvous: each send suspends until a
     * collector takes the action, which is why sends run inside viewModelScope.
     */
    private val events = Channel<NavigationAction>()
    val eventFlow: Flow<NavigationAction> = events.receiveAsFlow()

    /**
     * Set only once a load succeeds; calling selectCapacity, selectType or the click handlers
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var currState: ViewState.Success
    private lateinit var variants: Map<Int, CapacityVariants>

    init {
        loadVariants()
    }

    fun loadVariants() {
        // Each call, including reloads after a zone change, shows Loading first. The state stays
        // Loading if no type at the first capacity has a variant or a suggestion, because the
        // callback then never runs.
        mutableUiState.value = ViewState.Loading
        viewModelScope.launch {
            getVariants.getVariantsForIds(packetIds, adId, zoneId).onSuccess { variantResult ->
                variants = variantResult.variants - 1
                // The first key in the map's iteration order becomes the initial capacity; first()
                // throws if no entries remain.
                val capacity = variants.keys.first()
                forEachAvailableType(capacity, variants) { type, variant, suggestedVariant ->
                    currState = ViewState.Success(
                        capacities = variants.keys.toList(),
                        capacity = capacity,
                        type = type,
                        variant = variant,
                        suggestedVariant = suggestedVariant,
                        adMetadata = variantResult.metadata,
                        isTypeBusinessShown = variants.values.any { findBusiness(it) != null },
                        isTypePremiumShown = variants.values.any { findPremium(it) != null },
                        isTypeMegaShown = variants.values.any { findMega(it) != null },
                        showZone = variant?.zone != null
                    )
                    mutableUiState.value = currState
                }
            }.onFailure { error ->
                mutableUiState.value = ViewState.Error(error)
            }
        }
    }


    // Calls function only for the first type that has a variant or a suggested one.
    private fun forEachAvailableType(
        capacity: Int,
        variants: Map<Int, CapacityVariants>,
        function: (VariantType, ManageEvent?, SuggestedVariant?) -> Unit
    ) {
        // Types are tried in the enum's declaration order, so an earlier type wins when several
        // have a variant at this capacity.
        VariantType.entries.forEach { type ->
            val variant = findVariant(variants.getValue(capacity), type)
            val suggestedVariant = if (variant == null) {
                buildSuggestedVariant(capacity, type)
            } else null
            if (variant != null || suggestedVariant != null) {
                function(type, variant, suggestedVariant)
                return
            }
        }
    }

    fun buildState(capacity: Int, type: VariantType): ViewState.Success {
        // getValue throws NoSuchElementException for a capacity that is not a key, so callers must
        // pass one taken from capacities.
        val variant = findVariant(variants.getValue(capacity), type)

        val suggestedVariant = if (variant == null) {
            buildSuggestedVariant(capacity, type)
        } else null

        // Copying keeps the metadata and the isType and showZone flags from the last load;
        // showZone is not recomputed for the new variant.
        return currState.copy(
            capacity = capacity,
            type = type,
            variant = variant,
            suggestedVariant = suggestedVariant
        )
    }

    fun buildSuggestedVariant(
        capacity: Int,
        type: VariantType
    ): SuggestedVariant? {
        // Collects the variant of the requested type at every capacity, skipping capacities that
        // lack it; if none have it, the result is null.
        val variantsOfType = variants.values
            .mapNotNull { findVariant(it, type) }
        return variantsOfType
            .minWithOrNull(Comparator { o1, o2 -> capacity - o1.capacity })?.let {
                // Example: asking for capacity 10 when the type exists only at 5 and 20 gives
                // capacity 10 and availableCapacities [5, 20], with ctaCapacity one of those two.
                SuggestedVariant(capacity, it.capacity, variantsOfType
                    .map { variantOfType -> variantOfType.capacity })
            }
    }


    fun selectCapacity(capacity: Int) {
        // The current type is kept, so switching capacity may produce a state that has only a
        // suggested variant.
        currState = buildState(capacity, currState.type)
        mutableUiState.value = currState

    }

    fun selectType(type: VariantType) {
        currState = buildState(currState.capacity, type)
        mutableUiState.value = currState
    }

    fun changeZone(chosenZoneId: String) {
        // Writing to the saved state changes what the zoneId getter returns, both for the reload
        // and for later navigation.
        savedStateHandle["zone_id"] = chosenZoneId
        loadVariants()
    }

    fun onCategoriesClicked() {
        // No event is sent when there is no selected variant or when it has no descriptions.
        currState.variant?.let { variant ->
            variant.descriptions?.let {
                viewModelScope.launch {
                    events.send(
                        NavigationAction.ShowCategoriesForVariant(
                            variantId = variant.variantId,
                            zoneId = variant.zone?.zoneId,
                            zoneLabel = variant.zone?.zoneLabel,
                            packetName = variant.packetName,
                            descriptions = it
                        )
                    )
                }
            }
        }
    }

    fun onChooseClicked() {
        viewModelScope.launch {
            // Both early returns end the coroutine without sending anything.
            val currentVariant = currState.variant ?: return@launch
            val variantId = currentVariant.variantId ?: return@launch
            val zoneLabel = currentVariant.zone?.zoneLabel
            val currentAdId = adId
            // With an ad id the action is GoToVases, and without one it is GoToPay. In both cases
            // the zone id comes from the saved state, while the label comes from the variant.
            if(currentAdId != null)
                events.send(NavigationAction.GoToVases(currentAdId, variantId, zoneId, zoneLabel))
            else
                events.send(NavigationAction.GoToPay(variantId, zoneId, zoneLabel))
        }
    }

    fun onZoneChangeClicked() {
        // Returns before launching when the selected variant has no zone, so this action needs a
        // zoned variant.
        val zone = currState.variant?.zone ?: return
        viewModelScope.launch {
            // The first and last packet ids are passed as packetId and megaPacketId; with a single
            // id, both are the same.
            events.send(
                NavigationAction.GoToZoneChange(
                    zoneId = zone.zoneId,
                    zoneLabel = zone.zoneLabel,
                    packetId = packetIds.first(),
                    megaPacketId = packetIds.last(),
                    adId = adId
                )
            )
        }
    }

}
