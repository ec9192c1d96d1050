/*
 * Hosts the saved searches list and wires its callbacks to a Hilt-provided view model and to
 * activity navigation. Selecting a search goes straight to the caller's callback. Showing a user's
 * ads starts an activity through openSearch. Removing a search sends a tracking event and then
 * asks the model to remove it by id.
 */
package com.norravia.listing.favorites.compose

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.common.parameter.ParameterDescriptor
import com.norravia.listing.favorites.search.ElviRioViewModel
import app.navigation.IntentFactory
import kotlinx.coroutines.flow.Flow

@Composable
fun SavedSearchesContent(
    model: ElviRioViewModel = hiltViewModel(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    onSelectionChange: (String, Int?) -> Unit = { _, _ -> },
    extraSlots: Flow<ParameterDescriptor?>? = null,
) {

    // Read during composition because the callbacks run later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // Called on each composition of this function.
    model.adsLoadTracker.logAdsLoad()

    SavedSearchesListScreen(
        scaffoldState = scaffoldState,
        onNavigateToSearch = onSelectionChange,
        onShowUserAds = { userId, query, isBusiness ->
            context.openSearch(userId, query, isBusiness)
        },
        onSearchRemove = { elviRio ->
            model.tracker.trackEvent("favourite_search_deleted") {
                // Tags the deletion event as a single-item removal.
                actionType("single")
            }

            model.onRemoveSearchClick(elviRio.id)
        }
    )
}

/**
 * Chooses the business or regular user-ads intent based on the flag and starts it from this
 * context. The query may be null and is passed through unchanged.
 */
private fun Context.openSearch(name: String, query: String?, isBusiness: Boolean) {
    startActivity(
        if (isBusiness) {
            IntentFactory.createBusinessUserAdsIntent(this, name, query)
        } else {
            IntentFactory.createUserAdsIntent(this, name, query)
        }
    )
}
