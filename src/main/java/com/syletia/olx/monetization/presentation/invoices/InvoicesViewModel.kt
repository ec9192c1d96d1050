/*
 * Exposes a paged list of invoices, a UI state stream, and one-shot navigation events for the
 * invoices screen. The Pager creates a new InvoicesPagingSource on each refresh or invalidation.
 * Each new source is published into pagingSourceState, and uiState switches to that source's state
 * flow and drops the previous one. Click handlers send Action values into a buffered channel,
 * which the screen reads through getEventsFlow.
 */
package com.syletia.olx.monetization.presentation.invoices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.monetization.api.MonetizationApi
import app.monetization.model.Invoice
import com.syletia.olx.monetization.presentation.invoices.paging.InvoicesPagingSource
import com.syletia.olx.monetization.presentation.invoices.paging.InvoicesState
import core.util.UserSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class InvoicesViewModel(
    private val monetizationApi: MonetizationApi,
    private val userSession: UserSession
) : ViewModel() {

    companion object {
        private const val DEFAULT_SIZE = 20
    }

    /**
     * Because the channel is buffered, send does not suspend while nothing is collecting.
     * receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<Action>(Channel.BUFFERED)
    private val pagingSourceState = MutableStateFlow<InvoicesPagingSource?>(null)
    /**
     * Nulls are filtered out, so uiState stays at Initial until the Pager has created its first
     * source.
     */
    private val sourceFlow = pagingSourceState.asStateFlow().filterNotNull()

    /**
     * The Pager is built on first access. cachedIn keeps loaded pages for the life of
     * viewModelScope, so collecting the flow again does not reload from the first page.
     */
    val pagingData: Flow<PagingData<Invoice>> by lazy {
        Pager(
            PagingConfig(
                pageSize = DEFAULT_SIZE,
                initialLoadSize = DEFAULT_SIZE
            ),
            pagingSourceFactory = {
                createPagingSource()
            }
        ).flow.cachedIn(viewModelScope)
    }

    // Follows the state of the most recently created paging source
    val uiState: StateFlow<InvoicesState> = sourceFlow
        .transformLatest { emitAll(it.state) }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, InvoicesState.Initial)

    /**
     * Every call wraps the same channel. With more than one collector, events are split between
     * them rather than copied to each.
     */
    fun getEventsFlow() = events.receiveAsFlow()

    /**
     * userId is read each time a source is created, so a refresh uses the session's current value.
     */
    private fun createPagingSource(): InvoicesPagingSource = InvoicesPagingSource(monetizationApi, userSession.userId).also {
        pagingSourceState.value = it
    }

    fun onAdClicked(adId: String) {
        viewModelScope.launch {
            events.send(Action.GoToAd(adId))
        }
    }

    fun onItemClicked(item: Invoice) {
        viewModelScope.launch {
            // The invoice's link becomes the PDF url, and its number becomes the description.
            events.send(Action.GoToPdf(item.link, item.number))
        }
    }

    sealed class Action {
        data class GoToAd(val adId: String) : Action()
        data class GoToPdf(val url: String, val description: String) : Action()
    }
}
