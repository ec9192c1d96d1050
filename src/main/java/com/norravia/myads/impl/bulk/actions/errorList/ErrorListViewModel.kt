/*
 * Supplies the errors of one bulk action status as a paging flow, and records a page view when the
 * list is opened right after an action. Both the status and the after-action flag come from the
 * saved route arguments, and tracking calls go to the injected tracker through delegation.
 */
package com.norravia.myads.impl.bulk.actions.errorList

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import bulkactions.BulkAdActionErrorListEntry
import com.norravia.myads.impl.bulk.actions.tracking.BulkActionsTracker
import com.norravia.myads.impl.list.paging.PagerProvider
import kotlinx.coroutines.flow.Flow

class ErrorListViewModel(
    private val trackingHelper: BulkActionsTracker,
    private val pagerProvider: PagerProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel(), BulkActionsTracker by trackingHelper {

    private val statusId = savedStateHandle.get<String>("status_id").orEmpty()

    private val isAfterAction = savedStateHandle.get<Boolean>("isAfterAction") ?: false

    /**
     * The flow is built lazily on first access and only once. cachedIn keeps loaded pages for the
     * life of viewModelScope, so collecting again after a configuration change does not reload
     * them.
     */
    val pagingData: Flow<PagingData<BulkAdActionErrorListEntry>> by lazy { createPagingFlow() }

    private fun createPagingFlow(): Flow<PagingData<BulkAdActionErrorListEntry>> =
        pagerProvider.bulkActionErrorsFlow(statusId)
            .cachedIn(viewModelScope)

    fun trackUpdateErrors() {
        // A missing isAfterAction argument defaults to false, so no page view is sent in that
        // case.
        if (isAfterAction) {
            trackPageView(viewModelScope, "bulk_action_update_errors")
        }
    }
}
