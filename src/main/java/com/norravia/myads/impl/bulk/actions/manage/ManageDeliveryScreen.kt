/*
 * Draws the bulk delivery list from the ManageDeliveryState it is given. At most one bottom sheet
 * sits over the list: the method sheet when methodSheet holds data, otherwise the enable-all
 * confirmation while sheetState is true. Every change leaves through callbacks. The only local
 * state is the method sheet's pending package choice, which reaches the caller only on Save.
 */
package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bulk.delivery.ui.AdBulkCard
import bulk.delivery.ui.ManageDeliveryFilters
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.bulk.actions.filters.Filters
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.DeliveryMethodType
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.OptInData
import kotlinx.coroutines.flow.StateFlow
import myads.bulk.MyAdBulkUi

/**
 * The bulk delivery list (BulkActionsDestinationContent): the ads that can take delivery, each card
 * turning delivery on for its ad; while loading, a progress; or why it can't be shown, with a retry.
 * Above the list, the delivery filter's chips; in bulk delivery mode ([isBulkDelivery]) each card offers
 * its methods, whose sheet chooses the ad's packages, and the toolbar's Enable all asks here first.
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
    onFiltersClick: () -> Unit,
    methodSheet: StateFlow<OptInData?>,
    onOpenMethodSheet: (MyAdBulkUi, DeliveryMethodType) -> Unit,
    onCloseMethodSheet: () -> Unit,
    onPackagesChosen: (Int, List<String>) -> Unit,
    onAdsVisible: () -> Unit,
    onRetry: () -> Unit,
    trackEvent: (String, Map<String, Any?>?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A Box, so the sheets below can sit over the list, aligned to its bottom edge.
    Box(modifier) {
        Column(Modifier.padding(16.dp)) {
            // Shown in every state, so the filters can be changed while loading or after an error.
            ManageDeliveryFilters(filters, isBulkDelivery, onFiltersClick, onFilterRemoved)
            when (state) {
                ManageDeliveryState.LoadingState -> CircularProgressIndicator()
                is ManageDeliveryState.ErrorState -> {
                    Text(state.message)
                    // Retry calls loadState, not onRetry; onRetry goes to each card.
                    Button(onClick = loadState) { Text(stringResource(R.string.bulk_actions_history_error_cta)) }
                }
                is ManageDeliveryState.DataState -> LazyColumn {
                    // Ad ids key the rows and must be unique. Each card's main action passes its
                    // own id to onSingleDelivery.
                    items(state.ads, key = { it.id }) { ad ->
                        AdBulkCard(ad, { onSingleDelivery(ad.id) }, onRetry, onOpenMethodSheet, isBulkDelivery, trackEvent, Modifier.padding(vertical = 8.dp))
                    }
                }
            }
        }
        val sheet = methodSheet.collectAsState().value
        val bottom = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
        // The method sheet takes precedence: while it is open, the confirmation is not shown even
        // if sheetState is true.
        if (sheet != null) {
            Surface(bottom, elevation = 8.dp) {
                Column(Modifier.padding(16.dp)) {
                    // Only DPD reads as door to door; any other method type gets the
                    // point-to-point label.
                    Text(stringResource(if (sheet.method == DeliveryMethodType.DPD) R.string.dlv_door_to_door else R.string.dlv_point_to_point))
                    // Seeded from the ad's current packages and reseeded whenever the sheet value
                    // changes. Toggles stay here until Save.
                    val chosen = remember(sheet) { mutableStateListOf(*sheet.chosen.toTypedArray()) }
                    sheet.packages.forEach { p ->
                        Row(Modifier.toggleable(p in chosen) { if (it) chosen += p else chosen -= p }, verticalAlignment = Alignment.CenterVertically) {
                            // The box has no handler of its own, so a tap toggles the package
                            // once, through the row.
                            Checkbox(p in chosen, null)
                            Text(p)
                        }
                    }
                    Row {
                        // Sends the sheet's packages in their own order, keeping only the ticked
                        // ones: packages [A, B, C] with C and A ticked sends [A, C]. The button is
                        // disabled when nothing is ticked.
                        Button({ onPackagesChosen(sheet.adId, sheet.packages.filter { it in chosen }) }, enabled = chosen.isNotEmpty()) {
                            Text(stringResource(R.string.save))
                        }
                        // Cancel closes the sheet without sending, and the local choice is dropped
                        // with it.
                        Button(onCloseMethodSheet, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.cancel)) }
                    }
                }
            }
        } else if (sheetState.collectAsState().value) {
            Surface(bottom, elevation = 8.dp) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.bulk_delivery_enable_all_question))
                    Row {
                        // Turn on hands off to onBulkDelivery; hiding this sheet is left to the
                        // caller.
                        Button(onBulkDelivery) { Text(stringResource(R.string.bulk_delivery_turn_on)) }
                        Button(onCloseSheet, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.cancel)) }
                    }
                }
            }
        }
    }
}
