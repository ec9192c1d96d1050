/*
 * Turns a map click into a one-off ShowMap event: it looks up a map object for the shop's full
 * address and country in viewModelScope, then sends the result through a channel that the UI
 * collects.
 */
package com.norravia.listing.shops.ui.tabs.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import shopmodel.ShopContactModel
import com.norravia.common.location.map.model.MapObject
import com.norravia.listing.shops.domain.GetMapObjectForAddress
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Provider

class ShopContactViewModel(
    private val getMapObjectForAddress: Provider<GetMapObjectForAddress>,
    val mapRoutingDelegate: Provider<ContactMapHandler>,
) : ViewModel() {

    /**
     * With the default rendezvous capacity, send suspends until the UI collects, and receiveAsFlow
     * gives each event to only one collector.
     */
    private val uiEvents = Channel<UiEvent>()
    val uiEventFlow: Flow<UiEvent> = uiEvents.receiveAsFlow()

    fun onShowMapClick(shopModel:ShopContactModel) {
        // A null address or full address makes the click do nothing.
        shopModel.address?.fullAddress?.let { fullAddress ->
            viewModelScope.launch {
                // A null lookup result sends no event.
                getMapObjectForAddress.get().execute(fullAddress, shopModel.country)?.also {
                    uiEvents.send(UiEvent.ShowMap(it))
                }
            }
        }
    }



    sealed class UiEvent{
        data class ShowMap(val mapObject: MapObject): UiEvent()
    }

}
