/*
 * Composables for the orders overview's failure paths: one draws an error with tertiary-style
 * buttons and no set background, the other builds a paging load-error callback that either retries
 * the paged list or triggers back navigation.
 */
package com.norravia.delivery.orders.overview

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.norravia.design.components.ButtonStyle
import com.norravia.ui.view.OlxError

@Composable
fun OverviewError(error: OlxError, modifier: Modifier = Modifier) =
    app.ui.OlxError(
        modifier = modifier,
        error = error,
        style = ButtonStyle.TERTIARY,
        background = Color.Unspecified,
    )

@Composable
fun rememberErrorHandler(pagingItems: LazyPagingItems<*>): (LoadState.Error) -> Unit {
    // Null when no back-dispatcher owner is present; a non-recoverable error then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed only on pagingItems, so the lambda keeps the dispatcher read when it was first built
    // for those items.
    return remember(pagingItems) {
        { error: LoadState.Error -> handleLoadError(pagingItems, backDispatcher, error) }
    }
}

// Recoverable errors retry the load; any other error leaves the screen.
private fun handleLoadError(
    items: LazyPagingItems<*>,
    dispatcher: OnBackPressedDispatcher?,
    error: LoadState.Error
) {
    // Equality match, so only that exact Recoverable value retries.
    when (error.error) {
        OrdersOverviewPagingSource.Error.Recoverable -> items.retry()
        else -> dispatcher?.onBackPressed()
    }
}
