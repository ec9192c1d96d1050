/*
 * Renders one bulk action's screen from the state the caller passes in. It shows a spinner while
 * loading and a retry on error; once loaded, it shows either an empty prompt or a checkbox list
 * with a count and a send button. It keeps no state of its own: choices and sending go back
 * through onAdSelected and onSubmit, and the toolbar title goes through onTitleChange.
 */
package com.norravia.myads.impl.bulk.actions.ads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction
import ixnovio.BulkAdActionAd
import kotlinx.coroutines.flow.StateFlow

/**
 * The ads one bulk action can take, each with a box to choose it, and the button that sends the
 * action for the chosen ones (BulkActionsActivity's ad-action routes).
 */
@Composable
fun BulkAdActionScreen(
    modifier: Modifier,
    action: BulkAdAction,
    state: AdsLoadState,
    uiState: BulkAdActionUiState,
    selectedAds: StateFlow<Set<Int>>,
    itemsFlow: StateFlow<List<BulkAdActionAd>>,
    onTitleChange: (String?) -> Unit,
    onAdSelected: (Int) -> Unit,
    onSubmit: () -> Unit,
    onGoToInbox: () -> Unit,
    onLaunchAction: (BulkAdAction) -> Unit,
    onExtendAnother: () -> Unit,
    onRetry: () -> Unit,
    onTrackEvent: (String, Map<String, Any>?) -> Unit,
    onBack: () -> Unit,
    onAdsVisible: () -> Unit,
    onClose: () -> Unit,
) {
    // The same string serves as the toolbar title and the send button's label.
    val title = stringResource(action.titleRes())
    // Keyed on the action, so the title is pushed once when shown and again only if the action
    // changes, not on every recomposition.
    LaunchedEffect(action) { onTitleChange(title) }
    Column(modifier.padding(16.dp)) {
        when (state) {
            AdsLoadState.LoadingState -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            AdsLoadState.ErrorState -> {
                Text(stringResource(R.string.bulk_status_fail_title))
                Button(onClick = onRetry) { Text(stringResource(R.string.bulk_actions_history_error_cta)) }
            }
            AdsLoadState.LoadedState -> {
                val ads = itemsFlow.collectAsState().value
                val selected = selectedAds.collectAsState().value
                // Runs each time the loaded branch enters composition, so a retry that passes
                // through loading reports the ads as visible again.
                LaunchedEffect(Unit) { onAdsVisible() }
                if (ads.isEmpty()) {
                    Text(stringResource(R.string.my_ads_bulk_actions_no_ads))
                    Button(onClick = onGoToInbox) { Text(stringResource(R.string.my_ads_bulk_actions_go_to_my_ads)) }
                } else {
                    // Shows the totalAds from the load next to the number chosen, for example 40
                    // and 3; the second number follows selectedAds as it changes.
                    Text(stringResource(R.string.my_ads_bulk_actions_ads_count, uiState.totalAds, selected.size))
                    LazyColumn(Modifier.weight(1f)) {
                        // Keys must be unique, so duplicate ad ids make the list throw. The key
                        // also keeps rows matched to their ads when the list changes.
                        items(ads, key = { it.id }) { ad ->
                            Row(
                                Modifier.fillMaxWidth().clickable { onAdSelected(ad.id) },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Both the row and the box toggle through onAdSelected. checked is
                                // read from selected, so the box changes only once the caller
                                // updates that set.
                                Checkbox(checked = ad.id in selected, onCheckedChange = { onAdSelected(ad.id) })
                                Text(ad.title)
                            }
                        }
                    }
                    // Disabled when nothing is chosen or while sending, matching the early return
                    // in BulkAdActionViewModel.submit.
                    Button(
                        onClick = onSubmit,
                        enabled = selected.isNotEmpty() && !uiState.isSubmitting,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(title) }
                }
            }
        }
    }
}

/**
 * Exhaustive with no else branch, so a new BulkAdAction will not compile until it has a title
 * here.
 */
private fun BulkAdAction.titleRes(): Int = when (this) {
    BulkAdAction.Extend -> R.string.my_ads_bulk_actions_extend_title
    BulkAdAction.AutoExtendEnable -> R.string.my_ads_bulk_actions_autoextend_enable_title
    BulkAdAction.AutoExtendDisable -> R.string.my_ads_bulk_actions_autoextend_disable_title
    BulkAdAction.Activate -> R.string.my_ads_bulk_actions_activate_title
    BulkAdAction.End -> R.string.my_ads_bulk_actions_end_title
}
