/*
 * Exposes the paged bulk actions history to the UI and tracks taps on its entries through the
 * delegated BulkActionsTracker.
 */
package com.norravia.myads.impl.bulk.actions.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import bulkactions.BulkActionsHistoryEntry
import com.norravia.myads.impl.bulk.actions.data.model.Status
import com.norravia.myads.impl.bulk.actions.tracking.BulkActionsTracker
import com.norravia.myads.impl.list.paging.PagerProvider
import kotlinx.coroutines.flow.Flow

class HistoryViewModel(
    pagerProvider: PagerProvider,
    private val trackingHelper: BulkActionsTracker,
) : ViewModel(), BulkActionsTracker by trackingHelper {

    /**
     * Built on first access and cached in viewModelScope, so later collectors share the pages
     * already loaded instead of starting a new pager.
     */
    val pagingData: Flow<PagingData<BulkActionsHistoryEntry>> by lazy {
        pagerProvider.bulkActionsHistoryFlow().cachedIn(viewModelScope)
    }

    /**
     * Returns the same lazily built flow as pagingData.
     */
    val pagingDataFlow: Flow<PagingData<BulkActionsHistoryEntry>> get() = pagingData

    fun onHistoryEntryClick(entry: BulkActionsHistoryEntry) {
        // Any status other than InProgress is reported as a completed click.
        val eventName = when (entry.status) {
            Status.InProgress -> "bulk_history_inprogress_click"
            else -> "bulk_history_completed_click"
        }
        val labelName = BulkActionsHistoryMapper
            .toLabel(entry.action)
        // The event carries the entry's three item counts together with the label mapped from its
        // action.
        trackEvent(
            viewModelScope,
            eventName,
            mapOf(
                "ads_updated_count" to entry.itemStatistics.updatedCount,
                "ads_rejected_count" to entry.itemStatistics.rejectedCount,
                "ads_in_progress_count" to entry.itemStatistics.inProgressCount,
            ),
            labelName,
        )
    }
}
