/*
 * Builds a seller take-rate screen state from values stored in the SavedStateHandle and turns
 * product choices into one-off navigation events. On creation, a coroutine reads the product and
 * ad metadata and moves uiState from Idle to Success, or to Error if reading fails. Navigation
 * goes through a separate buffered channel rather than uiState, so screen state and events are
 * collected on their own.
 */
package com.syletia.olx.monetization.presentation.variants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.model.AdMetadata
import com.syletia.olx.monetization.domain.model.Product
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SellerTakeRateViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    val locale: Locale,
) : ViewModel() {
    /**
     * Each loader uses requireNotNull, which throws IllegalArgumentException when the key is
     * absent or holds null.
     */
    private fun loadAdId(): Int = requireNotNull(savedStateHandle["ad_id"])

    private fun loadProduct(): Product = requireNotNull(savedStateHandle["seller_take_rate_product"])

    fun loadAdMetadata(): AdMetadata =
        requireNotNull(savedStateHandle["ad_metadata"])

    /**
     * Stays Idle only until the init coroutine emits Success or Error.
     */
    private val _uiState = MutableStateFlow<SellerTakeRateState>(SellerTakeRateState.Idle)
    val uiState: StateFlow<SellerTakeRateState>
        get() = _uiState

    sealed class ViewEvent {
        data class GoToVases(val adId: Int, val product: Product, val zoneId: String?) : ViewEvent()
    }

    sealed class SellerTakeRateState {
        object Idle : SellerTakeRateState()
        data class Success(
            val product: Product,
            val adMetadata: AdMetadata,
        ) : SellerTakeRateState()

        data class Error(val error: Throwable) : SellerTakeRateState()
    }

    /**
     * With a buffer, send returns without waiting for a collector, and receiveAsFlow gives each
     * event to one collector once, with no replay.
     */
    private val events = Channel<ViewEvent>(Channel.BUFFERED)

    fun observeEvents(): Flow<ViewEvent> = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // runCatching turns a missing-key exception from either loader into an Error state
            // instead of letting it escape the coroutine.
            runCatching {
                SellerTakeRateState.Success(loadProduct(), loadAdMetadata())
            }.onSuccess {
                _uiState.emit(it)
            }.onFailure {
                _uiState.emit(SellerTakeRateState.Error(it))
            }
        }
    }

    fun onChooseClicked(product: Product) {
        viewModelScope.launch {
            // The zone id comes from the chosen product, while the ad id is read from saved state.
            events.send(ViewEvent.GoToVases(loadAdId(), product, product.zoneId))
        }
    }
}
