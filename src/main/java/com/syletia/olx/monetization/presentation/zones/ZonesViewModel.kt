/*
 * Loads the zones for a packet and turns a user's zone choice into a one-time navigation event.
 * Creating the view model starts loadZones, which reads the packet id, the optional mega packet id
 * and the optional ad id from the SavedStateHandle and passes them to the use case. The result is
 * published on uiState. onZoneSelected sends a navigation event through a channel using the same
 * saved-state values. buildZoneLabel reads only the latest Success list.
 */
package com.syletia.olx.monetization.presentation.zones

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.model.Zone
import com.syletia.olx.monetization.domain.usecase.GetZonesUseCase
import dispatchers.AppCoroutineDispatchers
import core.util.ExperimentHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ZonesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getZonesUseCase: GetZonesUseCase,
    private val dispatchers: AppCoroutineDispatchers,
    private val experimentHelper: ExperimentHelper
) : ViewModel() {

    /**
     * The state begins as Empty, and each loadZones call moves it to Loading and then to Success
     * or Error.
     */
    sealed class UiState {
        object Empty : UiState()
        object Loading : UiState()
        data class Success(val items: List<Zone>) : UiState()
        data class Error(val error: Throwable) : UiState()
    }

    sealed class UiEvent {
        data class GoToSubzones(
            val selectedZone: Zone,
            val packetId: String,
            val megaPacketId: String?,
            val adId: Int?
        ) : UiEvent()
        data class GoToVariants(
            val zoneId: String,
            val zoneLabel: String,
            val packetId: String,
            val megaPacketId: String?,
            val adId: Int?
        ) : UiEvent()
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Empty)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The default rendezvous channel suspends send until a collector receives, and receiveAsFlow
     * gives each event to only one collector, so events are not replayed.
     */
    private val _navigationEvents = Channel<UiEvent>()
    val navigationEvents: Flow<UiEvent> = _navigationEvents.receiveAsFlow()

    private fun readAdId(): Int? = savedStateHandle["ad_id"]

    private fun readMegaPacketId(): String? = savedStateHandle["mega_packet_id"]

    /**
     * This throws IllegalArgumentException when "packet_id" is absent, and a failure at that point
     * stops the load or the selection.
     */
    private fun readPacketId(): String = requireNotNull(savedStateHandle.get<String>("packet_id"))

    /**
     * Evaluated once on first access and cached for the life of the view model.
     */
    val isEduEnabled by lazy { experimentHelper.isBlank("EDU2R-6296") }

    // Label of the matching top-level zone, or the parent's label followed by the matching subzone's label.
    fun buildZoneLabel(zoneId: String): String {
        // When the state is not Success, or no zone matches, this returns an empty string; a
        // subzone "B" under zone "A" gives "A, B"; only one level of nesting is searched.
        val zones = (_uiState.value as? UiState.Success)?.items ?: emptyList()
        var mainZone = ""
        var parentZone = ""
        val zone = zones.firstOrNull { it.id == zoneId }
        if (zone == null) {
            for (item in zones) {
                val subZone = item.zones?.firstOrNull { itt -> itt.id == zoneId }
                if (subZone != null) {
                    mainZone = item.label
                    parentZone = ", ${subZone.label}"
                    break
                }
            }
        } else {
            mainZone = zone.label
        }

        return "$mainZone$parentZone"
    }

    init {
        loadZones()
    }

    fun loadZones() {
        // Set before launching, so observers see Loading immediately.
        _uiState.value = UiState.Loading

        viewModelScope.launch(dispatchers.io) {
            // listOfNotNull drops a null mega packet id, so the list holds one or two ids.
            val result = getZonesUseCase(listOfNotNull(readPacketId(), readMegaPacketId()), readAdId())
            result
                .onSuccess {
                    _uiState.value = UiState.Success(it.items)
                }
                .onFailure {
                    _uiState.value = UiState.Error(it)
                }
        }
    }

    fun onZoneSelected(zone: Zone) {
        viewModelScope.launch {
            // A zone with an id goes straight to variants; a zone without one is sent whole to the
            // subzone screen.
            zone.id?.let {
                _navigationEvents.send(
                    UiEvent.GoToVariants(
                        zoneId = it,
                        zoneLabel = zone.label,
                        packetId = readPacketId(),
                        megaPacketId = readMegaPacketId(),
                        adId = readAdId()
                    )
                )
            } ?: run {
                _navigationEvents.send(
                    UiEvent.GoToSubzones(
                        selectedZone = zone,
                        packetId = readPacketId(),
                        megaPacketId = readMegaPacketId(),
                        adId = readAdId()
                    )
                )
            }
        }
    }
}
