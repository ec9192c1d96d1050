/*
 * Turns a zone selection into a one-shot navigation event for the variants screen, carrying the
 * zone's id and label plus packet, mega packet and ad ids read from the saved state. Events pass
 * through a rendezvous channel exposed as a flow, so the screen must collect getEventFlow for each
 * send to finish. The experiment flag is looked up once and cached.
 */
package com.syletia.olx.monetization.presentation.zones

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.model.Zone
import core.util.ExperimentHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SubZonesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val experimentHelper: ExperimentHelper,
) : ViewModel() {
    /**
     * With no buffer, each send suspends in viewModelScope until a collector receives it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.RENDEZVOUS)
    private val eventFlow = eventChannel.receiveAsFlow()
    private val experimentEnabled by lazy { experimentHelper.isEnabled("EDU2R-6296") }

    // Read from the saved state on every access
    private val adId: Int?
        get() = savedStateHandle.get<Int>("ad_id")
    /**
     * requireNotNull throws if the key is absent; onZoneSelected reads it inside the launched
     * coroutine, so the failure surfaces there.
     */
    private val packetId: String
        get() = requireNotNull(savedStateHandle.get<String>("packet_id"))
    val megaPacketId: String?
        get() = savedStateHandle["mega_packet_id"]

    fun getSelectedZone(): Zone {
        return requireNotNull(savedStateHandle.get<Zone>("selected_zone"))
    }

    fun getEventFlow() = eventFlow
    fun isExperimentEnabled(): Boolean = experimentEnabled

    fun onZoneSelected(zone: Zone) {
        // Zones without an id send no event.
        zone.id?.also {
            viewModelScope.launch {
                eventChannel.send(
                    ViewEvent.GoToVariants(
                        zoneId = it,
                        zoneLabel = zone.label,
                        packetId = packetId,
                        megaPacketId = megaPacketId,
                        adId = adId,
                    ),
                )
            }
        }
    }

    sealed class ViewEvent {
        data class GoToVariants(
            val zoneId: String,
            val zoneLabel: String,
            val packetId: String,
            val megaPacketId: String?,
            val adId: Int?,
        ) : ViewEvent()
    }
}
