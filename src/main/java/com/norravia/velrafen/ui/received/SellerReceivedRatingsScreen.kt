/*
 * Shows a seller's received ratings. A ReceivedRatingsViewModel is created through the Hilt
 * assisted factory from the seller's UUID. It is rendered with the shared ReceivedRatingsContent,
 * with nested-scroll interop and top padding. The trailing empty state tracks the action tap and
 * opens a help URL in a web view.
 */
package com.norravia.velrafen.ui.received

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.velrafen.ui.EmptyState
import ratingresources.RatingStringResources
import resources.StringResources
import web.WebViewLauncher

@Composable
fun SellerReceivedRatingsScreen(userUUID: String) {
    val context = LocalContext.current
    val model: ReceivedRatingsViewModel =
        hiltViewModel<ReceivedRatingsViewModel, ReceivedRatingsViewModel.Factory> {
            it.create(userUUID, null, false)
        }
    val tracker = model.tracker
    // The interop connection lets this list take part in nested scrolling with an enclosing
    // View-based scrolling parent.
    ReceivedRatingsContent(
        viewModel = model,
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        values = PaddingValues(top = 8.dp)
    ) {
        EmptyState(
            titleText = stringResource(id = StringResources.rm_seller_received_ratings_list_empty_title),
            descriptionText = stringResource(id = StringResources.rm_seller_received_ratings_list_empty_description),
            actionText = stringResource(id = StringResources.rm_seller_received_ratings_list_empty_cta),
        ) {
            // Tracking runs first, so the tap is recorded even if resolving or opening the URL
            // throws.
            tracker.trackInfo()
            // Uses the context captured during composition, because this click lambda is not
            // composable and cannot call stringResource.
            val helpUrl = context.getString(RatingStringResources.rm_rating_help_url)
            WebViewLauncher.open(context, helpUrl)
        }
    }
}
