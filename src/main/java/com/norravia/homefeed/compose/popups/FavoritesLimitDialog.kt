/*
 * Opens a limit screen whenever one of two error flows emits. A value from the saved-ads flow
 * starts the saved-ads limit activity, and a value from the saved-searches flow starts the
 * saved-searches limit activity. The exception values themselves are never read, so only the
 * arrival of an emission matters.
 */
package com.norravia.homefeed.compose.popups

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.favorites.FavoritesIntents
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.observed.ObservedAdsException
import com.norravia.listing.observed.search.ElviRioException
import kotlinx.coroutines.flow.Flow

@Composable
fun FavoriteLimitDialog(
    onSavedAdsLimit: Flow<ObservedAdsException>,
    onSavedSearchesLimit: Flow<ElviRioException>
) {
    // Read during composition so both collector blocks start their activities from this same
    // Context.
    val context = LocalContext.current

    LifecycleFlowCollector(onSavedAdsLimit) {
        context.startActivity(
            FavoritesIntents.createSavedAdsLimitIntent(context)
        )
    }

    LifecycleFlowCollector(onSavedSearchesLimit) {
        context.startActivity(
            FavoritesIntents.createSavedSearchesLimitIntent(context)
        )
    }
}
