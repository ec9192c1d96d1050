/*
 * Holds the state of the shipping-method screen as a StateFlow of loading, success or error, plus
 * a one-shot event stream for scroll positions and update errors. Loading starts when the view
 * model is built and caches the list, and the update path reuses that cache. An update shows
 * loading, sends the change, reloads the list and then overrides the changed entry with the value
 * that was sent. A failed update restores the cached list and reports the error as an event, not
 * as an error state.
 */
package pl.velvolin.features.lanvomex.ui.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import com.norravia.common.network.ErrorModel
import errormapping.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig

internal class DeliveryProviderConfigViewModel(
    private val useCase: DeliveryProviderConfigUseCase,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /**
     * The state is null until the first fetch sets it to Loading.
     */
    private val _state = MutableStateFlow<UiState?>(null)
    val state: StateFlow<UiState?> = _state.asStateFlow()

    /**
     * This is a rendezvous channel, so send suspends until the UI collects. Each event reaches
     * only one collector, and only once.
     */
    private val _events = Channel<UiEvent>()
    val events: Flow<UiEvent> = _events.receiveAsFlow()

    init {
        fetchShippingMethodsConfig()
    }

    private var shippingMethods: List<ShippingMethodConfig> = emptyList()

    fun fetchShippingMethodsConfig() = viewModelScope.launch {
        _state.value = UiState.UiStateLoading
        withContext(dispatchers.io) { useCase.loadShippingMethodsConfig() }
            .onSuccess {
                shippingMethods = it
                _state.value = UiState.UiStateSuccess(shippingMethods)
            }
            .onFailure { _state.value = UiState.UiStateError(ErrorMapper.map(it)) }
    }

    fun updateShippingMethodConfig(
        newShippingMethod: ShippingMethodConfig,
        position: Int,
    ) = viewModelScope.launch {
        _state.value = UiState.UiStateLoading
        val updateResult = withContext(dispatchers.io) { useCase.updateShippingMethodsConfig(newShippingMethod) }
        updateResult
            .onSuccess {
                val loadAllResult = withContext(dispatchers.io) { useCase.loadShippingMethodsConfig() }
                // Falls back to the cached list if reloading failed, then swaps in the updated method
                shippingMethods = loadAllResult.getOrElse { shippingMethods }.map {
                    if (it.id == newShippingMethod.id) {
                        newShippingMethod
                    } else {
                        it
                    }
                }

                _state.value = UiState.UiStateSuccess(shippingMethods)
                // A position event is sent only when a method is enabled. For example, turning on
                // the item at position 3 emits UiEventPosition(3), while turning one off emits
                // nothing.
                if (newShippingMethod.enabled) {
                    _events.send(UiEvent.UiEventPosition(position))
                }
            }
            .onFailure {
                // The unchanged cached list is shown again, so the screen leaves loading without
                // showing the toggle that failed.
                _state.value = UiState.UiStateSuccess(shippingMethods)
                _events.send(UiEvent.UiEventError(ErrorMapper.map(it)))
            }
    }

    sealed class UiState {
        class UiStateSuccess(val data: List<ShippingMethodConfig>) : UiState()
        object UiStateLoading : UiState()
        class UiStateError(val error: ErrorModel) : UiState()
    }

    sealed class UiEvent {
        class UiEventPosition(val position: Int) : UiEvent()
        class UiEventError(val error: ErrorModel) : UiEvent()
    }
}
