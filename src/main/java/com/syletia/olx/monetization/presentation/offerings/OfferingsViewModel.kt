/*
 * Drives a screen that loads offered products and lets the user pick a capacity and a product
 * group. Its inputs (packet ids, zone, ad id, preferred product) are read from SavedStateHandle
 * each time they are used. A load runs in viewModelScope and publishes Loading, then Success or
 * Error, through a StateFlow. The last Success is cached in currState, and the selection handlers
 * rewrite it in place. Other handlers send one-off navigation events through a buffered channel.
 * Handlers that read currState need one successful load first, or the lateinit access throws.
 */
package com.syletia.olx.monetization.presentation.offerings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.data.model.FeatureType
import com.syletia.olx.monetization.domain.model.FeatureDescription
import com.syletia.olx.monetization.domain.model.OfferedProductsToRender
import com.syletia.olx.monetization.domain.model.OfferedProductsToRender.ProductGroupToRender
import com.syletia.olx.monetization.domain.usecase.safeIOCall
import core.util.ExperimentHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.monetization.api.OfferedProductsApi

class OfferingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val offeredProductsApi: OfferedProductsApi,
    private val experimentHelper: ExperimentHelper,
) : ViewModel() {

    /**
     * This is a getter with no backing field, so it picks up the zone that onZoneChosen writes; a
     * missing zone becomes an empty region in the request.
     */
    private val zoneId get() = savedStateHandle.get<String>(ZONE_ID_KEY)
    val adId get() = savedStateHandle.get<Int>(AD_ID_KEY)

    private val uiStateFlow = MutableStateFlow<State>(State.Loading)
    /**
     * The buffer lets sends queue while nothing is collecting, and receiveAsFlow hands each event
     * to only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    /**
     * This is set only on success; an Error state leaves the previous Success here, so handlers
     * keep acting on the old data after a failed reload.
     */
    private lateinit var currState: State.Success

    /**
     * The getters used by the load have no backing fields, and uiStateFlow and eventChannel are
     * declared above, so starting the load here sees initialized state.
     */
    init {
        loadOfferedProductSections(preferredProductId)
    }

    fun getUiState(): StateFlow<State> = uiStateFlow

    fun loadOfferedProductSections(preferredProductId: String?) {
        // This is set synchronously so the UI shows Loading before the request coroutine starts.
        uiStateFlow.value = State.Loading
        viewModelScope.launch {
            val result: Result<OfferedProductsToRender> = safeIOCall {
                offeredProductsApi.getOfferedProducts(
                    packetId = joinedPacketIds,
                    adId = adId,
                    region = zoneId.orEmpty(),
                    preferredProductId = preferredProductId,
                )
            }
            // A failed result skips this branch, so only the exception branch below sets Error.
            if (result.isSuccess) {
                currState = State.Success(result.getOrThrow())
                uiStateFlow.value = currState
            }
            result.exceptionOrNull()?.let {
                uiStateFlow.value = State.Error(it)
            }
        }
    }

    /**
     * A missing key makes requireNotNull throw IllegalArgumentException rather than sending an
     * empty packet list.
     */
    private val packetIds: List<String> get() = requireNotNull(savedStateHandle.get<List<String>>(PACKET_IDS_KEY))
    /**
     * For example, ids ["a", "b"] become "a,b".
     */
    private val joinedPacketIds get() = packetIds.joinToString(",")
    val preferredProductId get() = savedStateHandle.get<String>(PREFERRED_PRODUCT_ID_KEY)
    val touchPointButton get() = savedStateHandle.get<String>(TOUCH_POINT_BUTTON_KEY)

    fun getEvents(): Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * This returns without an event when no product is selected; UNKNOWN features are dropped and
     * null texts or price lists become empty.
     */
    fun onBenefitIconClicked(key: String) {
        val product = currState.offeredProductsToRender.product ?: return
        viewModelScope.launch {
            eventChannel.send(
                Event.ShowBenefitDetails(
                    key,
                    product.benefits
                        .filter { it.featureType != FeatureType.UNKNOWN }
                        .map { feature ->
                            FeatureDescription(
                                key = feature.code,
                                label = feature.title,
                                description = feature.longDescription ?: "",
                                priceVariants = feature.priceVariants ?: listOf(),
                                icon = null,
                                type = feature.featureType,
                            )
                        },
                ),
            )
        }
    }

    /**
     * capacity is an index into capacities, not a value; for example, with values [5, 10], index 1
     * selects 10, a group offering [5, 10] is enabled and a group offering [5] is not.
     */
    fun onCapacitySelected(capacity: Int) {
        val selectedCapacity = currState.offeredProductsToRender.capacities[capacity]
            .value
        // Groups that offer the chosen capacity become selectable
        val groupsToRender =
            currState.offeredProductsToRender.productGroups?.map { group: ProductGroupToRender ->
                ProductGroupToRender(
                    group.label,
                    group.availableCapacities.contains(selectedCapacity),
                    group.availableCapacities,
                    group.suggestedAlternativeProductCapacity,
                    group.suggestedAlternativeProductCapacityIndex,
                    group.experimentedOn,
                )
            }
        val selectedSections = currState.offeredProductsToRender.screenStructure
        // The product is the first one in the currently selected group whose capacity matches; it
        // is null when the structure or the match is missing, and an out-of-range group index
        // throws.
        val selectedProduct = selectedSections?.groups
            ?.get(currState.offeredProductsToRender.selectedProductGroupIndex)
            ?.offeredProducts
            ?.firstOrNull { it.capacity.value == selectedCapacity }
        // Only these three fields change; a null product makes the product-based handlers return
        // early until a matching selection is made.
        currState = currState.copy(
            offeredProductsToRender = currState.offeredProductsToRender.copy(
                selectedCapacityIndex = capacity,
                productGroups = groupsToRender,
                product = selectedProduct,
            ),
        )
        uiStateFlow.value = currState
    }

    /**
     * This needs both a product and its zone. The first packet id is sent as packetId and the last
     * as megaPacketId, so a single id fills both.
     */
    fun onChangeLocationClicked() {
        val product = currState.offeredProductsToRender.product ?: return
        val zoneInfo = product.zone ?: return
        viewModelScope.launch {
            eventChannel.send(
                Event.GoToZoneChange(
                    zoneId = zoneInfo.id,
                    zoneLabel = zoneInfo.label,
                    packetId = packetIds.first(),
                    megaPacketId = packetIds.last(),
                    adId = adId,
                ),
            )
        }
    }

    /**
     * zoneLabel is left at its default null; only the zone id from saved state is passed on.
     */
    fun onChooseClicked() {
        val product = currState.offeredProductsToRender.product ?: return
        viewModelScope.launch {
            eventChannel.send(
                Event.GoToPay(
                    product.id,
                    zoneId,
                    fGrossRevenue = product.payInfo.fGrossRevenue,
                ),
            )
        }
    }

    /**
     * This keeps the selected capacity value and looks it up in the new group; for example,
     * capacity 10 and group 2 pick group 2's first product with capacity 10, or null.
     */
    fun onGroupSelected(group: Int) {
        val selectedCapacityIndex = currState.offeredProductsToRender.selectedCapacityIndex
        val selectedCapacity = currState.offeredProductsToRender.capacities[selectedCapacityIndex]
            .value
        val selectedProduct = currState.offeredProductsToRender.screenStructure
            ?.groups
            ?.get(group)
            ?.offeredProducts
            ?.firstOrNull { it.capacity.value == selectedCapacity }
        currState = currState.copy(
            offeredProductsToRender = currState.offeredProductsToRender.copy(
                selectedProductGroupIndex = group,
                product = selectedProduct,
            ),
        )
        uiStateFlow.value = currState
    }

    /**
     * This does not read currState, so it works before any load; a null adId stays null.
     */
    fun onShowMoreClicked() {
        viewModelScope.launch {
            eventChannel.send(Event.ShowMore(adId?.toString()))
        }
    }

    /**
     * Null descriptions are sent as an empty list so the event never carries null.
     */
    fun onWhichCategoriesClicked() {
        val product = currState.offeredProductsToRender.product ?: return
        viewModelScope.launch {
            eventChannel.send(
                Event.ShowCategoriesForVariant(
                    product.id,
                    product.zone?.id,
                    product.zone?.label,
                    product.label,
                    product.descriptions ?: emptyList(),
                ),
            )
        }
    }

    /**
     * The zone is written to saved state before the reload, so the request uses it. The current
     * product id is passed as preferred so the same product can be kept; with no product, null is
     * passed.
     */
    fun onZoneChosen(chosenZoneId: String) {
        savedStateHandle[ZONE_ID_KEY] = chosenZoneId
        val offeredProducts = currState.offeredProductsToRender.product
        loadOfferedProductSections(offeredProducts?.id)
    }

    /**
     * This does nothing when the loaded data has no experiment.
     */
    fun trackExperiment() {
        currState.offeredProductsToRender.experiment?.let { experiment ->
            experimentHelper.track(experiment.id)
        }
    }

    /**
     * Loading is the initial value; Success and Error replace it when the request finishes.
     */
    sealed class State {
        data class Success(
            val offeredProductsToRender: OfferedProductsToRender,
        ) : State()
        data class Error(val error: Throwable) : State()
        data object Loading : State()
    }

    sealed class Event {
        data class GoToPay(
            val productId: String,
            val zoneId: String? = null,
            val zoneLabel: String? = null,
            val fGrossRevenue: String,
        ) : Event()
        data class GoToZoneChange(
            val zoneId: String,
            val zoneLabel: String,
            val packetId: String,
            val megaPacketId: String?,
            val adId: Int?,
        ) : Event()
        data class ShowBenefitDetails(
            val selectedBenefitKey: String,
            val featureDescriptions: List<FeatureDescription>,
        ) : Event()
        data class ShowCategoriesForVariant(
            val productId: String,
            val zoneId: String?,
            val zoneLabel: String?,
            val packetName: String,
            val descriptions: List<String>,
        ) : Event()
        data class ShowMore(val adId: String?) : Event()
    }

    /**
     * These are the SavedStateHandle keys that the getters above read and that onZoneChosen
     * writes.
     */
    companion object {
        const val PACKET_IDS_KEY = "packet_ids"
        const val ZONE_ID_KEY = "zone_id"
        const val AD_ID_KEY = "ad_id"
        const val PREFERRED_PRODUCT_ID_KEY = "preferred_product_id"
        const val TOUCH_POINT_BUTTON_KEY = "touch_point_button"
    }
}
