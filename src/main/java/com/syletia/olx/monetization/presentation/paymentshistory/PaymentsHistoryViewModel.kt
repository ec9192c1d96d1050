/*
 * Exposes paged user payments, a load-state stream and one-off navigation events to the UI. Each
 * paging source the Pager creates is stored in pagingSourceState, and uiState switches to that
 * source's loadStateFlow, so it follows the newest source. Before the paging flow is first
 * collected, no source exists and uiState stays Initial. Item clicks with an ad id become GoToAd
 * events.
 */
package com.syletia.olx.monetization.presentation.paymentshistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.syletia.olx.monetization.domain.model.UserPayment
import com.syletia.olx.monetization.presentation.paymentshistory.paging.PagingState
import com.syletia.olx.monetization.presentation.paymentshistory.paging.PaymentsHistoryPagingSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.monetization.api.MonetizationApi

class PaymentsHistoryViewModel(
    private val monetizationApi: MonetizationApi
) : ViewModel() {

    /**
     * Buffered so send returns without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<UiEvent>(Channel.BUFFERED)
    private val pagingSourceState = MutableStateFlow<PaymentsHistoryPagingSource?>(null)
    private val pagingSourceFlow: Flow<PaymentsHistoryPagingSource> = pagingSourceState.asStateFlow().filterNotNull()

    // Follows the load state of whichever paging source is currently active
    val uiState: StateFlow<PagingState> = pagingSourceFlow
        .flatMapLatest { source ->
            source.loadStateFlow
        }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingState.Initial)


    /**
     * Lazy so the Pager is built once and every getPagingData call returns the same cachedIn flow,
     * keeping loaded pages when the UI collects again.
     */
    private val pagingData: Lazy<Flow<PagingData<UserPayment>>> = lazy {
        createPagingData()
    }

    fun getPagingData(): Flow<PagingData<UserPayment>> {
        return pagingData.value
    }

    fun getEventFlow(): Flow<UiEvent> = events.receiveAsFlow()

    private fun createPagingData(): Flow<PagingData<UserPayment>> {
        // initialLoadSize matches pageSize, so the paging source's key plus loadSize always lands
        // on the next unread offset.
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = { createPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    private fun createPagingSource(): PagingSource<Int, UserPayment> {
        return PaymentsHistoryPagingSource(monetizationApi).also { source ->
            pagingSourceState.value = source
        }
    }

    fun onItemClicked(item: UserPayment) {
        viewModelScope.launch {
            // Payments without an ad or ad id emit no event.
            val adId = item.ad?.id
            if (adId != null) {
                events.send(UiEvent.GoToAd(adId))
            }
        }
    }

    sealed class UiEvent {
        data class GoToAd(val adId: String) : UiEvent()
    }

    companion object
}
