/*
 * Sends a one-shot "invoice status updated" event through a rendezvous channel exposed as
 * statusFlow, so each event reaches only one collector.
 */
package com.syletia.olx.monetization.invoice.ro.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class InvoiceStatusViewModel : ViewModel() {

    /**
     * With rendezvous capacity, each launched send suspends until a collector takes the event, so
     * the event waits instead of being dropped.
     */
    private val statusChannel = Channel<InvoiceStatusEvent>(Channel.RENDEZVOUS)
    val statusFlow = statusChannel.receiveAsFlow()

    fun notifyInvoiceStatusUpdated() {
        viewModelScope.launch { statusChannel.send(element = InvoiceStatusEvent.InvoiceStatusUpdated) }
    }

    sealed class InvoiceStatusEvent {
        data object InvoiceStatusUpdated : InvoiceStatusEvent()
    }
}
