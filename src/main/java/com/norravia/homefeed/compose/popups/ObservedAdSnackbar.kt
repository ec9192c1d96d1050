/*
 * Handles each observed-ad update event in two steps. It first asks the caller to refresh the
 * observed ads, then shows a snackbar whose text and heart icon follow the event's isObserved
 * flag. Both painters are built during composition, so the collector block only chooses between
 * them.
 */
package com.norravia.homefeed.compose.popups

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import app.drawable.StringResources
import app.icons.HeartFilled
import app.icons.HeartOutline
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.observed.ObservedAdUpdateEvent
import app.iconset.CompatibilitySection as IconSet
import kotlinx.coroutines.flow.Flow

@Composable
fun ObservedAdSnackbar(
    snackbarHostState: OlxSnackbarHostState,
    onUpdateEvent: Flow<ObservedAdUpdateEvent>,
    onRefreshObservedAds: () -> Unit
) {
    val context = LocalContext.current
    val heartOutline = rememberVectorPainter(IconSet.HeartOutline)
    val heartFilled = rememberVectorPainter(IconSet.HeartFilled)
    LifecycleFlowCollector(onUpdateEvent) { onUpdate ->
        onRefreshObservedAds()
        // When isObserved is true, the snackbar uses added_to_observed with the filled heart; when
        // it is false, it uses removed_from_observed with the outline heart.
        snackbarHostState.showSnackbar(
            context.getString(if (onUpdate.isObserved) StringResources.added_to_observed else StringResources.removed_from_observed),
            icon = if (onUpdate.isObserved) heartFilled else heartOutline
        )
    }
}
