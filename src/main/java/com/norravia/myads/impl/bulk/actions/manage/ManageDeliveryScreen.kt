package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bulk.delivery.ui.AdBulkCard
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.bulk.actions.filters.Filters
import kotlinx.coroutines.flow.StateFlow

/**
 * The bulk delivery list (BulkActionsDestinationContent): the ads that can take delivery, each card
 * turning delivery on for its ad; while loading, a progress; or why it can't be shown, with a retry.
 */
@Composable
fun manageDeliveryScreen(
    state: ManageDeliveryState,
    filters: Filters,
    sheetState: StateFlow<Boolean>,
    onCloseSheet: () -> Unit,
    isBulkDelivery: Boolean,
    isAnyActiveOrUnpaidVisible: Boolean,
    actionStateFlow: StateFlow<Boolean>,
    onSingleDelivery: (Int) -> Unit,
    onBulkDelivery: () -> Unit,
    onSubmit: () -> Unit,
    loadState: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onFilterRemoved: (Filters.FilterOption) -> Unit,
    onAdsVisible: () -> Unit,
    onRetry: () -> Unit,
    trackEvent: (String, Map<String, Any?>?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(16.dp)) {
        when (state) {
            ManageDeliveryState.LoadingState -> CircularProgressIndicator()
            is ManageDeliveryState.ErrorState -> {
                Text(state.message)
                Button(onClick = loadState) { Text(stringResource(R.string.bulk_actions_history_error_cta)) }
            }
            is ManageDeliveryState.DataState -> LazyColumn {
                items(state.ads, key = { it.id }) { ad ->
                    AdBulkCard(ad, { onSingleDelivery(ad.id) }, onRetry, { _, _ -> }, false, trackEvent, Modifier.padding(vertical = 8.dp))
                }
            }
        }
    }
}
