/*
 * Shows a centered retry button in a full-width padded row and calls the supplied action when it
 * is pressed. Each time the item count changes, it animates the given list to its last item.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import resources.StringResources

import com.norravia.design.components.OlxButtons

@Composable
fun LoadingMoreRetry(
    itemCount: Int,
    listState: LazyListState,
    action: () -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(8.dp), contentAlignment = Alignment.Center
    ) {
        OlxButtons.tertiaryButton(
            text = stringResource(StringResources.retry),
            onClick = { action() }
        )
    }
    // Bring the retry row into view whenever the item count changes
    LaunchedEffect(itemCount) {
        // With itemCount 10 this scrolls to index 9, the last item. A new count restarts the
        // effect and cancels any scroll still running.
        listState.animateScrollToItem(itemCount - 1)
    }
}
