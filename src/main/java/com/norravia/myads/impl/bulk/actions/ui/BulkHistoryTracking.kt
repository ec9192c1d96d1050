/*
 * Sends a "bulk_history" page view through the history view model, launched in its viewModelScope
 * so it ends when that model clears.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.lifecycle.viewModelScope
import com.norravia.myads.impl.bulk.actions.history.HistoryViewModel

/**
 * Tracks the bulk history page view.
 */
internal fun trackBulkHistory(bulkActionsHistoryViewModel: HistoryViewModel) {
    bulkActionsHistoryViewModel.trackPageView(
        bulkActionsHistoryViewModel.viewModelScope,
        "bulk_history",
    )
}
